/*
 * Holds one article's text fields; both flags default to false and action to null.
 */
package com.solnotro.bigfontclear.data.model

data class SeniorArticle(
    val id: String,
    val title: String,
    val category: String,
    val summary: String,
    val body: String,
    val homeFeatured: Boolean = false,
    val seenRelated: Boolean = false,
    val action: String? = null,
)
