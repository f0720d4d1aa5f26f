/*
 * Holds one study note as Gson reads it from JSON, keeping category and source type as raw strings
 * alongside review counters and Long timestamps.
 */
package com.solnotro.bigfontclear.data.mock

import com.google.gson.annotations.SerializedName

/**
 * 学习笔记领域模型。
 */
data class StudyNote(
    @SerializedName("id")
    val noteId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("category")
    val category: String,
    @SerializedName("sourceType")
    val sourceType: String,
    @SerializedName("sourceRefId")
    val sourceRefId: String?,
    @SerializedName("needReview")
    val needReview: Boolean,
    @SerializedName("reviewCount")
    val reviewCount: Int,
    @SerializedName("lastReviewedAt")
    val lastReviewedAt: Long,
    @SerializedName("syncStatus")
    val syncStatus: String,
    @SerializedName("createdAt")
    val createdAt: Long,
    @SerializedName("updatedAt")
    val updatedAt: Long
) {
    /**
     * Parsed anew from the raw category string on every read; with no backing field, Gson neither
     * writes nor reads it.
     */
    val categoryType: NoteCategory
        get() = NoteCategory.parse(category)

    /**
     * Likewise derived from sourceType on each access, so it tracks the stored string.
     */
    val sourceTypeValue: NoteSourceType
        get() = NoteSourceType.parse(sourceType)
}
