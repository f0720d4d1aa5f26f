package loginui

/**
 * 登录页的界面状态，LoginViewModel 写入，LoginActivity 渲染。
 */
data class LoginUiState(
    val phone: String = "",
    val code: String = "",
    val agreementChecked: Boolean = false,
    val countdown: Int = 0,
    val loading: Boolean = false,
    /** 已发送过验证码：按钮改为“重新获取” */
    val sendCodeMode: Boolean = false,
    val errorMessage: String? = null,
    val loginSuccess: Boolean = false,
) {
    /** 输入的短信验证码，未输入时为 null */
    val verifyToken: String? get() = code.ifEmpty { null }
}
