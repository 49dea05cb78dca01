package com.module.imageeffect.service

// Whether resolution change also enhances faces; value is sent to the server
enum class ResoluteValue(val value: Int) {
    NO_FACE_ENHANCE(0), FACE_ENHANCE(1)
}
