// Stand-in for the VECore video-editing SDK (com.vecore, a vendor SDK not served by Maven Central):
// a plain stand-in that lets the beauty screen run: scenes and media hold what they are given and are
// drawn with android.graphics (SkinBeauty's colour settings applied, other filters kept, not applied);
// each drawn media's frame hook gets the frame.
package com.vecore;

import android.content.Context;

import com.vecore.exception.InitializeException;

public class VECore {
    private static boolean initialized;

    public static void initialize(Context context, String sdkName, String afType, String sdkLicense,
                                  String afLicense, boolean openFace) throws InitializeException {
        if (context == null) {
            throw new InitializeException("context is null");
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
