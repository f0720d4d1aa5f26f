package com.solnotro.bigfontclear.data.mock

import r0.b

/**
 * 学习笔记领域模型。
 */
data class StudyNote(
    @b("id")
    val id: String,
    @b("title")
    val title: String,
    @b("content")
    val content: String,
    @b("category")
    val category: String,
    @b("sourceType")
    val sourceType: String,
    @b("sourceRefId")
    val sourceRefId: String?,
    @b("needReview")
    val needReview: Boolean,
    @b("reviewCount")
    val reviewCount: Int,
    @b("lastReviewedAt")
    val lastReviewedAt: Long,
    @b("syncStatus")
    val syncStatus: String,
    @b("createdAt")
    val createdAt: Long,
    @b("updatedAt")
    val updatedAt: Long
) {
    /**
     * Parsed from the raw category string on every read rather than stored, so it always tracks
     * category.
     */
    val categoryType: NoteCategory
        get() = NoteCategory.parse(category)

    /**
     * Parsed from sourceType on every read; keep both strings as the persisted source of truth.
     */
    val sourceTypeValue: NoteSourceType
        get() = NoteSourceType.parse(sourceType)
}
