package appstate

import com.tencent.mmkv.MMKV

/**
 * The process-wide holder of the default MMKV instance, filled in FhkjApp.onCreate.
 */
object AppContainer {
    lateinit var mmkv: MMKV
}
