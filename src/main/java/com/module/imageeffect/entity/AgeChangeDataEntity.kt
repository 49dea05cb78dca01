/*
 * Serializable holder of guid, callback, an Extra3 value and pictures; guid and callback default
 * empty.
 */
package com.module.imageeffect.entity

import java.io.Serializable
import java.util.ArrayList

data class AgeChangeDataEntity @JvmOverloads constructor(
    var guid: String = "",
    var callback: String = "",
    var extra: Extra3,
    var pics: ArrayList<String>
) : Serializable
