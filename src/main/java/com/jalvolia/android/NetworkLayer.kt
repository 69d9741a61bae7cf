/*
 * Sends JSON requests over one shared OkHttp client to the configured base URL, adding the tenant
 * and Accept headers to each. Each verb method builds its request and hands it to enqueueRequest,
 * which runs it asynchronously and maps the outcome onto a NetworkResult. Reading and Gson parsing
 * happen on OkHttp's background thread. Results reach the caller through a Handler on the main
 * looper, so callbacks can touch the UI.
 */
package com.jalvolia.android

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class NetworkLayer {
    /**
     * Each NetworkLayer makes its own client. The 60-second limits apply to connecting, reading
     * and writing separately, so a whole request can take longer than 60 seconds.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(60L, TimeUnit.SECONDS)
        .readTimeout(60L, TimeUnit.SECONDS)
        .writeTimeout(60L, TimeUnit.SECONDS)
        .build()
    private val gson = Gson()

    /**
     * The endpoint is appended as is, e.g. "/temples" gives BASE_URL + "/temples". A successful
     * body is parsed into responseType.
     */
    fun <T> get(endpoint: String, responseType: Class<T>, callback: (NetworkResult<T>) -> Unit) {
        val request = Request.Builder()
            .url(NetworkConstants.BASE_URL + endpoint)
            .header(NetworkConstants.X_TENANT_HEADER, NetworkConstants.TENANT_VALUE)
            .header(NetworkConstants.ACCEPT, NetworkConstants.ACCEPT_VALUE)
            .get()
            .build()
        enqueueRequest(request, responseType, callback)
    }

    /**
     * Any object is serialized by Gson into a JSON string and sent as UTF-8 application/json.
     */
    fun <T> post(endpoint: String, body: Any, responseType: Class<T>, callback: (NetworkResult<T>) -> Unit) {
        val json = gson.toJson(body)
        val requestBody = json.toRequestBody(NetworkConstants.JSON_MEDIA_TYPE.toMediaType())
        val request = Request.Builder()
            .url(NetworkConstants.BASE_URL + endpoint)
            .header(NetworkConstants.X_TENANT_HEADER, NetworkConstants.TENANT_VALUE)
            .header(NetworkConstants.ACCEPT, NetworkConstants.ACCEPT_VALUE)
            .post(requestBody)
            .build()
        enqueueRequest(request, responseType, callback)
    }

    /**
     * Same as post, but it sends PUT.
     */
    fun <T> put(endpoint: String, body: Any, responseType: Class<T>, callback: (NetworkResult<T>) -> Unit) {
        val json = gson.toJson(body)
        val requestBody = json.toRequestBody(NetworkConstants.JSON_MEDIA_TYPE.toMediaType())
        val request = Request.Builder()
            .url(NetworkConstants.BASE_URL + endpoint)
            .header(NetworkConstants.X_TENANT_HEADER, NetworkConstants.TENANT_VALUE)
            .header(NetworkConstants.ACCEPT, NetworkConstants.ACCEPT_VALUE)
            .put(requestBody)
            .build()
        enqueueRequest(request, responseType, callback)
    }

    /**
     * Sends no request body, yet the response is still parsed into responseType.
     */
    fun <T> delete(endpoint: String, responseType: Class<T>, callback: (NetworkResult<T>) -> Unit) {
        val request = Request.Builder()
            .url(NetworkConstants.BASE_URL + endpoint)
            .header(NetworkConstants.X_TENANT_HEADER, NetworkConstants.TENANT_VALUE)
            .header(NetworkConstants.ACCEPT, NetworkConstants.ACCEPT_VALUE)
            .delete()
            .build()
        enqueueRequest(request, responseType, callback)
    }

    /**
     * A transport failure gives Exception. A 2xx response with a body gives Success, or Exception
     * when its JSON doesn't parse. Any other case gives Error with the status code.
     */
    private fun <T> enqueueRequest(request: Request, responseType: Class<T>, callback: (NetworkResult<T>) -> Unit) {
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("NetworkLayer", "Request failed", e)
                // OkHttp calls this off the main thread, so delivery is moved to the main looper.
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post {
                    Log.e("NetworkLayer", "Request failed with exception: " + e.message)
                    callback(NetworkResult.Exception(e))
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body can be read only once, so it is read here, off the main thread, and
                // reused by both branches. A connection lost while reading it is a failure too.
                val responseBody = try {
                    response.body?.string()
                } catch (e: IOException) {
                    // Reuses the failure path, so a broken read reports NetworkResult.Exception
                    // rather than Error. The return stops any further handling.
                    onFailure(call, e)
                    return
                }
                // Read now, so the posted lambdas use plain values instead of the response.
                val code = response.code
                val mainHandler = Handler(Looper.getMainLooper())
                // A 2xx response with a null body falls into the error branch, e.g. Error(204,
                // null).
                if (response.isSuccessful && responseBody != null) {
                    try {
                        // Parsing runs here on the background thread. Only delivery of the result
                        // moves to the main thread.
                        val result = gson.fromJson(responseBody, responseType)
                        mainHandler.post {
                            Log.d("NetworkLayer", "Request successful: $result")
                            callback(NetworkResult.Success(result))
                        }
                    } catch (e: JsonSyntaxException) {
                        Log.e("NetworkLayer", "JSON parsing failed", e)
                        mainHandler.post {
                            Log.e("NetworkLayer", "Request failed with code: $code")
                            callback(NetworkResult.Exception(e))
                        }
                    }
                } else {
                    // Null when there is no body. When the body is a JSON object, its message
                    // field is used, e.g. {"message":"Not found"} gives ErrorResponse("Not
                    // found"). A body that doesn't parse as an object gets the generic message.
                    val errorResponse = try {
                        if (responseBody != null) {
                            gson.fromJson(responseBody, ErrorResponse::class.java)
                        } else {
                            null
                        }
                    } catch (e: JsonSyntaxException) {
                        Log.e("NetworkLayer", "Error JSON parsing failed", e)
                        ErrorResponse("Oops! Something went wrong. Please try again later.")
                    }
                    mainHandler.post {
                        Log.e("NetworkLayer", "Request failed with code: $code")
                        // A 404 with that body, for example, arrives as Error(404,
                        // ErrorResponse("Not found")).
                        callback(NetworkResult.Error(code, errorResponse))
                    }
                }
            }
        })
    }
}
