// Stand-in for sherpa-onnx's offline text-to-speech (com.k2fsa.sherpa.onnx, not served; its engine
// is native code): it reads no model files. generate hands the text to Debian's `espeak-ng` (package
// espeak-ng) with its Mandarin voice and returns the WAV's samples and sample rate.
package com.k2fsa.sherpa.onnx

import android.content.res.AssetManager
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class OfflineTtsVitsModelConfig(
    val model: String,
    val lexicon: String,
    val tokens: String,
    val dataDir: String,
    val noiseScale: Float,
    val noiseScaleW: Float,
    val lengthScale: Float,
)

data class OfflineTtsModelConfig(
    val vits: OfflineTtsVitsModelConfig,
    val numThreads: Int,
    val debug: Boolean,
    val provider: String,
)

data class OfflineTtsConfig(
    val model: OfflineTtsModelConfig,
    val ruleFsts: String,
    val maxNumSentences: Int,
    val silenceScale: Float,
)

class GeneratedAudio(val samples: FloatArray, val sampleRate: Int)

class OfflineTts(assetManager: AssetManager? = null, val config: OfflineTtsConfig) {

    fun generate(text: String, sid: Int = 0, speed: Float = 1.0f): GeneratedAudio {
        val input = File.createTempFile("tts", ".txt")
        val wav = File.createTempFile("tts", ".wav")
        try {
            input.writeText(text)
            // espeak-ng speaks 175 words a minute by default; a larger lengthScale speaks slower.
            val rate = (175 * speed / config.model.vits.lengthScale).toInt()
            val process = ProcessBuilder("espeak-ng", "-v", "cmn", "-s", "$rate", "-w", wav.path, "-f", input.path)
                .redirectErrorStream(true)
                .start()
            val log = process.inputStream.readBytes().toString(Charsets.UTF_8)
            check(process.waitFor() == 0) { "espeak-ng failed: $log" }
            return readWav(ByteBuffer.wrap(wav.readBytes()).order(ByteOrder.LITTLE_ENDIAN))
        } finally {
            input.delete()
            wav.delete()
        }
    }

    /** 16-bit PCM mono WAV: the "fmt " chunk gives the rate, the "data" chunk the samples. */
    private fun readWav(buf: ByteBuffer): GeneratedAudio {
        var sampleRate = 0
        var pos = 12
        while (pos + 8 <= buf.limit()) {
            val id = String(ByteArray(4) { buf.get(pos + it) }, Charsets.US_ASCII)
            val size = buf.getInt(pos + 4)
            if (id == "fmt ") sampleRate = buf.getInt(pos + 12)
            if (id == "data") {
                val count = minOf(size, buf.limit() - pos - 8) / 2
                return GeneratedAudio(FloatArray(count) { buf.getShort(pos + 8 + it * 2) / 32768f }, sampleRate)
            }
            pos += 8 + size
        }
        error("no audio data from espeak-ng")
    }
}
