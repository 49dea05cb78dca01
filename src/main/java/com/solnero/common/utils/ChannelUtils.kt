/*
 * Resolves the store channel in a fixed order. A non-empty result from ChannelUtil wins, then the
 * manifest string meta-data SENSORS_CHANNEL, then "".
 */
package com.solnero.common.utils

import android.content.Context
import android.content.pm.PackageManager
import com.solnero.sensors.utils.ChannelUtil

/**
 * Store channel: the APK's channel entry, else the manifest meta-data SENSORS_CHANNEL, else "".
 */
class ChannelUtils {
    companion object {
        fun getChannel(context: Context): String {
            val channel = ChannelUtil.getChannel(context)
            // ChannelUtil caches its answer, so repeat calls skip the package scan.
            if (!channel.isNullOrEmpty()) return channel
            return try {
                // A missing meta-data bundle or key falls to "" through the elvis operator.
                context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    .metaData?.getString("SENSORS_CHANNEL") ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        }
    }
}
