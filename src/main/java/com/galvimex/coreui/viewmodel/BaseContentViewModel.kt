package com.galvimex.coreui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** Loads a screen's data off the main thread; data and isLoading reach the screen through LiveData. */
abstract class BaseContentViewModel<D> : ViewModel() {
    private val _data = MutableLiveData<D>()
    val data: LiveData<D> = _data
    val isLoading = MutableLiveData(false)
    private var loading: Disposable? = null

    protected abstract fun loadData(): Single<D>

    /** Loads once, on the first screen that asks. */
    fun start() {
        if (loading == null) refresh()
    }

    fun refresh() {
        loading?.dispose()
        isLoading.value = true
        loading = loadData().subscribeOn(Schedulers.io()).subscribe({
            _data.postValue(it)
            isLoading.postValue(false)
        }, {
            isLoading.postValue(false)
        })
    }

    override fun onCleared() {
        loading?.dispose()
    }
}
