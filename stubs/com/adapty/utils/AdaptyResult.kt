// Stand-in for the Adapty SDK (not served): nothing can be bought here; the profile owns nothing and no paywall can be fetched.
package com.adapty.utils

import com.adapty.errors.AdaptyError

sealed class AdaptyResult<out T> {
    class Success<out T>(val value: T) : AdaptyResult<T>()

    class Error(val error: AdaptyError) : AdaptyResult<Nothing>()
}

fun interface ResultCallback<in T> {
    fun onResult(result: AdaptyResult<T>)
}
