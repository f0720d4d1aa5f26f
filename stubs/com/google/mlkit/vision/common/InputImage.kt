// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common, not served): it keeps the
// picture as an image file, the form the tesseract stand-in of TextRecognizer reads.
package com.google.mlkit.vision.common

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File

class InputImage private constructor(val file: File) {
    companion object {
        /** A file: Uri is used in place; any other Uri is copied through the content resolver. */
        @JvmStatic
        fun fromFilePath(context: Context, uri: Uri): InputImage {
            if (uri.scheme == "file") return InputImage(File(uri.path!!))
            val file = File.createTempFile("mlkit_input", ".img", context.cacheDir)
            context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            return InputImage(file)
        }

        /** The bitmap is written out as a PNG; the rotation is not applied. */
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int): InputImage {
            val file = File.createTempFile("mlkit_input", ".png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return InputImage(file)
        }
    }
}
