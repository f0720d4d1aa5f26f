/*
 * Registers one camera with a flash in the CameraManager shadow, then drives FlashlightActivity.
 * The toggle switches torch mode on camera "0" and updates the toggle's selected state and label.
 * The seek bar's listener updates the percentage text. Tearing the activity down with the torch on
 * must turn the torch off.
 */
package com.solnotro.bigfontclear.ui.flashlight

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics

@RunWith(RobolectricTestRunner::class)
class FlashlightActivityTest {

    @Test
    fun switchTurnsTheTorchOnAndOffAndTheSliderShowsBrightness() {
        val withFlash = ShadowCameraCharacteristics.newCameraCharacteristics()
        // Sets FLASH_INFO_AVAILABLE to true on the characteristics, so a torch lookup finds camera
        // "0" has a flash unit.
        Shadow.extract<ShadowCameraCharacteristics>(withFlash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        val manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        shadowOf(manager).addCamera("0", withFlash)

        val controller = Robolectric.buildActivity(FlashlightActivity::class.java).setup()
        val b = controller.get().binding
        assertEquals("闪光灯已关闭，点击开启", b.flashlightState.text.toString())
        b.flashlightToggle.performClick()
        assertTrue(shadowOf(manager).getTorchMode("0"))
        assertTrue(b.flashlightToggle.isSelected)
        assertEquals("闪光灯已开启，点击关闭", b.flashlightState.text.toString())
        b.flashlightToggle.performClick()
        assertFalse(shadowOf(manager).getTorchMode("0"))
        assertFalse(b.flashlightToggle.isSelected)

        // Calls the registered listener directly with fromUser true, as a drag would; the label
        // shows the raw progress, so 40 reads 40%.
        shadowOf(b.flashlightSeek).onSeekBarChangeListener.onProgressChanged(b.flashlightSeek, 40, true)
        assertEquals("40%", b.progressText.text.toString())

        // Leaving the page with the torch on turns it off.
        b.flashlightToggle.performClick()
        // pause, stop and destroy run in real lifecycle order, and the torch must be off once they
        // have run.
        controller.pause().stop().destroy()
        assertFalse(shadowOf(manager).getTorchMode("0"))
    }
}
