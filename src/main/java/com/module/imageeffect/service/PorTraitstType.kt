/*
 * Six portrait style constants, with no server value attached.
 */
package com.module.imageeffect.service

enum class PorTraitstType {
    ANIME, GAME_STYLE, FUNNY_STYLE, CARTOON, HAND_DRAWN, PIXAR
}
