package com.module.imageeffect.service

// Preset of the dynamic photo effect
enum class DynamicType {
    AI_EYES, ANTS, DYNAMIC_PHOTO, ONLY_YOU
}
