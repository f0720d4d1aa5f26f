/*
 * Helpers find a NavController from an activity and view id, a view, or a fragment. navigateAction
 * throttles navigation through one top-level timestamp shared by every controller.
 */
package com.hh.hhlib.kotlinev

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

fun nav(activity: Activity, id: Int): NavController {
    return Navigation.findNavController(activity, id)
}

fun nav(view: View): NavController {
    return Navigation.findNavController(view)
}

fun Fragment.nav(): NavController {
    return NavHostFragment.findNavController(this)
}

// 最后导航的时间
var lastNavTime: Long = 0

/**
 * 导航
 * @param resId 要导航到的id
 * @param bundle 传递的参数
 * @param interval 默认500毫秒不能连续点击
 */
fun NavController.navigateAction(
    @IdRes resId: Int,
    bundle: Bundle? = null,
    interval: Long = 500
) {
    val nowTime = System.currentTimeMillis()
    // With interval 500 and lastNavTime 1000, a call at 1400 is dropped and one at 1500 navigates.
    // Dropped calls leave the timestamp unchanged.
    if (nowTime >= lastNavTime + interval) {
        // The time is stored before navigate, so a navigate that throws still blocks calls for the
        // interval, and its exception is swallowed.
        lastNavTime = nowTime
        try {
            navigate(resId, bundle)
        } catch (e: Exception) {
        }
    }
}
