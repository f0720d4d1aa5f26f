/*
 * Immutable login result holding an access token and expires_in.
 */
package com.solnotro.bigfontclear.bean

data class LoginBean(
    val access_token: String, val expires_in: Int
)
