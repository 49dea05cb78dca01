/*
 * Tracks live activities on one process-wide stack so that screens can be finished in bulk or the
 * app restarted from a chosen screen. Callers push an activity with addActivity and drop it with
 * removeActivity, and the top of the stack counts as the current activity. The finishing methods
 * loop over a copy of the stack, so removals made while activities finish do not disturb the loop.
 */
package com.dornenor.camera.base.manager

import android.app.Activity
import android.content.Intent
import android.util.Log

import java.util.ArrayList
import java.util.Stack

/**
 * activity管理类
 * 用于管理所有activity
 *
 */
object ActivityManager {
    /**
     * 栈类
     */
    private var stack: Stack<Activity>? = Stack()

    private val TAG = "AppManager"


    /**
     * @method
     * @description 开启activity时调用
     */
    fun addActivity(activity: Activity) {
        // Pushing the same activity twice leaves two entries, and removeActivity then removes only
        // the first match.
        stack?.push(activity)
    }

    /**
     * @method 得到ActivityStack
     */
    fun getStack(): Stack<Activity>? {
        // Returns the live stack rather than a copy, so callers share its state.
        return stack
    }

    /**
     * @method获取当前Activity（堆栈中最后一个压入的）
     */
    fun currentActivity(): Activity? {
        // Returns null when the stack is empty.
        return stack?.lastOrNull()
    }

    /**
     * @method 退出activity时调用
     */
    fun removeActivity(activity: Activity) {
        stack?.remove(activity)
    }

    /**
     * @method 结束所有Activity
     */
    fun finishAllActivity() {
        // Finishing an activity does not remove it from the stack here.
        for (activity in stack?.clone() as Stack<Activity>) {
            activity.finish()
        }
    }

    /**
     * @method 结束除指定类的第一个实例以外的所有Activity
     */
    fun <T : Activity> finishAllActivtiyExpectSpecialActivity(activityClz: Class<T>) {
        val activities = findActivityInStack(activityClz)
        for (activity in stack?.clone() as Stack<Activity>) {
            // Keeps only the bottom-most instance of the class; if the stack has none, nothing is
            // finished. For example, with [A, B1, C, B2] and class B, A, C and B2 finish and B1
            // stays.
            if (activities.size > 0 && activities[0] != activity) activity.finish()
        }
    }

    fun <T : Activity> finishAllActivtiyExpectSpecialActivityList(activityClz: List<Class<T>>) {
        // Each class keeps its bottom-most instance, and classes with no instance are skipped; if
        // no class is found, nothing is finished.
        val keep = activityClz.mapNotNull { findActivityInStack(it).firstOrNull() }
        for (activity in stack?.clone() as Stack<Activity>) {
            if (keep.isNotEmpty() && activity !in keep) activity.finish()
        }
    }

    /**
     * @method 查找堆栈中指定Activity的实例
     */
    fun <T : Activity> findActivityInStack(activityClz: Class<T>): ArrayList<T> {
        val result = ArrayList<T>()
        for (activity in stack ?: emptyList()) {
            // Matches the exact class only, so subclasses are not returned.
            if (activity.javaClass == activityClz) {
                result.add(activity as T)
            }
        }
        return result
    }

    /**
     * @method 退出应用程序
     */
    fun exitApp() {
        //关闭各个Activity
        finishAllActivity()
        System.exit(0)
    }

    /**
     * @method 设置当前Activity（堆栈中最后一个压入的）
     */
    fun setCurrentActivity(activity: Activity) {
        // An activity that is not yet on the stack is simply pushed as the new top.
        if (activity !== currentActivity()) {
            stack?.remove(activity)
            stack?.push(activity)
        }
    }

    fun finishAllExceptCurrentActivity(): Activity? {
        val curAct = currentActivity()
        for (activity in stack?.clone() as Stack<Activity>) {
            // Compares by identity; on an empty stack curAct is null, nothing is finished and null
            // is returned.
            if (activity === curAct) continue
            activity.finish()
        }
        return curAct
    }

    fun printTask(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("[")
        for (activity in stack!!) {
            stringBuilder.append(activity.javaClass.simpleName).append(", ")
        }
        // Trims the trailing ", ", so [Main, Photo] prints "[Main, Photo]" and an empty stack
        // gives "[]".
        if (stringBuilder.length > 1) stringBuilder.setLength(stringBuilder.length - 2)
        stringBuilder.append("]")
        val result = stringBuilder.toString()
        return result
    }

    /**
     * 从指定Activity重启整个App
     *
     * @param clz 目标Activity
     * @param isDiff 为true时保留栈中目标Activity并结束其余Activity
     */
    fun restartFromTargetActivity(clz: Class<*>, isDiff: Boolean) {
        Log.i(TAG, " go from " + clz.simpleName)
        if (isDiff) {
            // The popped current activity is no longer tracked and is left out of the loop below.
            val currentActivity = stack?.pop()
            var isInTaskQueue = false
            for (activity in stack?.clone() as Stack<Activity>) {
                if (activity.isFinishing) {
                    continue
                }
                // Matches by class name, keeps every target instance and finishes the rest;
                // activities already finishing are skipped.
                if (activity.javaClass.name == clz.name) {
                    isInTaskQueue = true
                } else {
                    activity.finish()
                }
            }
            // A new target is started only when none remained, and the current activity finishes
            // either way.
            if (!isInTaskQueue) {
                val intent = Intent(currentActivity, clz)
                currentActivity?.startActivity(intent)
            }
            currentActivity?.finish()
        } else {
            val currentActivity = currentActivity()
            // The intent is built before finishAllActivity, which also finishes the current
            // activity that then starts the target.
            val intent = Intent(currentActivity, clz)
            finishAllActivity()
            currentActivity?.startActivity(intent)
        }
    }

}
