/*
 * A request outcome: parsed data, an HTTP error status with optional body, or an exception.
 */
package com.jalvolia.android

sealed class NetworkResult<out T> {
    data class Success<T>(val data: T) : NetworkResult<T>()
    data class Error(val code: Int, val errorResponse: ErrorResponse? = null) : NetworkResult<Nothing>()
    data class Exception(val e: kotlin.Exception) : NetworkResult<Nothing>()
}
