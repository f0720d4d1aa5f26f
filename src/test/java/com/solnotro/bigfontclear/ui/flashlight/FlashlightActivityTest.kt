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
        Shadow.extract<ShadowCameraCharacteristics>(withFlash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        val manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        shadowOf(manager).addCamera("0", withFlash)

        val controller = Robolectric.buildActivity(FlashlightActivity::class.java).setup()
        val b = controller.get().binding
        assertEquals("闪光灯已关闭，点击开启", b.f.text.toString())
        b.b.performClick()
        assertTrue(shadowOf(manager).getTorchMode("0"))
        assertTrue(b.b.isSelected)
        assertEquals("闪光灯已开启，点击关闭", b.f.text.toString())
        b.b.performClick()
        assertFalse(shadowOf(manager).getTorchMode("0"))
        assertFalse(b.b.isSelected)

        shadowOf(b.d).onSeekBarChangeListener.onProgressChanged(b.d, 40, true)
        assertEquals("40%", b.progressText.text.toString())

        // Leaving the page with the torch on turns it off.
        b.b.performClick()
        controller.pause().stop().destroy()
        assertFalse(shadowOf(manager).getTorchMode("0"))
    }
}
