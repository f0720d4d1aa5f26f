package freezereading

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeIndexStore
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeReadingActivity
import java.io.File
import java.util.UUID

/** FreezeReadingActivity's bottom buttons, picked by kind: 0 export, 1 share, 2 save. */
class FreezeReadingSaveListener(
    val activity: FreezeReadingActivity,
    val imagePath: String,
    val kind: Int,
) : View.OnClickListener {

    private fun filtered(): Bitmap = FreezeFilterRenderer.applyFilter(activity.sourceBitmap, activity.filter)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The filtered image goes to the gallery, under Pictures/BigFontClear from Android 10.
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, "freeze_${System.currentTimeMillis()}.jpg")
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/BigFontClear")
                    }
                }
                val exported = runCatching {
                    val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
                    activity.contentResolver.openOutputStream(uri)!!.use { filtered().compress(Bitmap.CompressFormat.JPEG, 95, it) }
                }.getOrDefault(false)
                Toast.makeText(activity, if (exported) R.string.freeze_exported else R.string.freeze_export_failed, Toast.LENGTH_SHORT).show()
            }
            1 -> {
                // The filtered image is written to the cache and handed out through the FileProvider.
                val file = File(activity.cacheDir, "shared/freeze_share.jpg")
                file.parentFile?.mkdirs()
                file.outputStream().use { filtered().compress(Bitmap.CompressFormat.JPEG, 95, it) }
                val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
                val send = Intent(Intent.ACTION_SEND).apply {
                    type = "image/jpeg"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                activity.startActivity(Intent.createChooser(send, activity.getString(R.string.freeze_share_title)))
            }
            else -> {
                // The original image is kept with the filter id, so the frame opens again with the
                // same filter over the unfiltered picture. Saving again updates the same entry.
                val id = activity.frameId ?: UUID.randomUUID().toString()
                val dir = File(activity.filesDir, "freeze_reading").apply { mkdirs() }
                val stored = File(dir, "$id.jpg")
                if (File(imagePath).absolutePath != stored.absolutePath) {
                    File(imagePath).copyTo(stored, overwrite = true)
                }
                val frame = SavedReadingFrame(
                    id, stored.absolutePath, activity.filter.id, activity.scene.key,
                    activity.binding.etNote.text.toString(), System.currentTimeMillis(),
                )
                val index = ArrayList(FreezeIndexStore.loadIndex(activity).filter { it.id != id })
                index.add(frame)
                FreezeIndexStore.saveIndex(activity, index)
                activity.frameId = id
                activity.binding.btnDelete.visibility = View.VISIBLE
                Toast.makeText(activity, R.string.freeze_saved, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
