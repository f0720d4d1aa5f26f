package compat

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

object VibrationUtils {
    /** A one-shot waveform: [timings] alternate off and on durations in ms, starting with off. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun createWaveform(timings: LongArray): VibrationEffect = VibrationEffect.createWaveform(timings, -1)
}
