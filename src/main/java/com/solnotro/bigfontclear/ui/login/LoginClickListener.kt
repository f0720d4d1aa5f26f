/*
 * Handles taps on login screen buttons, choosing the action by `type`. Type 0 checks the phone
 * held in the view model state and launches `sendCode`. Any other value runs the login checks and
 * then launches `login`. It reads and writes `LoginActivity`'s view model state and binding
 * directly.
 */
package com.solnotro.bigfontclear.ui.login

import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.solnotro.bigfontclear.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginClickListener(private val loginActivity: LoginActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Send verification code
            0 -> {
                // The phone comes from the current state snapshot, not from the text field, so it
                // is only as fresh as the last `handlePhoneChange` update.
                val phone = loginActivity.viewModel.uiState.value.phone
                if (!com.solnotro.bigfontclear.ui.login.LoginViewModel.isValidPhone(phone)) {
                    // An invalid phone shows no toast here; the error reaches the screen only
                    // through `errorMessage` in the state.
                    loginActivity.viewModel.uiState.update { state -> state.copy(errorMessage = "请输入正确的手机号") }
                } else {
                    // Launched in `viewModelScope`, so the request is tied to the view model's
                    // lifetime rather than to this click.
                    loginActivity.viewModel.viewModelScope.launch { loginActivity.viewModel.sendCode(phone) }
                }
            }
            // Log in
            else -> {
                // This check only compares length. For example, "1380013800a" passes here but
                // fails `isValidPhone` below, which sets `errorMessage` instead of showing a
                // toast.
                if (loginActivity.viewModel.uiStateFlow.value.phone.length != 11) {
                    Toast.makeText(loginActivity, R.string.login_phone_invalid, Toast.LENGTH_SHORT).show()
                    return
                }
                // The agreement is read from the checkbox itself, not from `agreementChecked` in
                // the state.
                if (!loginActivity.binding.cbAgreement.isChecked) {
                    Toast.makeText(loginActivity, R.string.login_agreement_required, Toast.LENGTH_SHORT).show()
                    return
                }
                val phone = loginActivity.viewModel.uiState.value.phone
                // The code is passed on unchanged; nothing here rejects an empty code.
                val code = loginActivity.viewModel.uiState.value.code
                if (!com.solnotro.bigfontclear.ui.login.LoginViewModel.isValidPhone(phone)) {
                    loginActivity.viewModel.uiState.update { state -> state.copy(errorMessage = "请输入正确的手机号") }
                    return
                }
                loginActivity.viewModel.viewModelScope.launch {
                    loginActivity.viewModel.login(phone, code)
                }
            }
        }
    }
}
