/*
 * Static helpers that read this app's label and version name from the package manager, return the
 * device model, and check whether a given package is installed. Lookup failures are printed and
 * turned into an empty string or false.
 */
package com.bravotra.loginandpaylib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppUtil {
	
	    
	 public static String getAppName(Context context){
		 try {
	            PackageManager packageManager = context.getPackageManager();
	            PackageInfo packageInfo = packageManager.getPackageInfo(
	                    context.getPackageName(), 0);
	            // If the label is a literal instead of a resource, labelRes is 0, the lookup
	            // throws, and the catch makes the result an empty string.
	            return context.getResources().getString(
	            		packageInfo.applicationInfo.labelRes);
	        } catch (Throwable e) {
	        	e.printStackTrace();
	        }
	        return "";
	 }
	 
	public static String getDeviceModel(){
		 return Build.MODEL;
	}
	
	/**
	 * Get current application version name
	 */
	public static String getVersionName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			String versionName = packInfo.versionName;
			int versionCode = packInfo.versionCode;
			return versionName;
		}  catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		 return "";
	}
	
	private static boolean isPackageApplication(Context context, String packageName){
		PackageManager pm = context.getPackageManager();
		boolean rtnVal = false;
		try {
			// A package counts as installed when the package manager knows its name. An unknown
			// name throws NameNotFoundException and the result stays false.
			PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_GIDS);
			if (info != null){
				rtnVal = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return rtnVal;
	}

	public static Boolean isAliPayApplication(Context context){
		return isPackageApplication(context, "com.eg.android.AlipayGphone");
	}

	public static Boolean isQQApplication(Context context){
		return isPackageApplication(context, "com.tencent.mobileqq");
	}

	public static Boolean isWeixinApplication(Context context){
		return isPackageApplication(context, "com.tencent.mm");
	}
}
