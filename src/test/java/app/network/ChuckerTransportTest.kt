/*
 * Runs ChuckerTransport against a local mock server, with the test class itself as the listener.
 * Each callback puts one string into a one-slot blocking queue, so take() waits for the
 * asynchronous result. The test checks that body, header and Cache-Control no-cache reach the
 * server when caching is off, then that a request to the stopped server fails.
 */
package app.network

import android.app.Application
import app.network.core.ContextHolder
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException
import java.util.concurrent.ArrayBlockingQueue

class ChuckerTransportTest : ResponseListener {

    private val results = ArrayBlockingQueue<Any>(1)

    override fun onResponse(code: Int, body: String) = results.put("$code $body")

    override fun onFailure(error: IOException) = results.put("failure")

    /**
     * The timeout keeps take() from blocking forever if no callback ever arrives.
     */
    @Test(timeout = 9000)
    fun sendsThroughChuckerThenFails() {
        ContextHolder.context = Application()
        val transport = ChuckerTransport().apply { init(ContextHolder(), null) }
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("out"))
        val url = server.url("/").toString()

        transport.sendRequest(url, mapOf("K" to "v"), "in", this, false)
        assertEquals("200 out", results.take())
        val request = server.takeRequest()
        assertEquals("in", request.body.readUtf8())
        assertEquals("v", request.getHeader("K"))
        assertEquals("no-cache", request.getHeader("Cache-Control"))

        server.shutdown()
        // The server is already shut down, so this request is expected to fail and report through
        // onFailure.
        transport.sendRequest(url, emptyMap(), "in", this, true)
        assertEquals("failure", results.take())
    }
}
