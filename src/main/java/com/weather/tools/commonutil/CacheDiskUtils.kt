package com.weather.tools.commonutil

import java.io.File
import java.security.MessageDigest

/**
 * A string cache on disk: one file per key under <cacheDir>/cacheUtils, named by the MD5 of the key
 * (hex), so any key gives a safe file name. Entries do not expire; a value is
 * replaced by the next put under the same key. Reads and writes of one instance are serialised.
 */
class CacheDiskUtils private constructor(private val dirName: String) {
    // Resolved on each use, so an instance never writes under a former Application's cache dir.
    private val dir: File get() = File(Utils.getApp().cacheDir, dirName)

    private fun fileOf(key: String): File = File(
        dir, MessageDigest.getInstance("MD5").digest(key.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    )

    /**
     * A null value removes the entry.
     */
    @Synchronized
    fun put(key: String, value: String?) {
        val file = fileOf(key)
        if (value == null) {
            file.delete()
            return
        }
        try {
            if (!dir.exists()) dir.mkdirs()
            val tmp = File(dir, file.name + ".tmp")
            tmp.writeText(value, Charsets.UTF_8)
            if (!tmp.renameTo(file)) {
                file.writeText(value, Charsets.UTF_8)
                tmp.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns defaultValue when nothing is stored under the key or the file can't be read.
     */
    @JvmOverloads
    @Synchronized
    fun getString(key: String, defaultValue: String? = null): String? {
        val file = fileOf(key)
        if (!file.isFile) return defaultValue
        return try {
            file.readText(Charsets.UTF_8)
        } catch (e: Exception) {
            defaultValue
        }
    }

    @Synchronized
    fun remove(key: String): Boolean = fileOf(key).delete()

    companion object {
        private const val DEFAULT_DIR = "cacheUtils"
        private val instances = HashMap<String, CacheDiskUtils>()

        @JvmStatic
        fun getInstance(): CacheDiskUtils = synchronized(instances) {
            instances.getOrPut(DEFAULT_DIR) {
                CacheDiskUtils(DEFAULT_DIR)
            }
        }
    }
}
