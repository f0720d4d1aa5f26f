/*
 * Splash image record in which every field is nullable.
 */
package com.solnotro.bigfontclear.bean

data class SplashImageBean(
    val contents: String?,
    val id: Int?,
    val image_path: String?,
    val return_url: String?
)
