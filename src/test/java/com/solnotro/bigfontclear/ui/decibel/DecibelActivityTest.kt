/*
 * Checks DecibelActivity's microphone permission handling and its level readout. The activity asks
 * for RECORD_AUDIO during setup, and the answer helper replays that request with a chosen result.
 * A denial only shows a toast and leaves the back button working. A grant, with ShadowAudioRecord
 * fed fixed samples, must show the level computed from those samples.
 */
package com.solnotro.bigfontclear.ui.decibel

import android.Manifest.permission.RECORD_AUDIO
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.solnotro.bigfontclear.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DecibelActivityTest {
    private val activity = Robolectric.buildActivity(DecibelActivity::class.java).setup().get()

    /**
     * Takes the last permission request the activity made and asserts it asked for the microphone
     * alone. It then calls the activity's own result handler with that request's code and
     * permissions, so the activity's real handling runs.
     */
    private fun answer(result: Int) {
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(RECORD_AUDIO, request.requestedPermissions.single())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    /**
     * Clears the audio source after each test so that no later test reads these samples.
     */
    @After
    fun quiet() = ShadowAudioRecord.clearSource()

    @Test
    fun deniedMicrophoneOnlyTells() {
        answer(PERMISSION_DENIED)
        assertEquals("需要麦克风权限才能使用分贝仪", ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.ivDecibelBack).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun grantedShowsTheLevelOfTheRecordedSamples() {
        // a square wave of amplitude 1000: RMS 1000, 60 dB
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                // Every sample has magnitude 1000, so the RMS is 1000 for any buffer length, and
                // 20·log10(1000) gives exactly 60.
                for (i in 0 until sizeInShorts) audioData[offsetInShorts + i] = if (i % 2 == 0) 1000 else -1000
                return sizeInShorts
            }
        })
        // Granting in the application shadow as well keeps any permission check the activity makes
        // in line with the granted result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO)
        answer(PERMISSION_GRANTED)
        // Advances the main looper by 200 ms so that scheduled reads and the text update run
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals("60 dB", activity.findViewById<TextView>(R.id.tvDecibelLevel).text.toString())
    }
}
