/*
 * Observes the LiveData but skips null values, calling `block` only with non-null ones.
 */
package com.galvimex.coreui.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LiveData<T>.nonNullObserve(owner: LifecycleOwner, block: (T) -> Unit) {
    observe(owner) { it?.let(block) }
}
