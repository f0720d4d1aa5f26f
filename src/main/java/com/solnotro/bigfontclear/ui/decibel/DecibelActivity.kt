/*
 * Measures sound level. Once RECORD_AUDIO is granted, startRecording opens a mono 16-bit recorder
 * at 44100 Hz and posts sampler on the main handler. The sampler reposts itself every 100 ms and
 * turns each read into a dB value with levelOf. audioRecord, buffer and handler are shared by
 * startRecording, sampler and onDestroy, and onDestroy stops the loop before it releases the
 * recorder.
 */
package com.solnotro.bigfontclear.ui.decibel

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import app.clicklisteners.ActionClickListener
import app.task.SwitchCallback
import com.solnotro.bigfontclear.R
import kotlin.math.log10
import kotlin.math.sqrt

/**
 * Sound level meter: with the microphone allowed, shows the level of what it hears in dB.
 */
class DecibelActivity : AppCompatActivity() {
    companion object {
        private const val SAMPLE_RATE = 44100

        /** 20·log10 of the samples' RMS (dB over one step of 16-bit audio); silence is 0. */
        @JvmStatic
        fun levelOf(samples: ShortArray, count: Int): Int {
            // Each sample is squared as a Double, so the sum of a whole buffer of full-scale
            // samples cannot overflow.
            var sum = 0.0
            for (i in 0 until count) sum += samples[i].toDouble() * samples[i]
            val rms = sqrt(sum / count)
            // An rms of 1 or less gives 0. This also covers count 0, where sum/count is NaN and
            // the comparison is false. For example, samples all ±1000 give an rms of 1000, and
            // 20·log10(1000) = 60.
            return if (rms > 1) (20 * log10(rms)).toInt() else 0
        }
    }

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), SwitchCallback(this, 1))
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var levelView: TextView
    private var audioRecord: AudioRecord? = null
    /**
     * Empty until startRecording sizes it; sampler never reads it before then, because audioRecord
     * is still null.
     */
    private var buffer = ShortArray(0)

    // Every 100 ms, takes what the microphone has gathered without waiting and shows its level.
    private val sampler = object : Runnable {
        override fun run() {
            // With no recorder, the runnable returns without reposting, which ends the loop.
            val record = audioRecord ?: return
            // A non-blocking read returns only what is ready, which may be 0, or a negative error
            // code; the count > 0 check skips both and keeps the last shown level.
            val count = record.read(buffer, 0, buffer.size, AudioRecord.READ_NON_BLOCKING)
            if (count > 0) levelView.text = getString(R.string.decibel_level, levelOf(buffer, count))
            handler.postDelayed(this, 100)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_decibel)
        levelView = findViewById(R.id.tvDecibelLevel)
        levelView.text = getString(R.string.decibel_level, 0)
        findViewById<ImageView>(R.id.ivDecibelBack).setOnClickListener(ActionClickListener(this, 2))

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startRecording()
        } else {
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    // Only called with RECORD_AUDIO granted: from onCreate's check or SwitchCallback's granted result.
    @SuppressLint("MissingPermission")
    fun startRecording() {
        // Guards against a second recorder and a second sampler loop if both paths call this.
        if (audioRecord != null) return
        val size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        // getMinBufferSize counts bytes and each 16-bit sample takes two, so the buffer holds
        // size/2 shorts. The recorder itself is given twice the minimum.
        buffer = ShortArray(size / 2)
        audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size * 2
        ).also { it.startRecording() }
        handler.post(sampler)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the posted sampler first means no later run reads a released recorder.
        handler.removeCallbacks(sampler)
        audioRecord?.run {
            stop()
            release()
        }
        audioRecord = null
    }
}
