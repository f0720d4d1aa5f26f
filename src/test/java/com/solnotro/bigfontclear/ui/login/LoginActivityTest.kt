/*
 * Robolectric tests for LoginActivity, run against the server that ApiStandIn.start() runs before
 * each test. They cover sending a code (validation and the 60 s countdown), the order of the login
 * checks, a rejected code, the user fields stored in AppContainer.mmkv, and logging in and out
 * from the More tab through an activity result. ApiStandIn.requests counts requests seen under a
 * key, and codeFor gives the code sent to a phone. The calls finish asynchronously, so the tests
 * wait with waitUntil instead of only running the looper.
 */
package com.solnotro.bigfontclear.ui.login

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import androidx.core.view.isVisible
import appstate.AppContainer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solnotro.bigfontclear.ApiStandIn
import com.solnotro.bigfontclear.MainActivity
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.more.MoreFragment
import com.solnotro.bigfontclear.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Before
    fun startServer() = ApiStandIn.start()

    /**
     * A null intent builds the activity with its default intent.
     */
    private fun open(intent: Intent? = null) = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()

    /** Signs in on the login screen as a new user does: send the code, type it, agree, log in. */
    private fun logIn(activity: LoginActivity, phone: String) {
        val b = activity.binding
        // The count is read before sending, so the wait sees a new SMS request and not an earlier
        // one for the same phone.
        val sent = ApiStandIn.requests("[sms] $phone")
        b.etPhone.setText(phone)
        b.btnSendCode.performClick()
        waitUntil { ApiStandIn.requests("[sms] $phone") > sent }
        b.etCode.setText(ApiStandIn.codeFor(phone))
        b.cbAgreement.isChecked = true
        b.btnLogin.performClick()
        // The activity finishing is taken as the sign that login succeeded.
        waitUntil { activity.isFinishing }
    }

    @Test
    fun sendCodeNeedsElevenDigitsThenCountsDown() {
        val b = open().binding
        val sent = ApiStandIn.requests("send_code")
        // Ten digits are rejected before any request is made, so the send_code count stays the
        // same.
        b.etPhone.setText("1380000000")
        b.btnSendCode.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入正确的11位手机号", ShadowToast.getTextOfLatestToast())
        assertEquals(sent, ApiStandIn.requests("send_code"))

        b.etPhone.setText("13800000001")
        b.btnSendCode.performClick()
        waitUntil { b.btnSendCode.text == "60秒" }
        assertNotNull(ApiStandIn.codeFor("13800000001"))
        assertFalse(b.btnSendCode.isEnabled)
        // After 58 of the 60 seconds, 1–3 seconds remain; the range leaves room for when the
        // countdown started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58))
        assertTrue(b.btnSendCode.text.matches(Regex("[1-3]秒")))
        assertFalse(b.btnSendCode.isEnabled)
        // Four more seconds pass the 60 s mark, so the button is enabled again and reads "重新获取"
        // (get again).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(b.btnSendCode.isEnabled)
        assertEquals("重新获取", b.btnSendCode.text)
    }

    @Test
    fun loginChecksPhoneCodeAgreementThenStoresTheUser() {
        val activity = open()
        val b = activity.binding
        fun clickLogin(): String? {
            b.btnLogin.performClick()
            return ShadowToast.getTextOfLatestToast()
        }
        // Checks run in order: phone format, then code entered, then agreement ticked, each
        // reported by toast.
        b.etPhone.setText("138")
        assertEquals("请输入正确的11位手机号", clickLogin())
        val phone = "13800000002"
        b.etPhone.setText(phone)
        assertEquals("请完成短信验证码验证", clickLogin())
        b.etCode.setText("1")
        assertEquals("请阅读并勾选用户协议与隐私政策", clickLogin())

        // No code was sent to this phone yet, so any code is wrong.
        b.cbAgreement.isChecked = true
        b.etCode.setText("000000")
        b.btnLogin.performClick()
        // A code the server rejects shows in tvError instead of a toast, and the activity stays
        // open.
        waitUntil { b.tvError.isVisible }
        assertEquals("验证码错误或已失效", b.tvError.text.toString())
        assertFalse(activity.isFinishing)

        logIn(activity, phone)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("login_success", false))
        val mmkv = AppContainer.mmkv
        assertFalse(mmkv.decodeString("user_token").isNullOrEmpty())
        // The phone is stored as entered; the token and nickname are only checked to be non-empty.
        assertEquals(phone, mmkv.decodeString("user_phone"))
        assertFalse(mmkv.decodeString("user_nickname").isNullOrEmpty())
    }

    @Test
    fun accountRowOfMoreLogsInAndOut() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.nav_more
        shadowOf(Looper.getMainLooper()).idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val more = host.childFragmentManager.primaryNavigationFragment as MoreFragment
        // While logged out, this row starts LoginActivity for a result.
        more.binding!!.llClearCache.performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, started.intent.component!!.className)

        val login = open(started.intent)
        logIn(login, "13800000005")
        // Activities built separately in Robolectric are not linked, so the login result is handed
        // back to MainActivity by hand.
        shadowOf(main).receiveResult(started.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AppContainer.mmkv.decodeString("user_nickname"), more.binding!!.tvUserNickname.text.toString())
        // The phone shows its first 3 and last 4 digits: 13800000005 becomes 138****0005.
        assertEquals("138****0005", more.binding!!.tvUserPhone.text.toString())

        // Once logged in, the same row asks for confirmation, and its positive button logs out and
        // removes "user_token".
        more.binding!!.llClearCache.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(AppContainer.mmkv.decodeString("user_token"))
        // After logout the nickname shows the string with that resource id again.
        assertEquals(main.getString(2131886496), more.binding!!.tvUserNickname.text.toString())
    }
}
