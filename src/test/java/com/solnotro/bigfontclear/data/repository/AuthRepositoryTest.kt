/*
 * Drives AuthRepository through the login path after ApiStandIn.start(). getMe fails while no
 * token is stored. sendCode is followed by login with the code that ApiStandIn.codeFor returns for
 * that phone. Once the returned access token is written under user_token in AppContainer.mmkv,
 * getMe must return the same user that login returned.
 */
package com.solnotro.bigfontclear.data.repository

import appstate.AppContainer
import com.solnotro.bigfontclear.ApiStandIn
import com.solnotro.bigfontclear.core.network.ApiResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {

    @Test
    fun meAnswersForTheStoredTokenOnly() = runBlocking {
        ApiStandIn.start()
        val repository = AuthRepository()
        assertTrue(repository.getMe() is ApiResult.Error)

        val phone = "13800000003"
        repository.sendCode(phone)
        val login = repository.login(phone, ApiStandIn.codeFor(phone)!!) as ApiResult.Success
        AppContainer.mmkv.encode("user_token", login.data.accessToken)
        val me = repository.getMe() as ApiResult.Success
        assertEquals(login.data.user, me.data)
        assertEquals(phone, me.data.phone)
    }
}
