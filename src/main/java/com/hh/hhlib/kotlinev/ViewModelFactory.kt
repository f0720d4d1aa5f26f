/*
 * A singleton wraps ViewModelProvider so callers scope a ViewModel to a fragment or an activity,
 * with or without AndroidViewModelFactory. Each call builds a fresh provider, but the ViewModel
 * lives in the owner's store, so repeat calls for one class on one owner return one instance.
 */
package com.hh.hhlib.kotlinev

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory

/**
 * 用来获取ViewModel的工厂类
 */
object ViewModelFactory {

    //获取有上下文参数的VM
    fun <T : ViewModel> createViewModel(
        fragment: Fragment, application: Application, cls: Class<T>?
    ): T {
        // AndroidViewModelFactory can build ViewModels whose constructor takes an Application. cls
        // must be non-null, or !! throws NullPointerException.
        return ViewModelProvider(
            fragment,
            AndroidViewModelFactory.getInstance(application)
        ).get(
            cls!!
        )
    }

    //获取没有上下文参数的VM
    fun <T : ViewModel> createViewModel(fragment: Fragment, cls: Class<T>?): T {
        return ViewModelProvider(fragment).get(cls!!)
    }

    //获取有上下文参数的VM
    fun <T : ViewModel> createViewModel(
        activity: FragmentActivity, application: Application,
        cls: Class<T>?
    ): T {
        return ViewModelProvider(
            activity,
            AndroidViewModelFactory.getInstance(application)
        ).get(
            cls!!
        )
    }

    //获取没有上下文参数的VM
    fun <T : ViewModel> createViewModel(activity: FragmentActivity, cls: Class<T>?): T {
        // Scoped to the activity, so fragments passing the same activity share one instance.
        return ViewModelProvider(activity).get(cls!!)
    }

}
