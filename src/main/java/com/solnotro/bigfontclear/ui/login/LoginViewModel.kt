/*
 * Keeps the login screen's state in one `MutableStateFlow` and runs the two network actions,
 * sending a code and logging in, through `AuthRepository`. Each action first sets `loading` and
 * clears `errorMessage`, then maps the `Success`, `Error` or `NetworkError` result back into the
 * state. A successful send starts a countdown in its own coroutine. A successful login writes the
 * session to `AppContainer.mmkv` before flagging `loginSuccess`. The `handle*` methods copy input
 * into the state, and `sendVerifyCode`/`submitLogin` wrap the suspend functions in
 * `viewModelScope`.
 */
package com.solnotro.bigfontclear.ui.login

import appstate.AppContainer
import loginui.LoginUiState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnotro.bigfontclear.core.network.ApiResult
import com.solnotro.bigfontclear.data.repository.AuthRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {

    /**
     * Created per view model instance, so each screen instance has its own repository.
     */
    private val repository = AuthRepository()

    /**
     * Public and mutable: `LoginClickListener` writes `errorMessage` into it directly.
     * `uiStateFlow` is a read-only view of the same flow, so both always hold the same value.
     */
    val uiState = MutableStateFlow(LoginUiState())
    val uiStateFlow: StateFlow<LoginUiState> = uiState.asStateFlow()

    /**
     * `update` applies the copy atomically, retrying if another coroutine changed the state at the
     * same moment, so concurrent field updates are not lost.
     */
    fun handlePhoneChange(phone: String) = uiState.update { it.copy(phone = phone) }

    fun handleVerifyCodeChange(code: String) = uiState.update { it.copy(code = code) }

    fun handleAgreementStateChange(checked: Boolean) = uiState.update { it.copy(agreementChecked = checked) }

    fun sendVerifyCode(phone: String) {
        viewModelScope.launch { sendCode(phone) }
    }

    fun submitLogin(phone: String, verifyToken: String) {
        viewModelScope.launch { login(phone, verifyToken) }
    }

    /**
     * Suspends until the repository answers; the caller decides which scope it runs in.
     */
    suspend fun sendCode(phone: String) {
        // loading is cleared again on both the success and the error branch.
        uiState.update { it.copy(loading = true, errorMessage = null) }
        when (val result = repository.sendCode(phone)) {
            is ApiResult.Success -> {
                uiState.update { it.copy(loading = false, errorMessage = null, sendCodeMode = true) }
                // Launched separately so `sendCode` returns right away instead of suspending
                // through the whole countdown.
                viewModelScope.launch { startCountdown() }
            }
            is ApiResult.Error -> uiState.update {
                it.copy(loading = false, errorMessage = result.message)
            }
            is ApiResult.NetworkError -> uiState.update { it.copy(loading = false, errorMessage = result.throwable.message) }
        }
    }

    suspend fun login(phone: String, code: String) {
        uiState.update { it.copy(loading = true, errorMessage = null) }
        when (val result = repository.login(phone, code)) {
            is ApiResult.Success -> {
                val access = result.data.accessToken
                val user = result.data.user
                // `user.id` is stored as given, while a null phone, nickname or avatar is stored
                // as an empty string.
                AppContainer.mmkv.encode("user_token", access)
                AppContainer.mmkv.encode("user_id", user.id)
                AppContainer.mmkv.encode("user_phone", user.phone ?: "")
                AppContainer.mmkv.encode("user_nickname", user.nickname ?: "")
                AppContainer.mmkv.encode("user_avatar", user.avatar ?: "")
                // loginSuccess is set only after all session keys have been written.
                uiState.update { it.copy(loading = false, errorMessage = null, loginSuccess = true) }
            }
            is ApiResult.Error -> uiState.update {
                it.copy(loading = false, errorMessage = result.message)
            }
            is ApiResult.NetworkError -> uiState.update { it.copy(loading = false, errorMessage = result.throwable.message) }
        }
    }

    /**
     * Makes 61 updates from 60 down to 0, each followed by a 1000 ms delay. The state shows 0
     * after about 60 s, and the function returns about 1 s later.
     */
    suspend fun startCountdown() {
        for (i in 60 downTo 0) {
            uiState.update { it.copy(countdown = i) }
            delay(1000)
        }
    }

    companion object {
        fun isValidPhone(phone: String): Boolean {
            // For example, "13800138000" gives true, a 10-digit string gives false, and
            // "138-0013800" gives false. `isDigit` accepts any Unicode decimal digit, not just
            // ASCII 0–9.
            return phone.length == 11 && phone.all { it.isDigit() }
        }
    }
}
