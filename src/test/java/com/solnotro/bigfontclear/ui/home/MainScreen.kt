package com.solnotro.bigfontclear.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.solnotro.bigfontclear.MainActivity
import com.solnotro.bigfontclear.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** MainActivity as the splash countdown starts it, and what it shows and starts. */
object MainScreen {
    fun launch(openTab: Int = 0): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("open_tab", openTab)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun MainActivity.shown(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    fun MainActivity.go(destinationId: Int): Fragment {
        navigateTo(destinationId)
        idle()
        return shown()
    }

    /** Taps the view with this id on the screen shown now. */
    fun MainActivity.tap(viewId: Int) {
        shown().requireView().findViewById<View>(viewId).performClick()
        idle()
    }

    /** The class name of the next screen started, or null. */
    fun startedClass(): String? = startedIntent()?.component?.className

    fun startedIntent(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}
