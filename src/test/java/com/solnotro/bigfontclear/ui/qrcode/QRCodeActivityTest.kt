/*
 * Tests the QR screen, whose two tabs switch between layoutOne and layoutTwo. It covers making a
 * code from the typed Wi-Fi password and asking for the camera before scanning. JUnit creates a
 * new instance for each test, so every test gets its own activity from the field.
 */
package com.solnotro.bigfontclear.ui.qrcode

import android.Manifest.permission.CAMERA
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.solnotro.bigfontclear.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class QRCodeActivityTest {
    private val activity = Robolectric.buildActivity(QRCodeActivity::class.java).setup().get()

    private fun panels() =
        activity.findViewById<View>(R.id.layoutOne).visibility to activity.findViewById<View>(R.id.layoutTwo).visibility

    /**
     * Selecting a tab runs its listener. Idling the main looper then runs anything that listener
     * posted, before the panels are read.
     */
    private fun tab(i: Int) {
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tabsSwitchPanels() {
        // Granting CAMERA first lets tab 1 show its panel without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA)
        assertEquals(View.VISIBLE to View.GONE, panels())
        tab(1)
        assertEquals(View.GONE to View.VISIBLE, panels())
        tab(0)
        assertEquals(View.VISIBLE to View.GONE, panels())
    }

    @Test
    fun myCodeShowsTheTypedPasswordAndAnEmptyFieldGetsNone() {
        val give = activity.findViewById<ImageView>(R.id.ivGive)
        activity.findViewById<View>(R.id.button).performClick()
        assertEquals("请先输入 Wi-Fi 密码", ShadowToast.getTextOfLatestToast())
        assertNull(give.drawable)

        activity.findViewById<EditText>(R.id.editTextWifiPassword).setText("家里wifi-8866")
        activity.findViewById<View>(R.id.button).performClick()
        val code = (give.drawable as BitmapDrawable).bitmap
        // Reads the generated bitmap's ARGB pixels and decodes them with ZXing. The text must
        // equal the typed password exactly, Chinese characters included, so the code carries the
        // bare password.
        val pixels = IntArray(code.width * code.height).also { code.getPixels(it, 0, code.width, 0, 0, code.width, code.height) }
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(code.width, code.height, pixels)))
        assertEquals("家里wifi-8866", QRCodeReader().decode(image).text)
    }

    @Test
    fun scanningAsksForTheCamera() {
        val scan = activity.findViewById<View>(R.id.button)
        tab(1)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(CAMERA, request.requestedPermissions.single())
        // The test delivers the denial itself. The screen then stays on the first panel.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_DENIED))
        assertEquals("需要相机权限才能扫描二维码", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE to View.GONE, panels())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA)
        // With the camera now granted, a click on the view found by the same button id gives the
        // granted toast and switches to layoutTwo.
        scan.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("相机权限已获取", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE to View.VISIBLE, panels())
    }
}
