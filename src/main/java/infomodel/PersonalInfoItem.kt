package infomodel

/**
 * One row of the personal-info list: an SDK's name and what it collects, why, and how to control it.
 */
data class PersonalInfoItem(
    val title: String,
    val subtitle: String,
    val content: String,
    val detail: String,
    val extra: String,
    val footer: String,
)
