/*
 * Writes data to storage. saveImageToLocal stores a Bitmap as a full-quality JPEG in a given
 * folder under a given name, and saveTextFile puts text into the Downloads collection. Below
 * Android Q the text path checks WRITE_EXTERNAL_STORAGE, then save replaces any existing file
 * through createFile and createDir and writes the bytes. On Q and later it inserts a MediaStore
 * row and writes through the content resolver, removing the row if the write throws. Both public
 * methods return null on the failures they catch.
 */
package com.hh.hhlib.util;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileSaveUtil {


    public static String saveImageToLocal(Bitmap bmp, String fileName, String path) {
        // ".jpg" is appended, so fileName "photo" with path "dir" gives dir/photo.jpg.
        String fileImaName = fileName + ".jpg";
        File file = new File(path, fileImaName);

        FileOutputStream fileOS = null;
        try {
            // creates the parent folders; the directory made at the file's own path is removed right after
            file.mkdirs();
            if (file.exists()) {
                file.delete();
            } else {
                file.createNewFile();
            }
            // Opening the stream creates the file or truncates an existing one, whichever branch
            // ran above.
            fileOS = new FileOutputStream(file.getAbsoluteFile());
            // Quality 100 is the highest JPEG quality setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOS);

            fileOS.flush();
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {

            if (fileOS != null) {
                try {
                    fileOS.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private static boolean createDir(File file) {
        if (file == null) return false;
        // An existing path counts as success only when it is a directory.
        if (file.exists()) return file.isDirectory();
        return file.mkdirs();
    }

    private static boolean createFile(File file, boolean overwrite) {
        if (file == null) return false;
        // With overwrite the old file must be deleted before it is recreated; without it, an
        // existing regular file counts as success.
        if (file.exists()) {
            if (overwrite) {
                if (!file.delete()) return false;
            } else return file.isFile();
        }
        // A file whose path has no parent fails here, since createDir returns false for null.
        if (!createDir(file.getParentFile())) return false;
        try {
            // createNewFile returns false if the file already exists, for example when another
            // writer created it after the check above.
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean isGranted(Context context) {
        return ContextCompat.checkSelfPermission(
                context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean save(File file, String content) {
        if (!createFile(file, true)) {
            Log.e("FileSaveUtil", "create or delete file <$file> failed.");
            return false;
        }
        FileOutputStream fstrm = null;
        try {
            fstrm = new FileOutputStream(file);
            // getBytes encodes with the platform default charset.
            fstrm.write(content.getBytes());
            fstrm.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fstrm != null) try {
                fstrm.close();
            } catch (IOException e) {
            }
        }
        // Reached only when opening or writing the stream threw.
        return false;
    }

    public static Uri saveTextFile(Context context, String content, String displayName) {
        OutputStream out = null;
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!isGranted(context)) {
                Log.e("FileSaveUtil", "save to file need storage permission");
                return null;
            }
            File textFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    System.currentTimeMillis() + ".txt");
            if (!save(textFile, content)) return null;
            else if (textFile.exists()) return Uri.parse("file://" + textFile.getAbsolutePath());
            else return null;
        } else {
            // Android Q and later write through MediaStore
            Uri textUri = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                    ? MediaStore.Downloads.EXTERNAL_CONTENT_URI
                    : MediaStore.Downloads.INTERNAL_CONTENT_URI;
            ContentValues values = new ContentValues();
            values.put(MediaStore.Downloads.MIME_TYPE, "text/plain");
            values.put(MediaStore.Downloads.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, displayName);
            // insert returns the new row's Uri, or null if the row could not be created.
            Uri uri = context.getContentResolver().insert(textUri, values);
            if (uri == null) return null;

            try {
                out = context.getContentResolver().openOutputStream(uri);
                if (out != null) {
                    out.write(content.getBytes());
                    out.flush();
                }
                return uri;
            } catch (Exception e) {
                e.printStackTrace();
                // Deleting the inserted row keeps a failed write from leaving an empty Downloads
                // entry.
                context.getContentResolver().delete(uri, null, null);
                return null;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }
}
