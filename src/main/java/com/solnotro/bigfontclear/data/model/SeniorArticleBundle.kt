/*
 * Wraps a list of SeniorArticle records into a single value.
 */
package com.solnotro.bigfontclear.data.model

data class SeniorArticleBundle(
    val articles: List<SeniorArticle>,
)
