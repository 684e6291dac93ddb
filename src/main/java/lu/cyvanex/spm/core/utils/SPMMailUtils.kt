/*
 * Copies the content behind a content Uri into the app cache directory under a name that does not
 * clash, and returns the new file's path. Also formats byte counts and deletes cached attachment
 * files. The clash check and both delete methods find cache files by exact name. The deletes only
 * act on attachments whose path contains the cache directory path.
 */
package lu.cyvanex.spm.core.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import lu.cyvanex.spm.data.models.mailbox.SPMMailAttachment
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object SPMMailUtils {

    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri): String {
        // Delegates with the arguments in the order getDistantFilePath expects.
        return getDistantFilePath(uri, context)
    }

    @JvmStatic
    fun getDistantFilePath(uri: Uri, context: Context): String {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        val nameIndex = cursor!!.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        cursor.moveToFirst()
        // File(...).name keeps only the last segment of the provider's display name, so "a/b.pdf"
        // becomes "b.pdf".
        var tempFileName = File(cursor.getString(nameIndex)).name
        val fileName = tempFileName
        var i =1
        // Prefixes a counter until no cache file has that name: if "doc.pdf" exists, it tries "(1)
        // doc.pdf", then "(2) doc.pdf", always prefixing the original name.
        while (checkIfFileExistInCache(tempFileName, context)) {
            tempFileName = "($i) $fileName"
            i++
        }
        val file = File(context.cacheDir, tempFileName)
        try {
            // Rejects any name whose canonical parent is not the cache directory, such as one that
            // resolves outside it. The thrown IOException is handled by the catch below.
            if (file.canonicalFile.parentFile != context.cacheDir.canonicalFile) {
                throw IOException("Invalid file name: $tempFileName")
            }
            val inputStream = context.contentResolver.openInputStream(uri)
            inputStream!!.use {
                val output = FileOutputStream(file)
                output.use {
                    // The buffer size is available() clamped between DEFAULT_BUFFER_SIZE and 1
                    // MiB.
                    val buf = ByteArray(Math.min(Math.max(inputStream.available(), DEFAULT_BUFFER_SIZE), 1024 * 1024))
                    var len: Int
                    // Copies until read returns a non-positive count; read returns -1 at end of
                    // stream.
                    while (inputStream.read(buf).also { len = it } > 0) {
                        output.write(buf, 0, len)
                    }
                    output.flush()
                    inputStream.close()
                    output.close()
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            cursor.close()
            throw e
        }
        cursor.close()
        return file.path
    }

    @JvmStatic
    fun bytesConverter(bytes :Long) :String {
        val kiloBytes = bytes / 1024.0
        val megaBytes = kiloBytes/1024
        val formattedBytes: String = if(megaBytes < 1){
            "(" + String.format("%.2f", kiloBytes) + "Ko" + ")"
        }else{
            "(" + String.format("%.2f", megaBytes) + "Mo" + ")"
        }
        return formattedBytes
    }

    /**
     * A null context or an unlistable cache directory gives false; names are compared exactly and
     * case-sensitively.
     */
    private fun checkIfFileExistInCache(fileName: String, context: Context?): Boolean {
        val listFiles = context?.cacheDir?.listFiles()?.asList()
        listFiles?.let {
            it.forEach {
                if (it.name == fileName) {
                    return true
                }
            }
        } ?: kotlin.run {
            return false
        }
        return false
    }

    @JvmStatic
    fun deleteFileFromCache(list: ArrayList<SPMMailAttachment>, context: Context?) {
        val listFiles = context?.cacheDir?.listFiles()?.asList()
        val cachePath = context?.cacheDir?.absolutePath
        cachePath?.let { cacheDir ->
            list.forEach { selectedFile ->
                if (selectedFile.file.path.contains(cacheDir)) {
                    listFiles?.let {
                        it.forEach {
                            if (it.name == selectedFile.file.name) {
                                it.delete()
                            }
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    fun deleteOneFileFromCache(item: SPMMailAttachment, context: Context?) {
        val listFiles = context?.cacheDir?.listFiles()?.asList()
        val cachePath = context?.cacheDir?.absolutePath
        cachePath?.let { cacheDir ->
            if (item.file.path.contains(cacheDir)) {
                listFiles?.let {
                    it.forEach {
                        if (it.name == item.file.name) {
                            it.delete()
                        }
                    }
                }
            }
        }
    }

}
