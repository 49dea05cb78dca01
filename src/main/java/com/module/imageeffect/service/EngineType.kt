package com.module.imageeffect.service

// Face swap engine
enum class EngineType {
    ROOP, SIMSWAP, FACEDANCER
}
