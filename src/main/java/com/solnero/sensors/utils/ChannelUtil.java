package com.solnero.sensors.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Distribution channel written into the package as an empty entry META-INF/channel_NAME. Returns
 * "" when the package has none (callers then read the SENSORS_CHANNEL meta-data).
 */
public class ChannelUtil {
    private static final String PREFIX = "META-INF/channel_";
    private static String channel;

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        String found = "";
        String apk = context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
        if (apk != null) {
            try (ZipFile zip = new ZipFile(apk)) {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    if (name.startsWith(PREFIX)) {
                        found = name.substring(PREFIX.length());
                        break;
                    }
                }
            } catch (IOException e) {
                // not a readable package (e.g. on a host test): no channel
            }
        }
        channel = found;
        return found;
    }
}
