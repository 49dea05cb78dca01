package com.module.imageeffect.entity

import java.io.Serializable

// Effect-specific extra part of a task request
class Extra3 : Serializable
