package com.module.imageeffect.util

import java.util.Random

object RandomUntil {
    private val random = Random()

    /**
     * Random integer from min to max, both included.
     */
    @JvmStatic
    fun getNum(min: Int, max: Int): Int = min + random.nextInt(max - min + 1)
}
