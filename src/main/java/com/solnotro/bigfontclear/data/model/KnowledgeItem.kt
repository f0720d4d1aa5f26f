/*
 * One title and its content text, both non-null, with no JSON key mapping.
 */
package com.solnotro.bigfontclear.data.model

data class KnowledgeItem(
    val title: String,
    val content: String,
)
