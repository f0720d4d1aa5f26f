/*
 * Contact record with all fields non-null, where isDefault is false unless passed.
 */
package com.solnotro.bigfontclear.data.model

data class EmergencyContact(
    val id: String,
    val name: String,
    val relationship: String,
    val phone: String,
    val isDefault: Boolean = false,
)
