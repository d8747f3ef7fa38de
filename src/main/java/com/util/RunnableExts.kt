/*
 * Extensions that run a Runnable or lambda and swallow any Exception or OutOfMemoryError it
 * throws. The code runs at once, after a delay on a Looper's thread, on a new thread, or through a
 * wrapper for later use.
 */
package com.util

import android.os.Handler
import android.os.Looper

fun Runnable.delayRun(delay: Long, looper: Looper? = Looper.myLooper()) {
    // Only a delay of exactly 0 runs synchronously on the caller's thread, and every other value,
    // negative ones included, is posted.
    if (delay == 0L) {
        try {
            run()
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
        }
    } else {
        // myLooper() is null on a thread without a Looper, so the work falls back to the main
        // thread.
        val handler = Handler(looper ?: Looper.getMainLooper())
        handler.postDelayed({
            try {
                run()
            } catch (e: Exception) {
            } catch (e: OutOfMemoryError) {
            }
        }, delay)
    }
}

fun Runnable.safeRunNewThread() {
    val newRunnable = Runnable {
        try {
            run()
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
        }
    }
    // Each call starts a new thread, and no reference is kept to join or stop it.
    Thread(newRunnable).start()
}

fun Runnable.runCatch() {
    try {
        run()
    } catch (e: Exception) {
    } catch (e: OutOfMemoryError) {
    }
}

fun Runnable.wrapSafe(): Runnable {
    return Runnable {
        try {
            run()
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
        }
    }
}

//T.也能生成T也能是Nullable
fun <T> T.tryCatch(block: (T) -> Unit) {
    try {
        block(this)
    } catch (e: Exception) {
    } catch (e: OutOfMemoryError) {
        // Of these helpers, only this one asks for garbage collection after an OutOfMemoryError.
        System.gc()
    }
}
