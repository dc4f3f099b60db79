/*
 * Saves an HTTP response body as a new file in the public Downloads folder and returns a
 * SavedFileEntity holding its Uri and extension. saveToStorage first checks that external storage
 * is mounted. It then opens an output stream, through MediaStore on Android 10 (Q) and above or
 * through a plain File below that, and copies the body into it. Each file is named by the current
 * time in milliseconds plus the given extension. Failures reach the caller as thrown exceptions.
 */
package app.prefs

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.annotation.RequiresApi
import app.util2.getUriForFile
import com.galtaren.checks.data.model.SavedFileEntity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject
import okhttp3.ResponseBody

class DownloadSaver @Inject constructor(
  private val context: Context,
) {
  private val tag = DownloadSaver::class.java.simpleName


  /**
   * Used below Android 10 and writes straight into the public Downloads directory. For format
   * "pdf" the path ends in <millis>.pdf.
   */
  private fun createLegacyFile(fileFormat: String): Pair<OutputStream?, Uri> {
    val filename = "${Environment.getExternalStoragePublicDirectory(
      Environment.DIRECTORY_DOWNLOADS).toString()}/${System.currentTimeMillis()}.$fileFormat"
    val file = File(filename)
    file.createNewFile()
    return Pair(FileOutputStream(file), file.getUriForFile(context))
  }


  /**
   * Only the MediaStore path can return nulls. The legacy path returns a non-null stream and Uri
   * or throws.
   */
  private fun createOutputStream(fileFormat: String): Pair<OutputStream?, Uri?> =
    when {
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> createMediaStoreEntry(fileFormat)
      else -> createLegacyFile(fileFormat)
    }

  private fun isExternalStorageMounted(): Boolean =
    Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED


  /**
   * Copies the body in 4096-byte chunks and returns true only if every write and the flush
   * succeed. Both streams are closed in finally whatever the outcome, so the caller must not reuse
   * outputStream afterwards.
   */
  private fun writeBody(outputStream: OutputStream?, body: ResponseBody): Boolean =
    try {
      var input: InputStream? = null
      try {
        val fileReader = ByteArray(4096)
        var read: Int? = null
        input = body.byteStream()
        // Each read stores its byte count in read, and the loop ends when read returns -1. Only
        // the bytes actually read are written, so a 10000-byte body might arrive as 4096, 4096 and
        // 1808.
        while (input?.read(fileReader)
            ?.also { read = it } != -1
        ) {
          if (read != null) {
            outputStream?.write(fileReader, 0, read!!)
          }
        }
        outputStream?.flush()
        true
      } catch (e: IOException) {
        e.printStackTrace()
        false
      } finally {
        input?.close()
        outputStream?.close()
      }
    } catch (exception: IOException) {
      false
    }


  @Suppress("BlockingMethodInNonBlockingContext")
  @RequiresApi(Build.VERSION_CODES.Q)
  fun createMediaStoreEntry(fileFormat: String): Pair<OutputStream?, Uri?> {
    val resolver = context.contentResolver
    val contentValues = ContentValues().apply {
      put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
      put(MediaStore.MediaColumns.DISPLAY_NAME, "${System.currentTimeMillis()}.$fileFormat")
    }
    val contentUri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL)
    // Inserting the row creates the Downloads entry, and the stream below is opened on its Uri.
    val uri = resolver.insert(contentUri, contentValues)
    if (uri == null) {
      Log.d(tag, "Could not save content uri")
      return Pair(null, null)
    }
    val outputStream = resolver.openOutputStream(uri)
    return Pair(outputStream, uri)
  }


  fun saveToStorage(responseBody: ResponseBody, fileFormat: String): SavedFileEntity {
    Log.d(tag, "saveToStorage thread: ${Thread.currentThread()}")
    // The check runs before any file or entry is created, so unmounted storage leaves nothing
    // behind.
    if (!isExternalStorageMounted()) {
      throw Exception("External storage is not writable.")
    }

    val fileEntity = SavedFileEntity()
    val outputStream: Pair<OutputStream?, Uri?> = createOutputStream(fileFormat)
    // Covers a failed MediaStore insert and a null stream from openOutputStream.
    if (outputStream.first == null || outputStream.second == null) {
      throw Exception("Unable to write file on external storage")
    }
    fileEntity.uri = outputStream.second
    fileEntity.fileExtension = fileFormat

    if (!writeBody(outputStream.first, responseBody)) {
      throw Exception("Unable to write file on external storage")
    } else {
      return fileEntity
    }
  }
}
