/*
 * Single activity hosting the navigation graph with a bottom navigation bar. onCreate reapplies a
 * saved system font scale, draws edge to edge, wires TabSelectionListener and
 * DestinationChangeListener, and may open a tab from the launch intent. navigateTo keeps the
 * NavController destination and the bar's selected item in step.
 */
package com.solnotro.bigfontclear

import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.solnotro.bigfontclear.core.storage.StorageManager
import com.solnotro.bigfontclear.databinding.ActivityMainBinding
import listener.DestinationChangeListener
import listener.TabSelectionListener

class MainActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_TAB = 0          // 默认显示的 Tab
        /**
         * Pops back to home, keeping home and saving its state, so switching tabs does not grow
         * the back stack. A navigation with arguments opens fresh: a restored entry keeps its old ones.
         */
        fun buildNavOptions(restoreState: Boolean = true): NavOptions {
            return NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(restoreState)
                .setPopUpTo(R.id.homeFragment, false, true)
                .build()
        }
    }

    lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController

    fun navigateTo(@IdRes destinationId: Int, args: Bundle? = null) {
        // When this tab is already selected and there are no arguments, it only navigates, because
        // the bar already shows this item.
        if (binding.bottomNavigationView.selectedItemId == destinationId && args == null) {
            navController.navigate(destinationId, args, buildNavOptions())
            return
        }

        // Passing arguments gives buildNavOptions(false), so the destination opens with its new
        // arguments instead of a restored entry.
        navController.navigate(destinationId, args, buildNavOptions(args == null))
        // Keeps the bar's highlighted item matching the new destination.
        binding.bottomNavigationView.selectedItemId = destinationId
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        //恢复放大倍数
        val prefs = getSharedPreferences("zoomhelper_prefs", MODE_PRIVATE)
        // The default of 1.0 means nothing is written. A stored 1.3 is put into the system
        // FONT_SCALE before super.onCreate runs.
        val scale = prefs.getFloat("font_user_scale", 1.0f)
        // canWrite checks the write-settings permission, and any exception while writing is
        // swallowed so startup continues.
        if (scale != 1.0f && Settings.System.canWrite(this)) {
            try { Settings.System.putFloat(contentResolver, Settings.System.FONT_SCALE, scale) }
            catch (_: Exception) {}
        }

        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, and insets go to the listener registered on
        // contentLayout below.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        //初始化StorageManager
        StorageManager.init(applicationContext)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //获取navController
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        // BottomNavigationView 绑定navController
        binding.bottomNavigationView.setOnItemSelectedListener(TabSelectionListener(this))


        //切换页面的监听
        navController.addOnDestinationChangedListener(DestinationChangeListener(this))


        //处理窗口边距
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout, TabSelectionListener(this))

        //状态栏透明
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)



        // A missing extra and an explicit 0 both equal DEFAULT_TAB and count as no request. Any
        // other value is passed to navigateTo as a destination id.
        var tabToOpen: Int? = intent.getIntExtra("open_tab", DEFAULT_TAB)
        if (tabToOpen == DEFAULT_TAB) {
            tabToOpen = null
        }
        tabToOpen?.let {
            // Posted so that navigateTo runs after onCreate returns.
            binding.bottomNavigationView.post {
                navigateTo(it)
            }
        }

    }

}
