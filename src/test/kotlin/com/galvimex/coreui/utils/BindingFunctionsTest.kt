/*
 * Robolectric tests for the coreui binding adapters: text setters, visibility setters and image
 * loading with a placeholder. Each adapter is applied to a plain view made from the test
 * application, and the test reads back the view state it should produce. Two platform helpers are
 * also called directly and checked on the objects they return or modify.
 */
package com.galvimex.coreui.utils

import android.media.AudioManager
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.work.impl.utils.`NetworkApi23$$ExternalSyntheticApiModelOutline0`
import com.galvimex.coreui.R
import com.google.android.gms.common.util.`zzb$$ExternalSyntheticApiModelOutline0`
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingFunctionsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun textAdaptersSetTheirText() {
        val text = TextView(context)
        bindTextResId(text, R.string.squad_match_final)
        assertEquals("Final", text.text.toString())
        bindTextResId(text, R.string.text_not_specified)
        assertEquals("", text.text.toString())
        // The count is formatted into a votes phrase: 12 gives 12 votes.
        setTextVotes(text, 12)
        assertEquals("12 votes", text.text.toString())
        underlineText(text, "Tickets")
        val spanned = text.text as Spanned
        // underlineText is expected to attach exactly one UnderlineSpan to the text.
        assertEquals(1, spanned.getSpans(0, spanned.length, UnderlineSpan::class.java).size)
    }

    @Test
    fun visibilityAdaptersAreInverseOfEachOther() {
        val view = View(context)
        // viewVisibility with false uses GONE, so the view takes no space. bindIsInvisible with
        // true uses INVISIBLE, which keeps the space, and with false it restores VISIBLE.
        viewVisibility(view, false)
        assertEquals(View.GONE, view.visibility)
        bindIsInvisible(view, true)
        assertEquals(View.INVISIBLE, view.visibility)
        bindIsInvisible(view, false)
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun imageWithoutUrlShowsThePlaceholder() {
        val image = ImageView(context)
        // With a null URL, the placeholder must already be set when the call returns, since the
        // drawable is checked right away.
        loadImageWithPlaceholder(image, null, com.cylario.squad.R.drawable.player_placeholder)
        assertNotNull(image.drawable)
    }

    @Test
    fun platformHelpersMakeTheirCall() {
        // The helper takes a focus gain and returns a builder, and the built request must carry
        // that same gain.
        val request = `NetworkApi23$$ExternalSyntheticApiModelOutline0`.m(AudioManager.AUDIOFOCUS_GAIN).build()
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, request.focusGain)
        val params = WindowManager.LayoutParams()
        // The helper writes the given cutout mode into the passed params, which the next line
        // reads back.
        `zzb$$ExternalSyntheticApiModelOutline0`.m(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
        assertTrue(params.layoutInDisplayCutoutMode == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
    }
}
