/*
 * Four kinds of poem request, with no server value attached.
 */
package com.module.imageeffect.service

enum class PoemType {
    THEME_POETRY, ACROSTIC_POETRY, CONTINUE_MODERN_LOVE, COUPLET
}
