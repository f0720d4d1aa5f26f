/*
 * Tests MoreFragment as shown in the main screen's More tab. One test clicks every tool-grid cell
 * and menu row and reads back the started activity's class or WebView URL. The other tests drive
 * the account card through login, logout, phone masking and the default nickname. Login state
 * lives in AppContainer.mmkv under user_token, user_nickname and user_phone.
 */
package com.solnotro.bigfontclear.ui.more

import android.app.Activity
import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import appstate.AppContainer
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.calculator.CalculatorActivity
import com.solnotro.bigfontclear.ui.colorpicker.ColorPickerActivity
import com.solnotro.bigfontclear.ui.contact.ContactServiceActivity
import com.solnotro.bigfontclear.ui.decibel.DecibelActivity
import com.solnotro.bigfontclear.ui.emergency.EmergencyContactActivity
import com.solnotro.bigfontclear.ui.flashlight.FlashlightActivity
import com.solnotro.bigfontclear.ui.guide.DisplaySizeGuideActivity
import com.solnotro.bigfontclear.ui.home.MainScreen
import com.solnotro.bigfontclear.ui.home.MainScreen.go
import com.solnotro.bigfontclear.ui.home.MainScreen.startedClass
import com.solnotro.bigfontclear.ui.home.MainScreen.startedIntent
import com.solnotro.bigfontclear.ui.ledscroll.LedScrollActivity
import com.solnotro.bigfontclear.ui.login.LoginActivity
import com.solnotro.bigfontclear.ui.mirror.MirrorActivity
import com.solnotro.bigfontclear.ui.note.NoteListActivity
import com.solnotro.bigfontclear.ui.personalinfo.PersonalInfoListActivity
import com.solnotro.bigfontclear.ui.privacy.PrivacyPermissionActivity
import com.solnotro.bigfontclear.ui.qrcode.QRCodeActivity
import com.solnotro.bigfontclear.ui.ruler.RulerActivity
import com.solnotro.bigfontclear.ui.timer.TimerActivity
import com.solnotro.bigfontclear.ui.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * The 2000 dp height leaves room to lay out every grid cell, since
 * findViewHolderForAdapterPosition returns null for positions that are not laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MoreFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun toolGridVersionAndMenuRows() {
        // go switches to the More tab and returns its fragment. binding is nullable, so !! fails
        // if the view is gone.
        val b = (MainScreen.launch().go(R.id.nav_more) as MoreFragment).binding!!
        assertEquals("当前版本 1.0.0", b.tvAppVersion.text.toString())
        // The list follows the grid's adapter order: cell i must start the i-th of these twelve
        // screens.
        listOf(
            NoteListActivity::class, DisplaySizeGuideActivity::class, FlashlightActivity::class, RulerActivity::class,
            ColorPickerActivity::class, MirrorActivity::class, CalculatorActivity::class, DecibelActivity::class,
            QRCodeActivity::class, TimerActivity::class, LedScrollActivity::class, EmergencyContactActivity::class,
        ).forEachIndexed { i, screen ->
            b.rvTools.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            assertEquals(screen.java.name, startedClass())
        }
        // Each menu row is paired with the activity its click must start.
        for ((row, screen) in listOf(
            b.llAboutUs to ContactServiceActivity::class, b.llFeedback to EmergencyContactActivity::class,
            b.llWechatSubscribe to PrivacyPermissionActivity::class, b.llPrivacy to PersonalInfoListActivity::class,
        )) {
            row.performClick()
            assertEquals(screen.java.name, startedClass())
        }
        // These two rows open WebViewActivity, passing the URL string resource in extra_url.
        for ((row, url) in listOf(b.llAgreement to R.string.url_privacy_policy, b.llLicense to R.string.url_third_party_sdk)) {
            row.performClick()
            val web = startedIntent()!!
            assertEquals(WebViewActivity::class.java.name, web.component!!.className)
            assertEquals(app.getString(url), web.getStringExtra("extra_url"))
        }
    }

    @Test
    fun accountCardLogsInAndOut() {
        val activity = MainScreen.launch()
        val b = (activity.go(R.id.nav_more) as MoreFragment).binding!!
        // When logged out, the card shows the login prompt and hides llLogin, the row that logs
        // out.
        assertEquals("点击登录", b.tvUserNickname.text.toString())
        assertEquals("登录后可保存血压记录", b.tvUserPhone.text.toString())
        assertEquals(View.GONE, b.llLogin.visibility)

        // While logged out, tapping llClearCache starts LoginActivity.
        b.llClearCache.performClick()
        val login = startedIntent()!!
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // Login is faked by writing the keys the card reads and then returning RESULT_OK. The
        // fragment then shows the new nickname and phone.
        AppContainer.mmkv.encode("user_token", "t-1")
        AppContainer.mmkv.encode("user_nickname", "张阿姨")
        AppContainer.mmkv.encode("user_phone", "13812345678")
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null)
        assertEquals("张阿姨", b.tvUserNickname.text.toString())
        // An 11-digit phone keeps its first three and last four digits, with four stars in
        // between.
        assertEquals("138****5678", b.tvUserPhone.text.toString())
        assertEquals(View.VISIBLE, b.llLogin.visibility)

        b.llLogin.performClick()
        // Confirming the dialog and idling removes the token key, so it decodes as null. The phone
        // is reset to an empty string instead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()
        MainScreen.idle()
        assertNull(AppContainer.mmkv.decodeString("user_token"))
        assertEquals("", AppContainer.mmkv.decodeString("user_phone"))
        assertEquals("点击登录", b.tvUserNickname.text.toString())
        assertEquals(View.GONE, b.llLogin.visibility)
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shortPhoneShowsUnmaskedAndBlankNicknameTheDefault() {
        // Token and phone are written before launch, with no nickname, so the card's first bind
        // already sees this state.
        AppContainer.mmkv.encode("user_token", "t-1")
        AppContainer.mmkv.encode("user_phone", "12345")
        val b = (MainScreen.launch().go(R.id.nav_more) as MoreFragment).binding!!
        assertEquals("大字清晰用户", b.tvUserNickname.text.toString())
        // A five-digit phone is shown whole, without masking.
        assertEquals("12345", b.tvUserPhone.text.toString())
    }
}
