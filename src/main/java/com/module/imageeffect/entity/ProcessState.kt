package com.module.imageeffect.entity

/**
 * State of a file upload.
 */
enum class ProcessState {
    IDLE, UPLOADING, SUCCESS, ERROR
}
