package com.module.imageeffect.service

/**
 * Cartoon algorithm; description is the algo_type value sent to the server.
 */
enum class AlgoType(val description: String) {
    ANIME("anime"),
    THREE_D("3d"),
    HAND_DRAWN("handdrawn"),
    SKETCH("sketch"),
    ART_STYLE("artstyle")
}
