/*
 * Robolectric tests of the home tab in MainActivity, driven by the MainScreen helpers that launch
 * the activity, navigate and read started intents. They cover the greeting by hour and the guide
 * progress, the cards that open activities or navigation destinations, and every path of the
 * emergency-call card. Those paths are no contact, no default contact, permission granted and
 * permission denied. Each startedIntent or startedClass call takes the latest started intent off
 * the shadow application's queue, so each check reads the start caused by the click just before
 * it.
 */
package com.solnotro.bigfontclear.ui.home

import android.Manifest.permission.CALL_PHONE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import com.solnotro.bigfontclear.MainActivity
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.data.model.EmergencyContact
import com.solnotro.bigfontclear.ui.calculator.CalculatorActivity
import com.solnotro.bigfontclear.ui.emergency.EmergencyContactActivity
import com.solnotro.bigfontclear.ui.fontscale.FontScaleFragment
import com.solnotro.bigfontclear.ui.freeze.DisplayGuideTabFragment
import com.solnotro.bigfontclear.ui.health.HealthManagementFragment
import com.solnotro.bigfontclear.ui.home.MainScreen.go
import com.solnotro.bigfontclear.ui.home.MainScreen.idle
import com.solnotro.bigfontclear.ui.home.MainScreen.shown
import com.solnotro.bigfontclear.ui.home.MainScreen.startedClass
import com.solnotro.bigfontclear.ui.home.MainScreen.startedIntent
import com.solnotro.bigfontclear.ui.home.MainScreen.tap
import com.solnotro.bigfontclear.ui.magnifier.MagnifierActivity
import com.solnotro.bigfontclear.ui.magnifier.ToolMagnifierActivity
import com.solnotro.bigfontclear.ui.mirror.MirrorActivity
import com.solnotro.bigfontclear.ui.toolbox.ToolboxFragment
import contacts.EmergencyContactRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class HomeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Takes an activity so that repeated calls read the binding of the fragment shown now on that
     * same screen.
     */
    private fun home(activity: MainActivity = MainScreen.launch()) = (activity.shown() as HomeFragment).binding!!

    @Test
    fun greetingByHourAndGuideProgress() {
        // The ids "a" and "b" are not real step ids, yet the subtitle reads 2/3, so the progress
        // counts the stored ids without matching them against the steps.
        app.getSharedPreferences("display_size_guide", 0).edit().putStringSet("done_ids", setOf("a", "b")).commit()
        val b = home()
        assertEquals("显示设置指南已完成 2/3", b.subtitleText.text.toString())
        // The expected greeting uses the same hour bands at run time: 5–11 morning, 12–13 noon,
        // 14–17 afternoon, any other hour evening.
        val greeting = when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
            in 5..11 -> "早上好"
            in 12..13 -> "中午好"
            in 14..17 -> "下午好"
            else -> "晚上好"
        }
        assertEquals("${greeting}，尊贵的用户", b.greetingText.text.toString())
    }

    @Test
    fun cardsOpenWhatTheyName() {
        val activity = MainScreen.launch()
        // cardThree opens ToolMagnifierActivity with the "medicine" scene, a default zoom of 1.5
        // and a maximum of 2.5.
        home(activity).cardThree.performClick()
        val scene = startedIntent()!!
        assertEquals(ToolMagnifierActivity::class.java.name, scene.component!!.className)
        assertEquals("medicine", scene.getStringExtra("scene_id"))
        assertEquals(1.5f, scene.getFloatExtra("default_zoom", 0f))
        assertEquals(2.5f, scene.getFloatExtra("max_zoom", 0f))
        home(activity).cardFour.performClick()
        assertEquals("newspaper", startedIntent()!!.getStringExtra("scene_id"))
        // A long press opens the contact list, while a plain click on the same card starts a call.
        home(activity).cardSix.performLongClick()
        assertEquals(EmergencyContactActivity::class.java.name, startedClass())
        for ((card, screen) in listOf(
            R.id.cardOne to RuiheHomeFragment::class, R.id.cardTwo to DisplayGuideTabFragment::class,
            R.id.cardFive to FontScaleFragment::class, R.id.cardSeven to HealthManagementFragment::class,
            R.id.footerText to ToolboxFragment::class,
        )) {
            // The tap before this one navigated away, so the test returns to home before each card
            // is tapped.
            activity.go(R.id.homeFragment)
            activity.tap(card)
            assertEquals(screen, activity.shown()::class)
        }
    }

    @Test
    fun callWithoutContactsOpensTheContacts() {
        // With no saved contacts, the card shows a prompt and opens the contact list instead of
        // calling.
        home().cardSix.performClick()
        assertEquals("还没有紧急联系人，请先添加", ShadowToast.getTextOfLatestToast())
        assertEquals(EmergencyContactActivity::class.java.name, startedClass())
    }

    @Test
    fun callAsksForPermissionThenDialsTheDefaultContact() {
        // Only the second contact is marked as default, so the number dialled must be that one and
        // not the first one saved.
        EmergencyContactRepository.saveContact(EmergencyContact("1", "王芳", "女儿", "13800001111"))
        EmergencyContactRepository.saveContact(EmergencyContact("2", "李强", "儿子", "13900002222", isDefault = true))
        val activity = MainScreen.launch()
        home(activity).cardSix.performClick()
        // Before the system permission request, an explanation dialog titled permission_call_title
        // is shown; its positive button sends the request.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.permission_call_title), shadowOf(dialog).title)
        dialog.getButton(BUTTON_POSITIVE).performClick()
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(CALL_PHONE), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(CALL_PHONE)
        // The shadow only records the request, so the result is delivered by hand;
        // grantPermissions comes first so that later permission checks also see CALL_PHONE as
        // granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
        assertEquals("正在呼叫紧急联系人…", ShadowToast.getTextOfLatestToast())
        startedIntent()!!.let {
            assertEquals(Intent.ACTION_CALL, it.action)
            // ACTION_CALL dials at once, using the default contact's number as a tel: URI.
            assertEquals("tel:13900002222", it.dataString)
        }
        // granted now: the next tap dials at once
        home(activity).cardSix.performClick()
        assertEquals("tel:13900002222", startedIntent()!!.dataString)
    }

    @Test
    fun deniedCallPermissionOnlyTells() {
        EmergencyContactRepository.saveContact(EmergencyContact("2", "李强", "儿子", "13900002222", isDefault = true))
        val activity = MainScreen.launch()
        home(activity).cardSix.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        // Sends a denial, which must show a message and must not dial.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_DENIED))
        assertEquals("未获得拨打电话权限", ShadowToast.getTextOfLatestToast())
        // the last screen started is still the permission request: nothing was dialled
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", startedIntent()!!.action)
    }

    @Test
    fun callWithNoDefaultContactOpensTheContacts() {
        // One contact that is not the default counts as no contact; because permission is already
        // granted, the missing default is the only cause of the prompt.
        EmergencyContactRepository.saveContact(EmergencyContact("1", "王芳", "女儿", "13800001111"))
        shadowOf(app).grantPermissions(CALL_PHONE)
        home().cardSix.performClick()
        assertEquals("还没有紧急联系人，请先添加", ShadowToast.getTextOfLatestToast())
        assertEquals(EmergencyContactActivity::class.java.name, startedClass())
    }

    @Test
    fun toolGridOpensItsTools() {
        val grid = home().recyclerView
        // Grid positions 0, 1 and 2 are expected to start the magnifier, the mirror and the
        // calculator, in that order.
        listOf(MagnifierActivity::class, MirrorActivity::class, CalculatorActivity::class).forEachIndexed { i, screen ->
            grid.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            assertEquals(screen.java.name, startedClass())
        }
    }
}
