/*
 * Checks that starting the application sets up its globals. The instance holder, the context
 * holder and the helper library's app all point at the same application, and stored values work
 * through both the MMKV holder and StorageManager.
 */
package com.solnotro.bigfontclear

import appstate.AppContainer
import com.hh.hhlib.HhLib
import com.solnotro.bigfontclear.core.storage.StorageManager
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun onCreateReadiesTheGlobals() {
        val app = RuntimeEnvironment.getApplication() as FhkjApp
        assertSame(app, FhkjApp.instance)
        assertSame(app, FhkjApp.context)
        assertSame(app, HhLib.app)
        // The holder is the default MMKV, which keeps its values in the app's preferences.
        AppContainer.mmkv.encode("user_token", "t-1")
        assertEquals("t-1", MMKV.defaultMMKV().decodeString("user_token"))
        // The StorageManager calls run inside runBlocking, so the read sees the completed write.
        runBlocking {
            StorageManager.setSelectedCity("杭州")
            assertEquals("杭州", StorageManager.getSelectedCity())
        }
    }
}
