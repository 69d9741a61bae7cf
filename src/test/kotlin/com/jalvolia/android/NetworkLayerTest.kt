package com.jalvolia.android

import android.os.Looper
import com.jalvolia.android.data.CategoryResponse
import com.jalvolia.android.data.LoginResponse
import com.jalvolia.android.data.ServiceDetailResponse
import com.jalvolia.android.utils.Common
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {
    @Before fun startApi() {
        TestApi.start()
    }

    /** The result, checked to arrive on the main looper. */
    private fun <T> call(request: NetworkLayer.((NetworkResult<T>) -> Unit) -> Unit): NetworkResult<T> {
        var result: NetworkResult<T>? = null
        NetworkLayer().request {
            assertTrue(Looper.myLooper() == Looper.getMainLooper())
            result = it
        }
        return TestApi.await { result }
    }

    @Test fun successIsParsed() {
        val result = call { get("/categories", CategoryResponse::class.java, it) }
        assertEquals(listOf("pooja", "donations"), (result as NetworkResult.Success).data.data.map { it.slug })
        val login = call { post("/login", mapOf("email" to "asha@example.com", "password" to "darshan123"), LoginResponse::class.java, it) }
        assertEquals("Asha Devotee", (login as NetworkResult.Success).data.user?.name)
    }

    @Test fun errorCarriesTheServersMessage() {
        val result = call { get("/services/no-such-seva", ServiceDetailResponse::class.java, it) }
        assertEquals(NetworkResult.Error(404, ErrorResponse("Service not found")), result)
    }

    @Test fun unparsableErrorBodyGivesTheGenericMessage() {
        // Nothing is served here, so the server answers with its own HTML page.
        val result = call { get("/no-such-endpoint", CategoryResponse::class.java, it) }
        assertEquals(NetworkResult.Error(404, ErrorResponse("Oops! Something went wrong. Please try again later.")), result)
    }

    @Test fun unreachableServerGivesException() {
        TestApi.unreachable()
        assertTrue(call { get("/categories", CategoryResponse::class.java, it) } is NetworkResult.Exception)
    }

    @Test fun connectionDroppedWhileReadingTheBodyGivesException() {
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        thread {
            server.accept().use { socket ->
                socket.getInputStream().bufferedReader().lineSequence().takeWhile { it.isNotEmpty() }.count()
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"data\": [".toByteArray())
            }
        }
        System.setProperty("temple.api.url", "http://127.0.0.1:${server.localPort}/api/mobile")
        assertTrue(call { get("/categories", CategoryResponse::class.java, it) } is NetworkResult.Exception)
        server.close()
    }

    @Test fun processImageUrlPutsAPathOnTheApiHost() {
        System.setProperty("temple.api.url", "https://tenant.example/api/mobile")
        assertEquals("https://tenant.example/storage/a.jpg", Common.processImageUrl("/storage/a.jpg"))
        assertEquals("https://tenant.example/storage/a.jpg", Common.processImageUrl("storage/a.jpg"))
        assertEquals("https://cdn.example/b.png", Common.processImageUrl("https://cdn.example/b.png"))
    }
}
