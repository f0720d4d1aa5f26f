package permissionmodel

import android.graphics.drawable.Drawable

/**
 * One row of the privacy-permission page and whether the permission is granted now.
 */
data class PermissionItem(
    val icon: Drawable?,
    val title: String,
    val description: String,
    val granted: Boolean,
)
