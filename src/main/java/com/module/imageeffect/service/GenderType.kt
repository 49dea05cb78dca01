package com.module.imageeffect.service

// Target gender; value is sent to the server
enum class GenderType(val value: String) {
    MALE("male"), FEMALE("female")
}
