/*
 * Serves as the entry screen, gating on two flags kept in the "zoomhelper_prefs"
 * SharedPreferences. Without a stored privacy agreement, it shows a non-cancelable dialog before
 * any content view exists. Otherwise it sets `privacyAgreed` and checks onboarding, which either
 * launches `OnboardingActivity` for a result or builds the splash UI. `setupSplashUi` sets the
 * layout, attaches insets listeners and starts a 3-second timer, whose finish opens
 * `MainActivity`. The `uiInitialized` and `navigated` flags stop setup and navigation from
 * happening twice.
 */
package com.solnotro.bigfontclear.ui.login

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import app.clicklisteners.PayloadClickListener
import com.solnotro.bigfontclear.MainActivity
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.onboarding.OnboardingActivity
import screens.ClickListener
import screens.InsetsListener

class SplashActivity : AppCompatActivity() {

    /**
     * Becomes true once `setupSplashUi` runs; it blocks repeat setup and tells `onDestroy` whether
     * the timer was started.
     */
    private var uiInitialized = false
    /**
     * Checked in `onFinish`; while it is false, the timer finishing does nothing.
     */
    var privacyAgreed = false
    /**
     * Set just before starting `MainActivity` so `onFinish` never navigates twice.
     */
    private var navigated = false

    /**
     * Assigned in `setupSplashUi`, which is also the only place the timer starts, so `onTick`
     * never sees it unset.
     */
    private lateinit var tvCountdown: TextView
    private lateinit var tvSkip: TextView
    /**
     * Stays null when the agreement was already stored.
     */
    var privacyDialog: AlertDialog? = null

    /**
     * Runs 3000 ms and ticks every 1000 ms. The seconds left are rounded up, whether a tick comes
     * on the whole second or slightly after it: 3000 and 2990 show 3, 1990 shows 2, 990 shows 1.
     */
    val countDownTimer = object : CountDownTimer(3000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val secondsLeft = ((millisUntilFinished + 999) / 1000).toInt()
            tvCountdown.text = secondsLeft.toString()
        }

        override fun onFinish() {
            if (!navigated && privacyAgreed) {
                navigated = true
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                finish()
            }
        }
    }

    /**
     * Registered as a property initializer, before `onCreate`, because result launchers must be
     * registered before the activity is started.
     */
    private val onboardingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        InsetsListener(this, 2)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Check privacy agreement
        val prefs = getSharedPreferences("zoomhelper_prefs", MODE_PRIVATE)
        // Defaults to false, so a first launch with no stored key shows the dialog.
        if (!prefs.getBoolean("privacy_agreement_agreed", false)) {
            // Show privacy dialog; no content view is set yet
            val dialogView = layoutInflater.inflate(R.layout.dialog_privacy, null)

            // Not cancelable: back and outside taps do not close it, so only its own views can
            // move on.
            privacyDialog = AlertDialog.Builder(this, R.style.PrivacyDialog)
                .setView(dialogView)
                .setCancelable(false)
                .create()

            // Each dialog view gets its own listener with its own type number.
            dialogView.findViewById<TextView>(R.id.tvDisagree).setOnClickListener(
                ClickListener(this, 1)
            )
            dialogView.findViewById<TextView>(R.id.tvAgree).setOnClickListener(
                PayloadClickListener(11, dialogView, this)
            )
            dialogView.findViewById<TextView>(R.id.tvPrivacyPolicy).setOnClickListener(
                ClickListener(this, 2)
            )
            dialogView.findViewById<TextView>(R.id.tvThirdPartySdk).setOnClickListener(
                ClickListener(this, 3)
            )

            // Shown only after all four listeners are attached.
            privacyDialog?.show()
        } else {
            privacyAgreed = true
            checkOnboardingAndProceed()
        }
    }

    override fun onDestroy() {
        if (uiInitialized) {
            countDownTimer.cancel()
        }
        // Dismissed here so the dialog's window does not outlive the destroyed activity.
        privacyDialog?.dismiss()
        super.onDestroy()
    }

    fun checkOnboardingAndProceed() {
        val prefs = getSharedPreferences("zoomhelper_prefs", MODE_PRIVATE)
        // Defaults to false, so onboarding runs until this key is stored as true.
        if (!prefs.getBoolean("feature_onboarding_completed", false)) {
            // Onboarding not completed yet — show feature onboarding (no UI rendered underneath)
            onboardingLauncher.launch(Intent(this, OnboardingActivity::class.java))
        } else {
            setupSplashUi()
        }
    }

    fun setupSplashUi() {
        if (uiInitialized) return
        uiInitialized = true

        // Draws edge to edge; the two insets listeners set below are what keep content clear of
        // the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_splash)

        tvCountdown = findViewById<TextView>(R.id.tvCountdown)
        tvSkip = findViewById<TextView>(R.id.tvSkip)

        val root = findViewById<View>(R.id.splashRoot)
        ViewCompat.setOnApplyWindowInsetsListener(root, InsetsListener(this, 0))

        val container = findViewById<View>(R.id.splashContainer)
        ViewCompat.setOnApplyWindowInsetsListener(container, InsetsListener(this, 1))
        // Requests an insets pass so both listeners run right after the layout is set.
        ViewCompat.requestApplyInsets(root)

        tvSkip.setOnClickListener(ClickListener(this, 0))
        // Filled in before `start` so the view is not empty until the first `onTick`.
        tvCountdown.text = "3"
        countDownTimer.start()
    }
}
