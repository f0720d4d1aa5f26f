/*
 * Login screen that sends each phone, code and agreement edit to LoginViewModel and redraws its
 * controls from every LoginUiState the view model emits. The send-code and login clicks check the
 * phone locally before calling the view model, and login also needs a verify token and the ticked
 * agreement. When a state reports loginSuccess, the activity returns RESULT_OK to its caller and
 * closes. onCreate must inflate the binding before the listeners and the collector run, because
 * both use it.
 */
package com.solnotro.bigfontclear.ui.login

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.databinding.ActivityLoginBinding
import kotlinx.coroutines.launch
import loginui.LoginUiState

/**
 * 登录页Activity
 * 职责：仅负责UI渲染与事件监听
 */
class LoginActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Assigned in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityLoginBinding
    /**
     * Created lazily on first access and scoped to this activity, so it outlives configuration
     * changes.
     */
    val viewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 绑定布局
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 初始化监听器
        initListeners()
        // 监听ViewModel状态流
        collectUiState()
    }

    /**
     * 初始化所有UI事件监听
     */
    private fun initListeners() {
        // 返回按钮点击
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 手机号输入监听
        binding.etPhone.doAfterTextChanged { phone ->
            viewModel.handlePhoneChange(phone?.toString().orEmpty())
        }

        // 验证码输入监听
        binding.etCode.doAfterTextChanged { code ->
            viewModel.handleVerifyCodeChange(code?.toString().orEmpty())
        }

        // 协议复选框状态监听
        binding.cbAgreement.setOnCheckedChangeListener { _, isChecked ->
            viewModel.handleAgreementStateChange(isChecked)
        }

        // 发送验证码按钮
        binding.btnSendCode.setOnClickListener {
            // Only the length is checked: any 11-character text passes, while 10 or 12 characters
            // give null and show the toast.
            val phone = binding.etPhone.text?.toString()?.takeIf { it.length == 11 }
            if (phone == null) {
                Toast.makeText(this, "请输入正确的11位手机号", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            viewModel.sendVerifyCode(phone)
        }

        // 登录按钮
        binding.btnLogin.setOnClickListener {
            validateAndSubmit()
        }

        // 用户协议链接
        binding.tvUserAgreement.setOnClickListener {
            Toast.makeText(this, "用户协议页面即将上线", Toast.LENGTH_SHORT).show()
        }

        // 隐私政策链接
        binding.tvPrivacyPolicy.setOnClickListener {
            Toast.makeText(this, "隐私政策页面即将上线", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 登录按钮点击校验
     */
    private fun validateAndSubmit() {
        // Reads the EditText directly rather than state.phone, so it uses the same length-only
        // rule as the send button.
        val phone = binding.etPhone.text?.toString()?.takeIf { it.length == 11 }
        // The token is read from the current state when the button is clicked. It is null until
        // an SMS code has been typed.
        val verifyToken = viewModel.uiStateFlow.value.verifyToken

        // Checks run in order and only the first failure is shown; with an empty phone and no
        // token, only the phone message appears.
        when {
            phone == null -> Toast.makeText(this, "请输入正确的11位手机号", Toast.LENGTH_SHORT).show()
            verifyToken == null -> Toast.makeText(this, "请完成短信验证码验证", Toast.LENGTH_SHORT).show()
            !binding.cbAgreement.isChecked -> Toast.makeText(this, "请阅读并勾选用户协议与隐私政策", Toast.LENGTH_SHORT).show()
            else -> viewModel.submitLogin(phone, verifyToken)
        }
    }

    /**
     * 监听ViewModel状态流
     */
    private fun collectUiState() {
        lifecycleScope.launch {
            // 安全采集Flow：页面可见性变化时自动停止/恢复
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A StateFlow hands the latest value to each new collector, so the screen is
                // redrawn at once every time it returns to STARTED.
                viewModel.uiStateFlow.collect { state ->
                    renderState(state)
                }
            }
        }
    }

    /**
     * 渲染UI状态
     */
    private fun renderState(state: LoginUiState) {
        // 1. 渲染发送验证码按钮
        val isSendBtnEnabled = state.phone.length == 11
                && state.countdown == 0
                && !state.loading
        // All three conditions must hold; with countdown 30 or loading true the button stays
        // disabled even for a valid phone.
        binding.btnSendCode.isEnabled = isSendBtnEnabled

        // 渲染按钮文本
        val btnText = when {
            // 正在加载中
            state.loading && !state.sendCodeMode -> ""
            // 倒计时中：所有模式都显示倒计时
            state.countdown > 0 -> "${state.countdown}秒"
            // 默认文案
            else -> getString(if (state.sendCodeMode) R.string.btn_voice else R.string.btn_send_code)
        }
        binding.btnSendCode.text = btnText

        // 2. 渲染登录按钮启用状态
        binding.btnLogin.isEnabled = state.phone.length == 11 && !state.loading

        // 3. 渲染加载动画
        binding.progressBar.isVisible = state.loading

        // 4. 渲染错误信息
        binding.tvError.isVisible = state.errorMessage != null
        // A null message hides the view and also clears its text.
        binding.tvError.text = state.errorMessage

        // 5. 登录成功时回传结果并关闭页面
        if (state.loginSuccess) {
            // The caller sees RESULT_OK and the extra login_success set to true.
            setResult(RESULT_OK, Intent().putExtra("login_success", true))
            finish()
        }
    }
}
