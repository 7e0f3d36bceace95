/*
 * Carries one navigation argument, a nullable LocalizedString, under the key "url_value" to and
 * from a Bundle or a SavedStateHandle. Each direction checks at runtime whether LocalizedString
 * implements Parcelable, then Serializable, and throws UnsupportedOperationException if it
 * implements neither. Readers require the key to be present but accept a null value stored under
 * it; a missing key throws IllegalArgumentException. toBundle pairs with fromBundle, and
 * toSavedStateHandle pairs with fromSavedStateHandle.
 */
package com.galvimex.coreui.fragments

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.cylario.core.repositories.config.LocalizedString

import java.io.Serializable

data class SignOnWebViewFragmentArgs(
    val urlValue: LocalizedString?
) : NavArgs {
    /**
     * The compiler cannot prove LocalizedString is Parcelable or Serializable; the
     * isAssignableFrom checks decide which cast runs.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LocalizedString::class.java)) {
            // A null urlValue is still written under the key, so fromBundle later finds the key
            // and yields null instead of throwing.
            result.putParcelable("url_value", this.urlValue as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LocalizedString::class.java)) {
            result.putSerializable("url_value", this.urlValue as Serializable?)
        } else {
            // Whether LocalizedString implements either interface is fixed for the class, so if
            // this branch is reached, every call fails the same way.
            throw UnsupportedOperationException(LocalizedString::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LocalizedString::class.java)) {
            result.set("url_value", this.urlValue as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LocalizedString::class.java)) {
            result.set("url_value", this.urlValue as Serializable?)
        } else {
            throw UnsupportedOperationException(LocalizedString::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignOnWebViewFragmentArgs {
            // Uses this class's loader so that a Parcelable value can be rebuilt with the app's
            // own classes.
            bundle.classLoader = SignOnWebViewFragmentArgs::class.java.classLoader
            val __urlValue : LocalizedString?
            if (bundle.containsKey("url_value")) {
                if (Parcelable::class.java.isAssignableFrom(LocalizedString::class.java) ||
                        Serializable::class.java.isAssignableFrom(LocalizedString::class.java)) {
                    // bundle.get returns the stored object however it was put; the cast fails only
                    // if the key holds some other type.
                    __urlValue = bundle.get("url_value") as LocalizedString?
                } else {
                    throw UnsupportedOperationException(LocalizedString::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A bundle without the key, such as fromBundle(Bundle()), ends here; a key present
                // with a null value passes.
                throw IllegalArgumentException("Required argument \"url_value\" is missing and does not have an android:defaultValue")
            }
            return SignOnWebViewFragmentArgs(__urlValue)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignOnWebViewFragmentArgs {
            val __urlValue : LocalizedString?
            if (savedStateHandle.contains("url_value")) {
                if (Parcelable::class.java.isAssignableFrom(LocalizedString::class.java) ||
                        Serializable::class.java.isAssignableFrom(LocalizedString::class.java)) {
                    // SavedStateHandle keeps values as objects, so a typed get reads back whatever
                    // toSavedStateHandle stored, null included.
                    __urlValue = savedStateHandle.get<LocalizedString?>("url_value")
                } else {
                    throw UnsupportedOperationException(LocalizedString::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url_value\" is missing and does not have an android:defaultValue")
            }
            return SignOnWebViewFragmentArgs(__urlValue)
        }
    }
}
