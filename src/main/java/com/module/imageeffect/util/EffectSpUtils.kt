package com.module.imageeffect.util

import android.content.Context
import com.google.gson.Gson

/**
 * Keeps lists of the effect module in SharedPreferences, as JSON.
 */
object EffectSpUtils {
    private const val SP_NAME = "image_effect"

    /**
     * Saves list under key; a null list removes the key.
     */
    @JvmStatic
    fun <T> putList(context: Context, key: String, list: List<T>?) {
        val editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
        if (list == null) {
            editor.remove(key)
        } else {
            editor.putString(key, Gson().toJson(list))
        }
        editor.apply()
    }
}
