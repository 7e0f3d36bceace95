/*
 * Data binding adapters that let layouts set images, text and visibility through custom XML
 * attributes. Most image adapters start a Glide request from the view's context with a chosen
 * scaling and an optional placeholder. The others set a drawable resource, a tint, text or
 * visibility directly on the view. Some attributes, such as loadImage and loadCropImg, also have a
 * variant that takes a placeholder, and the binding layer picks between them by which attributes a
 * layout sets.
 */
package com.galvimex.coreui.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.galvimex.coreui.R
import com.galvimex.kotlin.extensions.getColorInt

@BindingAdapter("loadImage")
fun loadImage(view: ImageView, url: String?) {
    Glide.with(view.context)
        .load(url)
        .into(view)
}

/**
 * Needs both attributes, and the placeholder drawable shows until the image from the URL loads.
 */
@BindingAdapter("loadImage", "placeholder")
fun loadImageWithPlaceholder(view: ImageView, url: String?, placeholder: Int) {
    Glide.with(view.context)
        .load(url)
        .apply(RequestOptions().placeholder(placeholder))
        .into(view)
}

@BindingAdapter("tintImageResource")
fun tintImageResource(view: ImageView, @ColorRes color: Int) {
    view.setColorFilter(view.context.getColorInt(color))
}

@BindingAdapter("loadResource")
fun loadResource(view: ImageView, @DrawableRes drawable: Int) {
    view.setImageResource(drawable)
}

/**
 * The optional circle crop skips the transformation, rather than failing, for resource types it
 * cannot transform.
 */
@BindingAdapter(value = ["loadRoundImg:url", "loadRoundImg:placeholder"])
fun loadRoundImg(imageView: ImageView, url: String?, placeholder: Int) {
    imageView.let {
        Glide.with(it.context)
            .load(url)
            .apply(RequestOptions().optionalCircleCrop().placeholder(placeholder))
            .into(it)
    }
}

@BindingAdapter("loadCropImg")
fun loadCropImg(imageView: ImageView, url: String?) {
    Glide.with(imageView.context).load(url)
        .apply(RequestOptions().centerCrop())
        .into(imageView)
}

@BindingAdapter("loadFitImg")
fun loadFitImg(imageView: ImageView, url: String?) {
    Glide.with(imageView.context).load(url)
        .apply(RequestOptions().fitCenter())
        .into(imageView)
}

/**
 * The placeholder resource is loaded as a center-cropped thumbnail request, and the full image
 * then cross-fades in over it.
 */
@BindingAdapter(value = ["loadCropImg", "placeholder"])
fun loadCropImg(imageView: ImageView, url: String?, placeholder: Int) {
    Glide.with(imageView.context).load(url)
        .thumbnail(
            Glide.with(imageView.context).load(placeholder).apply(RequestOptions().centerCrop())
        )
        .apply(RequestOptions().centerCrop())
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(imageView)
}

@BindingAdapter("loadCenterImg")
fun loadCenterImg(imageView: ImageView, url: String?) {
    Glide.with(imageView.context)
        .load(url)
        .apply(RequestOptions().centerInside())
        .into(imageView)
}

@BindingAdapter(value = ["loadFitImg:url", "loadFitImg:placeholder"])
fun loadFitImg(imageView: ImageView, url: String?, placeholder: Int) {
    Glide.with(imageView.context).load(url)
        .apply(RequestOptions().fitCenter().placeholder(placeholder))
        .into(imageView)
}

@BindingAdapter("textResId")
fun bindTextResId(textView: TextView, @StringRes textId: Int?) {
    // Both null and the text_not_specified resource clear the text instead of showing a string.
    if (textId == null || textId == R.string.text_not_specified) {
        textView.text = null
    } else {
        textView.text = textView.context.getString(textId)
    }
}

@BindingAdapter("bind:setTextVotes")
fun setTextVotes(textView: TextView, votes: Int) {
    // The vote count is passed as a string format argument to the votes resource.
    textView.text =
        textView.resources.getString(
            R.string.motm_votes_android,
            votes.toString()
        )
}

@BindingAdapter("underlineText")
fun underlineText(view: TextView, text: String?) {
    // A null text is underlined as an empty string.
    view.setText(underline(text ?: ""))
}

@BindingAdapter("viewVisibility")
fun viewVisibility(view: View, isVisible: Boolean) {
    // False gives GONE, so the view takes no layout space; bindIsInvisible below keeps the space
    // instead.
    view.visibility = when (isVisible) {
        true -> View.VISIBLE
        else -> View.GONE
    }
}

@BindingAdapter("bindIsInvisible")
fun bindIsInvisible(view: View, isInvisible: Boolean) {
    // True gives INVISIBLE, which hides the view but keeps its layout space.
    view.visibility = when (isInvisible) {
        true -> View.INVISIBLE
        else -> View.VISIBLE
    }
}
