package com.module.imageeffect.service

// ControlNet model of AI drawing from an original picture; value is sent to the server
enum class ContorlNetModelType(val value: String) {
    CANNY("canny"), DEPTH("depth"), LINEART("lineart"), SCRIBBLE("scribble"), OPENPOSE("openpose")
}
