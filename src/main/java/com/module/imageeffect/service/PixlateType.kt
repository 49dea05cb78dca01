package com.module.imageeffect.service

// Pixelation mode: colour transfer, pixelation, or both
enum class PixlateType {
    COLOR, PIXEL, PIXEL_COLOR
}
