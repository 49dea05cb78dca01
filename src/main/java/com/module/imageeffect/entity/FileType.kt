package com.module.imageeffect.entity

/**
 * Kind of an uploaded file; value is sent as file_type, mime is the part's content type.
 */
enum class FileType(val value: String, val mime: String) {
    Photo("image", "image/jpeg"),
    Video("video", "video/mp4"),
    MP3("audio", "audio/mpeg")
}
