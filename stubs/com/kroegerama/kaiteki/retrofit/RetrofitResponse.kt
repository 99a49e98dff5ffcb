// Stand-in for the kaiteki library's members that this app calls, written from the callers.
package com.kroegerama.kaiteki.retrofit

import kotlinx.coroutines.CancellationException
import okhttp3.ResponseBody
import retrofit2.Response

/** Outcome of one retrofit call: a 2xx reply, a non-2xx reply, or a failure to get any reply. */
sealed class RetrofitResponse<T> {

    data class Success<T>(val data: T?) : RetrofitResponse<T>()

    data class NoSuccess<T>(val code: Int, val errorBody: ResponseBody?) : RetrofitResponse<T>()

    data class Error<T>(val throwable: Throwable) : RetrofitResponse<T>()

    /** The body of a [Success], null for anything else. */
    fun getOrNull(): T? = if (this is Success) data else null

    inline fun onSuccess(block: Success<T>.() -> Unit): RetrofitResponse<T> {
        if (this is Success) block(this)
        return this
    }

    inline fun onNoSuccess(block: NoSuccess<T>.() -> Unit): RetrofitResponse<T> {
        if (this is NoSuccess) block(this)
        return this
    }

    inline fun onError(block: Error<T>.() -> Unit): RetrofitResponse<T> {
        if (this is Error) block(this)
        return this
    }
}

/**
 * Runs [call] and maps its reply: successful -> Success(body), otherwise NoSuccess(code, error
 * body); a thrown exception -> Error. Coroutine cancellation is passed on, not mapped.
 */
suspend fun <T> retrofitCall(call: suspend () -> Response<T>): RetrofitResponse<T> =
    try {
        val response = call()
        if (response.isSuccessful) {
            RetrofitResponse.Success(response.body())
        } else {
            RetrofitResponse.NoSuccess(response.code(), response.errorBody())
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        RetrofitResponse.Error(e)
    }
