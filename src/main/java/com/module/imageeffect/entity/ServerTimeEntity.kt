package com.module.imageeffect.entity

// Server time in seconds
data class ServerTimeEntity(val code: Int = 0, val utctime: Long = 0)
