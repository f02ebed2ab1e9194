/*
 * Gathers file helpers for where the app caches data and stores images, how large a set of
 * directories is, and how to empty one.
 */
package com.veltanor.common.manager

import android.content.Context
import android.os.Environment
import com.veltanor.base.helper.ArrowAppHelper
import java.io.File

object FileManager {
    const val JPG_SUFFIX = ".jpg"

    /**
     * Falls back to the internal cache when there is no external cache directory.
     */
    fun getAppRootDir(): String? =
        (ArrowAppHelper.application.externalCacheDir ?: ArrowAppHelper.application.cacheDir).absolutePath

    fun getImageDirectory(context: Context): File =
        (context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(context.filesDir, "images"))
            .apply { mkdirs() }

    /**
     * Skips null paths and sums the lengths of every file below each remaining path; two files of
     * 100 and 50 bytes give 150.
     */
    fun getTotalCacheSize(context: Context, vararg dirs: String?): Long =
        dirs.filterNotNull().sumOf { dir -> File(dir).walk().filter { it.isFile }.sumOf { it.length() } }

    /**
     * Deletes everything inside the directory but keeps the directory itself; a path that is not a
     * directory lists null, so nothing is deleted.
     */
    fun delAllFile(path: String) {
        File(path).listFiles()?.forEach { it.deleteRecursively() }
    }
}
