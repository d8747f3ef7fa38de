/*
 * File helpers covering size constants, a checked single-file copy, quiet closing, suffix
 * extraction, recursive size totals and directory or storage checks. copyFile validates the
 * source, the destination and its parent directory before handing off to doCopyFile. doCopyFile
 * streams the data through FileChannels, closes everything through closeQuietly and then compares
 * file lengths.
 */
package com.util

import android.os.Environment
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.channels.FileChannel

object FileUtils {
    val ONE_KB: Long = 1024
    val ONE_MB: Long = ONE_KB * ONE_KB

    /**
     * 30 × 1048576 = 31457280 bytes per transferFrom call.
     */
    private val FILE_COPY_BUFFER_SIZE: Long = ONE_MB * 30

    val ONE_GB: Long = ONE_KB * ONE_MB

    val FILE_SUFFIX_APK = "apk"
    val FILE_SUFFIX_LOG = "log"
    val FILE_SUFFIX_CACHE = "cache"
    val FILE_SUFFIX_THUNB = "thumb"

    @JvmOverloads
    @Throws(IOException::class)
    fun copyFile(srcFile: File?, destFile: File?, preserveFileDate: Boolean = true) {
        if (srcFile == null) throw NullPointerException("Source must not be null")
        if (destFile == null) throw NullPointerException("Destination must not be null")
        if (!srcFile.exists()) {
            throw FileNotFoundException("Source '" + srcFile + "' does not exist")
        }
        if (srcFile.isDirectory) {
            throw IOException("Source '" + srcFile + "' exists but is a directory")
        }
        // Canonical paths catch the same file reached through different relative paths or
        // symlinks. Opening the output stream on such a file would truncate the source.
        if (srcFile.canonicalPath == destFile.canonicalPath) {
            throw IOException("Source '" + srcFile + "' and destination '" + destFile + "' are the same")
        }
        val parentFile = destFile.parentFile
        if (parentFile != null) {
            // mkdirs returns false when the directory already exists, so isDirectory is checked
            // before failing.
            if (!parentFile.mkdirs() && !parentFile.isDirectory) {
                throw IOException("Destination '$parentFile' directory cannot be created")
            }
        }
        if (destFile.exists() && !destFile.canWrite()) {
            throw IOException("Destination '$destFile' exists but is read-only")
        }
        doCopyFile(srcFile, destFile, preserveFileDate)
    }

    // copies in chunks of at most FILE_COPY_BUFFER_SIZE bytes
    @Throws(IOException::class)
    private fun doCopyFile(srcFile: File, destFile: File, preserveFileDate: Boolean) {
        if (destFile.exists() && destFile.isDirectory) {
            throw IOException("Destination '$destFile' exists but is a directory")
        }
        var fis: FileInputStream? = null
        var fos: FileOutputStream? = null
        var input: FileChannel? = null
        var output: FileChannel? = null
        try {
            fis = FileInputStream(srcFile)
            fos = FileOutputStream(destFile)
            input = fis.channel
            output = fos.channel
            var size = input.size()
            var pos: Long = 0
            var count: Long
            while (pos < size) {
                // A 70 MB file is sent as 30, 30 and 10 MB chunks. pos advances by the byte count
                // transferFrom reports, so a short transfer continues from the new position.
                count = (size - pos).let { if (it > FILE_COPY_BUFFER_SIZE) FILE_COPY_BUFFER_SIZE else it }
                pos += output.transferFrom(input, pos, count)
            }
        } finally {
            // Channels are closed before their streams. closeQuietly ignores null, so this cleanup
            // also works when opening failed partway.
            closeQuietly(output)
            closeQuietly(fos)
            closeQuietly(input)
            closeQuietly(fis)
        }
        // Comparing lengths after the streams are closed detects a copy that ended short.
        if (srcFile.length() != destFile.length()) {
            throw IOException("Failed to copy full contents from '$srcFile' to '$destFile'")
        }
        if (preserveFileDate) {
            destFile.setLastModified(srcFile.lastModified())
        }
    }

    fun closeQuietly(output: OutputStream?) {
        closeQuietly(output as Closeable?)
    }

    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ioe: IOException) { // ignore
        }
    }

    /**
     * Returns the text after the last dot, so "a.tar.gz" gives "gz". A name without a dot is
     * returned whole, because lastIndexOf gives -1 and the substring starts at 0. Null input gives
     * null.
     */
    fun getFieSuffix(file: File?): String? {
        if (file == null) {
            return null
        }
        val name = file.name
        return name.substring(name.lastIndexOf(".") + 1)
    }

    /**
     * 取指定文件夹下的所有文件的大小累计
     */
    fun getFileSize(file: File?): Long {
        var size = 0L
        if (file == null || !file.exists()) { //空文件判定
            return size
        }
        // Directories sum their children recursively. An empty or unlistable directory falls back
        // to its own length().
        if (file.isDirectory) { //文件夹，就循环递归
            val files = file.listFiles() // 文件夹，就循环递归
            if (files != null && files.size != 0) {
                for (f in files) {
                    size = size + getFileSize(f)
                }
            } else {
                try {
                    size = file.length()
                } catch (e: Exception) {
                }
            }
        } else {
            try {
                size = file.length()
            } catch (e: Exception) {
            }
        }
        return size
    }


    /**
     * 是否是空文件夹
     */
    fun isBlankDirectory(file: File): Boolean {
        // True for an existing directory whose listing is null or empty. False for plain files and
        // missing paths.
        if (file.exists() && file.isDirectory) {
            if (file.listFiles() == null) {
                return true
            }
            if (file.listFiles().size == 0) {
                return true
            }
        }
        return false
    }

    /**
     * [sdcard 是否可用]
     */
    fun checkSDCardAvailable(): Boolean {
        // Only the MEDIA_MOUNTED state counts as available, so read-only mounts return false.
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }


}
