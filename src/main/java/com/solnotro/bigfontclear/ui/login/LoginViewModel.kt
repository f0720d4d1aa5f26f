package com.solnotro.bigfontclear.ui.login

import storage.AppContainer
import screens.LoginUiState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnotro.bigfontclear.data.repository.AuthRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult

class LoginViewModel : ViewModel() {

    private val repository = AuthRepository()

    val uiState = MutableStateFlow(LoginUiState())
    val uiStateFlow: StateFlow<LoginUiState> = uiState.asStateFlow()

    suspend fun sendCode(phone: String) {
        // isLoading is cleared again on both the success and the error branch.
        uiState.update { it.copy(isLoading = true, error = null) }
        when (val result = repository.sendCode(phone)) {
            is ApiResult.Success -> {
                uiState.update { it.copy(isLoading = false, error = null, codeSent = true) }
                // Runs in viewModelScope, so sendCode returns without waiting for the countdown,
                // and the countdown stops when the ViewModel is cleared.
                viewModelScope.launch { startCountdown() }
            }
            is ApiResult.Error -> uiState.update {
                it.copy(isLoading = false, error = result.message)
            }
        }
    }

    suspend fun login(phone: String, code: String) {
        uiState.update { it.copy(isLoading = true, error = null) }
        when (val result = repository.login(phone, code)) {
            is ApiResult.Success -> {
                val access = result.data.accessToken
                val user = result.data.user
                AppContainer.mmkv.encode("user_token", access)
                AppContainer.mmkv.encode("user_id", user.id)
                // Empty strings replace a null phone, nickname or avatar, so these keys always
                // hold a string after login.
                AppContainer.mmkv.encode("user_phone", user.phone ?: "")
                AppContainer.mmkv.encode("user_nickname", user.nickname ?: "")
                AppContainer.mmkv.encode("user_avatar", user.avatar ?: "")
                // loggedIn is set only after all session keys have been written.
                uiState.update { it.copy(isLoading = false, error = null, loggedIn = true) }
            }
            is ApiResult.Error -> uiState.update {
                it.copy(isLoading = false, error = result.message)
            }
        }
    }

    /**
     * Counts 60 down to 0 with a one-second pause after each value, so 61 updates over about 61
     * seconds, and countdown ends at 0.
     */
    suspend fun startCountdown() {
        for (i in 60 downTo 0) {
            uiState.update { it.copy(countdown = i) }
            delay(1000)
        }
    }

    companion object {
        /**
         * True only for exactly 11 characters that are all digits. isDigit also accepts non-ASCII
         * Unicode digits.
         */
        fun isValidPhone(phone: String): Boolean {
            return phone.length == 11 && phone.all { it.isDigit() }
        }
    }
}
