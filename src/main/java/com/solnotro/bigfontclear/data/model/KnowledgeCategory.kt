/*
 * Groups KnowledgeItem entries under one title, and equality compares the title and the whole item
 * list.
 */
package com.solnotro.bigfontclear.data.model

data class KnowledgeCategory(
    val title: String,
    val items: List<KnowledgeItem>,
)
