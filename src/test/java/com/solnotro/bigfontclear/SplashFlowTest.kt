/*
 * Walks the start flow from SplashActivity. A first run shows a privacy dialog, agreeing leads to
 * OnboardingActivity, its result starts a countdown, and either the countdown or a skip click
 * opens MainActivity. The branch taken is chosen by two booleans in zoomhelper_prefs,
 * privacy_agreement_agreed and feature_onboarding_completed, which each test seeds with commit
 * before building the activity. Started activities are read from the shadow activity, whose
 * nextStartedActivity removes each intent it returns.
 */
package com.solnotro.bigfontclear

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import com.solnotro.bigfontclear.ui.login.SplashActivity
import com.solnotro.bigfontclear.ui.onboarding.OnboardingActivity
import com.solnotro.bigfontclear.ui.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The preferences read and written by the splash and onboarding screens. The first test relies
     * on them starting empty.
     */
    private val prefs = app.getSharedPreferences("zoomhelper_prefs", Context.MODE_PRIVATE)

    @Test
    fun firstRunAgreesOnlyWithTheBoxTickedThenOnboards() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // With no agreement stored, setup alone shows the dialog, and the dialog cannot be
        // cancelled.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
        val agree = dialog.findViewById<TextView>(2131231700)
        // With the box unticked, this click only shows the privacy_agree_required toast: the
        // dialog stays open and nothing is stored.
        agree.performClick()
        assertEquals(app.getString(R.string.privacy_agree_required), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertFalse(prefs.getBoolean("privacy_agreement_agreed", false))

        dialog.findViewById<CheckBox>(R.id.checkboxAgree).isChecked = true
        // With the box ticked, the same click stores the agreement, closes the dialog and starts
        // onboarding.
        agree.performClick()
        assertTrue(prefs.getBoolean("privacy_agreement_agreed", false))
        assertFalse(dialog.isShowing)
        assertEquals(OnboardingActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun privacyDialogDeclinesAndOpensItsPages() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        // Each click starts a WebViewActivity whose extra_url comes from a string resource.
        // Because nextStartedActivity removes the intent it returns, each check sees the intent
        // from the click just before it.
        dialog.findViewById<View>(2131231760).performClick()
        val page = shadowOf(splash).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(app.getString(R.string.url_privacy_policy), page.getStringExtra("extra_url"))
        dialog.findViewById<View>(2131231799).performClick()
        assertEquals(app.getString(R.string.url_third_party_sdk), shadowOf(splash).nextStartedActivity.getStringExtra("extra_url"))
        // This click finishes the splash activity.
        dialog.findViewById<View>(2131231764).performClick()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun onboardingPagesThroughAndReportsDone() {
        val controller = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        val activity = controller.get()
        val pager = activity.findViewById<ViewPager2>(R.id.onboardingPager)
        val next = activity.findViewById<TextView>(R.id.btnNext)
        // There are four pages and one indicator child per page.
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(4, activity.findViewById<android.widget.LinearLayout>(R.id.indicatorLayout).childCount)
        // Idling after each click lets the page change settle. Three clicks move from page 0 to
        // page 3, the last one.
        repeat(3) { next.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(3, pager.currentItem)
        assertEquals(app.getString(R.string.onboarding_done), next.text.toString())
        // On the last page the button reads onboarding_done and the skip view is INVISIBLE, so it
        // still takes up its space.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.btnSkip).visibility)
        // The final click records completion, returns RESULT_OK and finishes the activity.
        next.performClick()
        assertTrue(prefs.getBoolean("feature_onboarding_completed", false))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onboardingResultStartsTheCountdown() {
        // Agreed but not onboarded, so setup starts onboarding for a result instead of showing the
        // dialog.
        prefs.edit().putBoolean("privacy_agreement_agreed", true).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val launched = shadowOf(splash).nextStartedActivityForResult
        assertEquals(OnboardingActivity::class.java.name, launched.intent.component!!.className)
        // Feeding RESULT_OK back starts the countdown at 3.
        shadowOf(splash).receiveResult(launched.intent, Activity.RESULT_OK, Intent())
        assertEquals("3", splash.findViewById<TextView>(2131231824).text.toString())
        // the root keeps below the status bar, its container above the navigation bar
        val root = splash.findViewById<View>(2131231599)
        ViewCompat.dispatchApplyWindowInsets(root, WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 48)).build())
        // The bottom inset of 48 is not applied twice, because the root's bottom padding stays 0.
        assertEquals(listOf(24, 0), listOf(root.paddingTop, root.paddingBottom))
        assertEquals(48, splash.findViewById<View>(2131231600).paddingBottom)
    }

    @Test
    fun secondStartCountsDownToMain() {
        // Both flags are set, so neither the dialog nor onboarding appears and the countdown
        // starts at once.
        prefs.edit().putBoolean("privacy_agreement_agreed", true).putBoolean("feature_onboarding_completed", true).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(ShadowDialog.getLatestDialog())
        val countdown = splash.findViewById<TextView>(2131231824)
        val seen = mutableListOf(countdown.text.toString())
        // Each second of looper time lowers the text by one, giving 3, then 2, then 1.
        repeat(2) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            seen += countdown.text.toString()
        }
        assertEquals(listOf("3", "2", "1"), seen)
        // peek does not consume the intent, and nothing has been started before the third second.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        // The third second ends the countdown: MainActivity starts and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun skipOpensMainAtOnce() {
        prefs.edit().putBoolean("privacy_agreement_agreed", true).putBoolean("feature_onboarding_completed", true).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The click opens MainActivity without any looper time passing.
        splash.findViewById<View>(2131231822).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
