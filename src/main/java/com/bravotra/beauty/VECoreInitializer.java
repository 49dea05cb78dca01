/*
 * Starts the VECore SDK with a single static call. An InitializeException is printed and
 * swallowed, so callers never learn whether it failed.
 */
package com.bravotra.beauty;

import android.content.Context;

import com.vecore.VECore;
import com.vecore.exception.InitializeException;

/**
 * Description:VECore初始化工具
 */

public class VECoreInitializer {

    /**
     * Passes the context, names, licenses and face flag to VECore.initialize in the same order.
     */
    public static void initVECore(Context context, String sdkName,
                                  String afType,String sdkLicense,String afLicense,
                                  boolean isOpenXCFace ) {
        try {
            VECore.initialize(context, sdkName, afType, sdkLicense, afLicense,isOpenXCFace);
        } catch (InitializeException e) {
            e.printStackTrace();
        }
    }
}
