/*
 * Maps file extensions to MIME subtypes and builds a Uri through which a file can be shared.
 */
package app.util2

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.galtaren.Checks.BuildConfig
import java.io.File

/**
 * Returns only the subtype, so "xlsx" gives "vnd.ms-excel", and any other extension gives null.
 */
internal fun String.getMimeType() = when (this) {
	"pdf" -> "pdf"
	"xls", "xlsx" -> "vnd.ms-excel"
	else -> null
}

/**
 * From Android N on, the FileProvider authority applicationId + ".provider" must be declared in
 * the manifest.
 */
internal fun File.getUriForFile(context: Context): Uri  = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
	Uri.fromFile(this)
} else {
	FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID + ".provider", this)
}
