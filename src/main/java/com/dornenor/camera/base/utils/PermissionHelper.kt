/*
 * Gates camera, storage and audio features behind runtime permissions. Each public request method
 * builds a permission array and passes it to showPermissionDescriptionDialog. That method runs the
 * success callback at once if everything is already granted; otherwise it shows an explanation
 * dialog, where one listener starts the system request through requestPermission and the other
 * reports denial. For storage requests with specalStore on Android R or later, getCall wraps the
 * success callback so that all-files access is checked next. If that access is missing, the
 * settings screen opens through BaseActivity's result launcher, and the outcome decides between
 * call and onDenied.
 */
package com.dornenor.camera.base.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.solnero.permissionmanager.PermissionSettings
import com.dornenor.camera.R
import com.dornenor.camera.base.ui.BaseActivity
import com.dornenor.camera.ui.PermissionExplainBean
import com.dornenor.camera.ui.dialog.PermissionExplainDialog

import permission.runtime.request.PermissionCallback
import permission.runtime.request.PermissionRequest
import permission.runtime.request.PermissionRequester

object PermissionHelper {

    /**
     * Returns true only when every entry is granted; an empty array yields true because all()
     * holds vacuously, e.g. [CAMERA granted, RECORD_AUDIO denied] gives false.
     */
    fun hasPermission(activity: Activity, permissions: Array<String>): Boolean {
        return permissions.all {
            ContextCompat.checkSelfPermission(
                activity, it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun hasCameraPermission(activity: Activity): Boolean {
        val permissions = arrayOf(Manifest.permission.CAMERA)
        return hasPermission(activity, permissions)
    }

    /**
     * Performs the same single-permission check as hasCameraPermission.
     */
    fun hasCaPermission(activity: Activity): Boolean {
        return hasPermission(activity, arrayOf(Manifest.permission.CAMERA))
    }

    /**
     *
     * @param activity FragmentActivity
     * @param call Function0<Unit>
     * @param onDenied Function0<Unit>?
     * @param specalStore Boolean 是否需要跳转问文件管理权限
     */
    fun requestStorage(
        activity: FragmentActivity,
        call: () -> Unit,
        onDenied: (() -> Unit)? = null,
        specalStore: Boolean = false,
    ) {
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // The success callback goes through getCall, so the all-files access step runs only after
        // the runtime storage permissions are granted.
        showPermissionDescriptionDialog(activity, permissions, getCall(activity,call,onDenied,specalStore), onDenied)
    }

    fun requestCamera(
        activity: FragmentActivity, call: () -> Unit, onDenied: (() -> Unit)? = null
    ) {
        // Camera requests skip getCall, so call runs directly after the grant.
        showPermissionDescriptionDialog(activity, arrayOf(Manifest.permission.CAMERA), call, onDenied)
    }

    fun requestCameraAndStorage(
        activity: FragmentActivity,
        call: () -> Unit,
        onDenied: (() -> Unit)? = null,
        specalStore: Boolean = false,
    ) {
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        showPermissionDescriptionDialog(activity, permissions, getCall(activity,call,onDenied,specalStore), onDenied)
    }

    fun requestAudio(
        activity: FragmentActivity, call: () -> Unit, onDenied: (() -> Unit)? = null
    ) {
        // With specalStore false, getCall returns call unchanged.
        showPermissionDescriptionDialog(
            activity, arrayOf(Manifest.permission.RECORD_AUDIO), getCall(activity,call,onDenied,false), onDenied
        )
    }

    private fun getCall(
        activity: FragmentActivity,
        call: () -> Unit,
        onDenied: (() -> Unit)? = null,
        specalStore: Boolean,
    ) : () -> Unit{
        // Both conditions are required, e.g. SDK 29 with specalStore true still returns the plain
        // call. The SDK check also satisfies the RequiresApi bound on
        // appendManagerStorePermission.
        return  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && specalStore) {
            appendManagerStorePermission(activity, call, onDenied)
        } else {
            call
        }
    }

    private fun requestPermission(
        activity: FragmentActivity, call: () -> Unit, permissions: Array<String>, onDenied: (() -> Unit)? = null
    ) {
        // Captured before the request starts so the denial handler can measure how quickly the
        // result came back.
        val permissionDialogShowTimeStamp = System.currentTimeMillis()
        PermissionRequester.request(activity, PermissionRequest.create().apply {
            setPermissions(*permissions)
        }, object : PermissionCallback() {
            override fun onPermissionGranted() {
                call()
            }

            override fun onPermissionDenied(never: Boolean) {
                // 使用系统权限框架时，如果曾经出现过不再询问弹窗，最后需要自己打开系统设置进行授权
                if (never && System.currentTimeMillis() - permissionDialogShowTimeStamp < 500) {
                    // A never-ask denial arriving within 500 ms opens app settings, e.g. at 120
                    // ms; one arriving at 800 ms only reaches onDenied.
                    PermissionSettings.openAppSettings(activity)
                }
                // Runs on every denial, including after settings were opened.
                onDenied?.invoke()
            }
        })
    }

    /**
     * 请求文件管理权限
     * @param activity Activity
     * @param call Function0<Unit>
     * @param onDenied Function0<Unit>?
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun appendManagerStorePermission(
        activity: FragmentActivity, call: () -> Unit, onDenied: (() -> Unit)? = null
    ) : () -> Unit{
        // The returned lambda checks isExternalStorageManager when it is invoked, not when it is
        // built, so it reflects the state after the runtime grant.
        return {
            if (Environment.isExternalStorageManager()) {
                call()
            } else {
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.data = Uri.fromParts("package", activity.packageName, null)
                // For an activity that is not a BaseActivity, neither call nor onDenied runs.
                if (activity is BaseActivity<*, *>) {
                    activity.activityResultLauncher.launch(intent) {
                        // Access is re-checked on return from settings, whatever result the screen
                        // produced.
                        if (Environment.isExternalStorageManager()) {
                            call()
                        } else {
                            onDenied?.invoke()
                        }
                    }
                }
            }
        }
    }

    private fun showPermissionDescriptionDialog(
        activity: FragmentActivity,
        permissions: Array<String>,
        call: () -> Unit,
        onDenied: (() -> Unit)? = null
    ) {
        // Fast path that shows no dialog when all requested permissions are already held.
        if (hasPermission(activity, permissions)) {
            call()
        } else {
            val permissionDescriptionList: MutableList<PermissionExplainBean> = mutableListOf()

            // Entries are added only for permissions still missing. RECORD_AUDIO has no entry, so
            // an audio request shows the dialog with an empty list.
            if (permissions.contains(Manifest.permission.CAMERA) && !hasCameraPermission(activity)) {
                permissionDescriptionList.add(
                    PermissionExplainBean(
                        R.drawable.ic_permission_camera,
                        activity.getString(R.string.permission_title_camera),
                        activity.getString(R.string.permission_body_camera),
                        Manifest.permission.CAMERA
                    )
                )
            }

            // The storage entry depends only on WRITE_EXTERNAL_STORAGE being missing, even though
            // the entry is tagged READ_EXTERNAL_STORAGE.
            if ((permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissions.contains(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )) && !hasPermission(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            ) {
                permissionDescriptionList.add(
                    PermissionExplainBean(
                        R.drawable.ic_permission_storage,
                        activity.getString(R.string.permission_title_storage),
                        activity.getString(R.string.permission_body_storage),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
            }

            val builder = PermissionExplainDialog.Builder()
            builder.setMessage(activity.getString(R.string.permission_tip))
            builder.setPermissions(permissionDescriptionList)
            builder.setCancelListener {
                // The full permissions array is requested, including entries that are already
                // granted.
                requestPermission(activity, call, permissions, onDenied)
            }
            builder.setConfirmListener {
                onDenied?.invoke()
            }

            // builder.show() returns the dialog, which is then attached to the activity's fragment
            // manager under the tag permissionDialog.
            val dialog = builder.show()
            dialog.show(activity.supportFragmentManager, "permissionDialog")
        }
    }
}
