/*
 * Screen that lists seven permissions with their current grant state and opens a system settings
 * page when a permission that is not granted is tapped. PERMISSIONS holds the fixed definitions.
 * refreshPermissions maps each definition to a PermissionItem by checking its grant state and
 * installs a new PermissionAdapter. It runs at the end of onCreate and again in every onResume, so
 * the list reflects changes made in settings after returning. On first launch both calls run, so
 * the list is built twice.
 */
package com.solnotro.bigfontclear.ui.privacy

import permissionmodel.PermissionItem
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.databinding.ActivityPrivacyPermissionBinding

class PrivacyPermissionActivity : AppCompatActivity() {

    lateinit var binding: ActivityPrivacyPermissionBinding
    var permissionList = listOf<PermissionItem>()

    /**
     * Pairs a permission string with the icon, name and description resources shown for it and the
     * Intent started when its row is tapped.
     */
    data class PermissionDef(
        val permission: String,
        val iconRes: Int,
        val nameRes: Int,
        val descRes: Int,
        val intent: Intent
    )

    companion object {
        // List order is display order. The Intents are built once, when the companion object is
        // initialized, and reused on every tap.
        val PERMISSIONS = listOf(
            PermissionDef(
                permission = Manifest.permission.CAMERA,
                iconRes = R.drawable.ic_permission_camera,
                nameRes = R.string.permission_camera_name,
                descRes = R.string.permission_camera_desc,
                intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The package URI points the app-details settings page at the package name
                    // given here, so this string decides which app's page opens.
                    data = Uri.parse("package:com.solnotro.bigfontclear")
                }
            ),
            PermissionDef(
                permission = Manifest.permission.RECORD_AUDIO,
                iconRes = R.drawable.ic_permission_mic,
                nameRes = R.string.permission_mic_name,
                descRes = R.string.permission_mic_desc,
                intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:com.solnotro.bigfontclear")
                }
            ),
            PermissionDef(
                permission = Manifest.permission.ACCESS_FINE_LOCATION,
                iconRes = R.drawable.ic_permission_location,
                nameRes = R.string.permission_location_name,
                descRes = R.string.permission_location_desc,
                intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:com.solnotro.bigfontclear")
                }
            ),
            PermissionDef(
                permission = Manifest.permission.WRITE_SETTINGS,
                iconRes = R.drawable.ic_permission_write_settings,
                nameRes = R.string.permission_write_settings_name,
                descRes = R.string.permission_write_settings_desc,
                intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).apply {
                    // WRITE_SETTINGS is granted on its own system page instead of through the
                    // runtime dialog, so this entry opens ACTION_MANAGE_WRITE_SETTINGS.
                    data = Uri.parse("package:com.solnotro.bigfontclear")
                }
            ),
            PermissionDef(
                permission = Manifest.permission.READ_EXTERNAL_STORAGE,
                iconRes = R.drawable.ic_permission_storage,
                nameRes = R.string.permission_storage_name,
                descRes = R.string.permission_storage_desc,
                intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:com.solnotro.bigfontclear")
                }
            ),
            PermissionDef(
                permission = Manifest.permission.READ_MEDIA_IMAGES,
                iconRes = R.drawable.ic_permission_media,
                nameRes = R.string.permission_media_name,
                descRes = R.string.permission_media_desc,
                intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:com.solnotro.bigfontclear")
                }
            ),
            PermissionDef(
                permission = Manifest.permission.REQUEST_INSTALL_PACKAGES,
                iconRes = R.drawable.ic_permission_install,
                nameRes = R.string.permission_install_name,
                descRes = R.string.permission_install_desc,
                intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                    // Installing unknown apps is allowed on the unknown-sources settings page for
                    // the package, not through a runtime request.
                    data = Uri.parse("package:com.solnotro.bigfontclear")
                }
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; setContentView attaches it after the binding is built.
        val view = layoutInflater.inflate(R.layout.activity_privacy_permission, null, false)
        // Look up each required child view; the first missing one is reported
        binding = run {
            // missingId always holds the id being looked up, so the message names the first view
            // that is missing.
            var missingId = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
            if (ivBack != null) {
                missingId = R.id.recycler_view
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                if (recyclerView != null) {
                    missingId = R.id.tv_title
                    val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                    if (tvTitle != null) {
                        return@run ActivityPrivacyPermissionBinding(
                            view as LinearLayout, ivBack, recyclerView, tvTitle
                        )
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        // The views in the binding belong to this root, so they are on screen once it is set as
        // the content view.
        setContentView(binding.root)

        binding.tvTitle.text = getString(R.string.privacy_permission)
        binding.ivBack.setOnClickListener { finish() }

        // The layout manager and divider are set before refreshPermissions, which only swaps the
        // adapter.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )

        // Builds the first list once the views are ready; onResume rebuilds it again right after.
        refreshPermissions()
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume picks up grants changed on a settings page opened by a tap.
        refreshPermissions()
    }

    fun refreshPermissions() {
        val list = PERMISSIONS.map { def ->
            val granted = when (def.permission) {
                Manifest.permission.WRITE_SETTINGS ->
                    Settings.System.canWrite(this)
                // Before API 26 (O) there is no per-app install grant to query, so the entry
                // always shows as granted.
                Manifest.permission.REQUEST_INSTALL_PACKAGES ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        packageManager.canRequestPackageInstalls()
                    else true
                else ->
                    ContextCompat.checkSelfPermission(this, def.permission) ==
                            PackageManager.PERMISSION_GRANTED
            }
            // getDrawable may return null, which the adapter then shows as an empty icon.
            PermissionItem(
                icon = ContextCompat.getDrawable(this, def.iconRes),
                title = getString(def.nameRes),
                description = getString(def.descRes),
                granted = granted
            )
        }

        // A new adapter replaces the old one on each refresh. The click lambda gets the tapped
        // row's item from this refresh's list.
        val adapter = PermissionAdapter(list) { item ->
            // Open the settings page of the tapped permission when it is not granted yet
            val match = PERMISSIONS.find { def ->
                item.title == getString(def.nameRes) && !item.granted
            }
            // When the tapped permission is granted, match is null and the tap does nothing.
            if (match != null) startActivity(match.intent)
        }
        // Replacing the adapter makes the RecyclerView rebind every row from the new list.
        binding.recyclerView.adapter = adapter
    }
}
