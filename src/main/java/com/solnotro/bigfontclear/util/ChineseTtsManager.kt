package com.solnotro.bigfontclear.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.actions.TagThunk
import com.k2fsa.sherpa.onnx.OfflineTts
import com.solnotro.bigfontclear.R
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executors

/**
 * Offline Chinese speech. init builds the sherpa-onnx engine (TagThunk 13) on the worker thread;
 * text asked for meanwhile waits in pendingText until processQueue. Each text is turned into
 * samples and played through an AudioTrack on the same worker, one at a time. The callbacks may
 * run on any thread.
 */
class ChineseTtsManager(val context: Context) {

    val mainHandler = Handler(Looper.getMainLooper())
    var sherpaEngine: OfflineTts? = null
    @Volatile var isInitialized = false
    @Volatile var isInitializing = false
    @Volatile var isInitFailed = false
    /** Cleared to stop: playback ends at the next piece written. */
    @Volatile var isSpeaking = false
    @Volatile var pendingText: String? = null
    @Volatile private var utterance = 0

    var onDownloadingChanged: ((Boolean) -> Unit)? = null
    var onStart: (() -> Unit)? = null
    var onComplete: (() -> Unit)? = null
    var onError: ((String) -> Unit)? = null
    /** Preparation step of the engine (TagHandler 18); modelName names the voice it loads. */
    var onProgress: ((Int) -> Unit)? = null
    val modelName = "vits-piper-zh_CN-xiao_ya-medium-int8"

    val isReady: Boolean get() = isInitialized
    val initFailed: Boolean get() = isInitFailed

    private val worker = Executors.newSingleThreadExecutor { Thread(it, "ChineseTtsManager").apply { isDaemon = true } }

    fun init() {
        if (isInitialized || isInitializing) return
        isInitializing = true
        isInitFailed = false
        onDownloadingChanged?.invoke(true)
        worker.execute {
            TagThunk(this, 13).invoke()
            isInitializing = false
            onDownloadingChanged?.invoke(false)
        }
    }

    /** Speaks the text waiting since init, if any. */
    fun processQueue() {
        val text = pendingText ?: return
        pendingText = null
        speakNow(text)
    }

    fun handleTtsFailure(e: Exception) {
        isSpeaking = false
        pendingText = null
        Log.e("ChineseTtsManager", "TTS failed", e)
        onError?.invoke(context.getString(R.string.ocr_speak_tts_unavailable))
    }

    /** A newer text replaces one still waiting or playing. */
    fun speakNow(text: String) {
        val id = ++utterance
        isSpeaking = true
        onStart?.invoke()
        worker.execute {
            try {
                val audio = sherpaEngine!!.generate(text)
                play(id, audio.samples, audio.sampleRate)
                if (id == utterance) {
                    isSpeaking = false
                    onComplete?.invoke()
                }
            } catch (e: Exception) {
                handleTtsFailure(e)
            }
        }
    }

    private fun play(id: Int, samples: FloatArray, sampleRate: Int) {
        if (!isSpeaking || id != utterance) return
        val pcm = ByteBuffer.allocate(samples.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        samples.forEach { pcm.putShort((it.coerceIn(-1f, 1f) * Short.MAX_VALUE).toInt().toShort()) }
        val bytes = pcm.array()
        val track = AudioTrack.Builder()
            .setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
            .setAudioFormat(
                AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(sampleRate).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build()
            )
            .setBufferSizeInBytes(AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT))
            .setTransferMode(AudioTrack.MODE_STREAM)
            .build()
        track.play()
        var offset = 0
        while (isSpeaking && id == utterance && offset < bytes.size) {
            val written = track.write(bytes, offset, minOf(4096, bytes.size - offset))
            if (written <= 0) break
            offset += written
        }
        track.stop()
        track.release()
    }

    fun release() {
        isSpeaking = false
        pendingText = null
        sherpaEngine = null
        worker.shutdown()
    }
}
