package com.module.imageeffect.service

// Hair change mode; value is sent to the server
enum class HairType(val value: String) {
    HAIR_STYLE("hairstyle"), HAIR_COLOR("haircolor")
}
