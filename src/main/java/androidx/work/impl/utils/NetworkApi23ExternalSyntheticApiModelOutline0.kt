/*
 * Static helpers that each either build one Android platform object (a job content trigger, an
 * audio focus request builder or a media metrics event builder) and return it, or set one field on
 * a BitmapFactory.Options passed in. The no-argument m_4 and m$1 have empty bodies. No state is
 * kept, so calls may come in any order.
 */
package androidx.work.impl.utils

import android.app.job.JobInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.media.AudioFocusRequest
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.TrackChangeEvent
import android.net.Uri

object `NetworkApi23$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(uri: Uri, i: Int): JobInfo.TriggerContentUri {
        return JobInfo.TriggerContentUri(uri, i)
    }

    @JvmStatic
    fun m(i: Int): AudioFocusRequest.Builder {
        return AudioFocusRequest.Builder(i)
    }

    @JvmStatic
    fun m(request: AudioFocusRequest): AudioFocusRequest.Builder {
        // Starts the builder from an existing request rather than from a focus-gain integer.
        return AudioFocusRequest.Builder(request)
    }

    @JvmStatic
    fun m(): PlaybackErrorEvent.Builder {
        return PlaybackErrorEvent.Builder()
    }

    @JvmStatic
    fun m_3(i: Int): TrackChangeEvent.Builder {
        return TrackChangeEvent.Builder(i)
    }

    @JvmStatic
    fun m_4() {
    }

    @JvmStatic
    fun m(options: BitmapFactory.Options, config: Bitmap.Config?) {
        // Assigns the decode output field directly; a null config is stored as given.
        options.outConfig = config
    }

    @JvmStatic
    fun m(options: BitmapFactory.Options, colorSpace: ColorSpace?) {
        // Sets the colour space preferred as an input to decoding; null passes through unchanged.
        options.inPreferredColorSpace = colorSpace
    }

    @JvmStatic
    fun `m$1`() {
    }

    @JvmStatic
    fun `m$1`(options: BitmapFactory.Options, colorSpace: ColorSpace?) {
        // Unlike the overload above, this writes the output colour-space field rather than the
        // preferred input one.
        options.outColorSpace = colorSpace
    }
}
