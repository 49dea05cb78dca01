/*
 * Serializable holder of guid, callback, an ExtraArtSignal value and pictures; guid defaults to
 * "artsignature", callback empty.
 */
package com.module.imageeffect.entity

import java.io.Serializable
import java.util.ArrayList

data class ArtSignalDataEntity @JvmOverloads constructor(
    var guid: String = "artsignature",
    var callback: String = "",
    var extra: ExtraArtSignal,
    var pics: ArrayList<String>
) : Serializable
