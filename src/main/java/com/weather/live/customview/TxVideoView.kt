package com.weather.live.customview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.VideoView
import androidx.annotation.RawRes

/**
 * A VideoView that loops a video shipped as a raw resource. Playback errors are swallowed, so a
 * video the device can't decode leaves the view blank instead of showing the system error dialog.
 */
class TxVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : VideoView(context, attrs, defStyle) {

    init {
        setOnPreparedListener { it.isLooping = true }
        setOnErrorListener { _, _, _ -> true }
    }

    /**
     * Sets the raw resource to play; start() then plays it.
     */
    fun setRawData(@RawRes rawId: Int) {
        setVideoURI(Uri.parse("android.resource://" + context.packageName + "/" + rawId))
    }

    /**
     * Stops playback and releases the player; setRawData must be called again before start().
     */
    fun stop() {
        stopPlayback()
    }
}
