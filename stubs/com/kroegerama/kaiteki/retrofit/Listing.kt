// Stand-in for the kaiteki library's members that this app calls, written from the callers.
package com.kroegerama.kaiteki.retrofit

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Response

enum class ListingState {
    RUNNING, FINISHED;

    val isRunning: Boolean
        get() = this == RUNNING
}

/**
 * A retrofit call run in [scope]: [state] reports RUNNING, then FINISHED once [result] holds the
 * outcome. The call starts on creation; [update] runs it again, cancelling a run in progress.
 */
class Listing<T> internal constructor(
    private val scope: CoroutineScope,
    private val call: suspend () -> Response<T>
) {
    private val _state = MutableLiveData<ListingState>()
    private val _result = MutableLiveData<RetrofitResponse<T>>()
    private var job: Job? = null

    val state: LiveData<ListingState> get() = _state
    val result: LiveData<RetrofitResponse<T>> get() = _result

    init {
        update()
    }

    fun update() {
        job?.cancel()
        _state.setOrPost(ListingState.RUNNING)
        job = scope.launch {
            _result.setOrPost(retrofitCall(call))
            _state.setOrPost(ListingState.FINISHED)
        }
    }

    private fun <V> MutableLiveData<V>.setOrPost(newValue: V) {
        if (Looper.myLooper() == Looper.getMainLooper()) value = newValue else postValue(newValue)
    }
}

fun <T> retrofitListing(scope: CoroutineScope, call: suspend () -> Response<T>): Listing<T> =
    Listing(scope, call)

@JvmName("retrofitListingInScope")
fun <T> CoroutineScope.retrofitListing(call: suspend () -> Response<T>): Listing<T> =
    Listing(this, call)

/** The results of whichever listing is current. */
fun <T> LiveData<Listing<T>>.result(): LiveData<RetrofitResponse<T>> = switchMap { it.result }

/** Whether the current listing is running. */
fun <T> LiveData<Listing<T>>.isRunning(): LiveData<Boolean> =
    switchMap { it.state }.map { it.isRunning }

/** Runs the current listing again. */
fun <T> LiveData<Listing<T>>.update() {
    value?.update()
}
