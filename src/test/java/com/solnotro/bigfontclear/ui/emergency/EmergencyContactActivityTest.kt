/*
 * Walks EmergencyContactActivity through adding, rejecting, editing, setting a default and
 * deleting contacts, using the AlertDialog form that each add or edit opens. It then checks what
 * EmergencyContactRepository holds. Last, it checks that the home screen's sixth card calls the
 * remaining default contact's edited number.
 */
package com.solnotro.bigfontclear.ui.emergency

import android.Manifest.permission.CALL_PHONE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.home.HomeFragment
import com.solnotro.bigfontclear.ui.home.MainScreen
import com.solnotro.bigfontclear.ui.home.MainScreen.shown
import com.solnotro.bigfontclear.ui.home.MainScreen.startedIntent
import contacts.EmergencyContactRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class EmergencyContactActivityTest {
    private val activity = Robolectric.buildActivity(EmergencyContactActivity::class.java).setup().get()
    /**
     * This layout holds one child per saved contact in list order, and tap indexes into it by row.
     */
    private val list = activity.findViewById<LinearLayout>(R.id.llEmergencyContacts)

    /** Fills the open form with the fields given (null leaves one as it is) and saves it. */
    private fun fill(name: String?, relationship: String?, phone: String?) {
        // The latest dialog is the form just opened by add or an edit button, so fill must always
        // follow one of those taps.
        val form = ShadowDialog.getLatestDialog() as AlertDialog
        for ((id, text) in listOf(R.id.etName to name, R.id.etRelationship to relationship, R.id.etPhone to phone)) {
            if (text != null) form.findViewById<EditText>(id)!!.setText(text)
        }
        // Pressing OK saves the form; the idle step after it lets queued main-thread work, such as
        // redrawing the list, finish before the next assertion.
        form.getButton(BUTTON_POSITIVE).performClick()
        MainScreen.idle()
    }

    private fun tap(row: Int, button: Int) = list.getChildAt(row).findViewById<View>(button).performClick()

    private fun add() = activity.findViewById<View>(R.id.btnEmergencyAdd).performClick()

    @Test
    fun addEditDeleteSetDefaultThenHomeDialsIt() {
        add()
        fill("王芳", "女儿", "13800001111")
        add()
        // An empty phone is refused with a toast and adds no row, which is why the count below is
        // 2 and not 3.
        fill("李强", "", "")
        assertEquals("请填写姓名和电话号码", ShadowToast.getTextOfLatestToast())
        add()
        fill("李强", "儿子", "13900002222")
        assertEquals(2, list.childCount)
        // The row label shows the name followed by the relationship in full-width brackets.
        assertEquals("王芳（女儿）", list.getChildAt(0).findViewById<TextView>(R.id.tvName).text.toString())

        tap(0, R.id.btnEdit)
        // Null leaves the prefilled name and relationship as they are, so only the first contact's
        // phone changes.
        fill(null, null, "13800003333")
        tap(1, R.id.btnSetDefault)
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById<View>(R.id.tvDefault).visibility)
        // Deleting the first row leaves only the second contact, which keeps its default mark in
        // the repository.
        tap(0, R.id.btnDelete)
        val left = EmergencyContactRepository.getContacts()
        assertEquals(listOf("李强" to true), left.map { it.name to it.isDefault })
        assertEquals(1, list.childCount)

        tap(0, R.id.btnEdit)
        fill(null, null, "13900004444")
        // CALL_PHONE is granted before the home card is tapped; the started intent's data must be
        // a tel: URI with the default contact's latest number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALL_PHONE)
        (MainScreen.launch().shown() as HomeFragment).binding!!.cardSix.performClick()
        assertEquals("tel:13900004444", startedIntent()!!.dataString)
    }
}
