package com.weather.live.ui.map

import android.content.Context
import android.util.LruCache
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

/**
 * A tile provider that loads each tile from the URL getTileUrl gives, with OkHttp, and keeps the
 * bytes in memory and in the cache directory. Radar frame URLs carry the frame path, so one URL
 * always names the same image and a cached copy never goes stale while its frame is listed.
 */
abstract class CachingUrlTileProvider(
    context: Context,
    private val width: Int,
    private val height: Int
) : TileProvider {

    private val cacheDir = File(context.cacheDir, "radar_tiles")

    /** Null when the tile has no image yet (e.g. the frame host is not known): no tile is drawn. */
    abstract fun getTileUrl(x: Int, y: Int, z: Int): String?

    /**
     * Null means the download failed and the map may ask again later; NO_TILE means there is
     * nothing at these coordinates.
     */
    override fun getTile(x: Int, y: Int, zoom: Int): Tile? {
        val url = getTileUrl(x, y, zoom) ?: return TileProvider.NO_TILE
        val data = memoryCache.get(url) ?: readDisk(url) ?: download(url) ?: return null
        memoryCache.put(url, data)
        return Tile(width, height, data)
    }

    private fun fileOf(url: String): File {
        val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray())
        return File(cacheDir, digest.joinToString("") { "%02x".format(it) })
    }

    private fun readDisk(url: String): ByteArray? = try {
        fileOf(url).takeIf { it.isFile }?.readBytes()
    } catch (e: Exception) {
        null
    }

    private fun download(url: String): ByteArray? = try {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body()
            if (response.isSuccessful && body != null) body.bytes().also { writeDisk(url, it) } else null
        }
    } catch (e: Exception) {
        null
    }

    private fun writeDisk(url: String, data: ByteArray) {
        try {
            if (!cacheDir.isDirectory) cacheDir.mkdirs()
            trimDisk()
            fileOf(url).writeBytes(data)
        } catch (e: Exception) {
        }
    }

    /** Frames older than DISK_MAX_AGE are no longer listed by the radar server: their tiles go. */
    private fun trimDisk() {
        val oldest = System.currentTimeMillis() - DISK_MAX_AGE
        cacheDir.listFiles()?.forEach { if (it.lastModified() < oldest) it.delete() }
    }

    companion object {
        private val DISK_MAX_AGE = TimeUnit.HOURS.toMillis(3)

        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build()
        }

        /** Shared by all providers, so a frame shown again after a camera move is not fetched twice. */
        private val memoryCache = object : LruCache<String, ByteArray>(8 * 1024 * 1024) {
            override fun sizeOf(key: String, value: ByteArray): Int = value.size
        }
    }
}
