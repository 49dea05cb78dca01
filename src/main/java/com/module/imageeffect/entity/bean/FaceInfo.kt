package com.module.imageeffect.entity.bean

/**
 * One face of a multi-face swap: its index in the template and the uploaded face URL.
 */
class FaceInfo {
    var index: Int = 0
    var face: String = ""
}
