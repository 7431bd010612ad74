/*
 * Posts a JSON body to an endpoint over OkHttp and hands the result asynchronously to a
 * ResponseListener through ListenerCallback. A new client with 15-second connect and read timeouts
 * is built on every send. Chucker inspection is added only after init has stored a non-null holder
 * and ContextHolder.context is also set.
 */
package app.network

import app.network.core.ContextHolder
import app.network.core.Transport
import com.chuckerteam.chucker.api.ChuckerInterceptor
import okhttp3.CacheControl
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

class ChuckerTransport : Transport, RequestSender {

    @JvmField
    var delegate: ContextHolder? = null
    @JvmField
    val bodyDecoder = BodyDecoder()

    /**
     * The callbacks argument is ignored; only the holder is kept, and a non-null holder enables
     * the inspection interceptor.
     */
    override fun init(contextHolder: ContextHolder?, callbacks: ContextHolder.Callbacks?) {
        this.delegate = contextHolder
    }

    override fun sendRequest(
        endPoint: String,
        headers: Map<String, String>,
        body: String,
        listener: ResponseListener,
        cache: Boolean
    ) {

        // Building per call means each request picks up the current delegate and context.
        val client = OkHttpClient.Builder().apply {
            connectTimeout(15000L, TimeUnit.MILLISECONDS)
            readTimeout(15000L, TimeUnit.MILLISECONDS)
            if (delegate != null) {
                ContextHolder.context?.let {
                    addInterceptor(
                        ChuckerInterceptor.Builder(it).run {
                            alwaysReadResponseBody(true)
                            addBodyDecoder(bodyDecoder)
                            build()
                        }
                    )
                }
            }
        }.build()

        val jsonMediaType = "application/json; charset=utf-8".toMediaType()
        val headerFromPlugin = headers.toHeaders()
        val request = Request.Builder()
            .run {
                url(endPoint)
                headers(headerFromPlugin)
                // Without caching, the request must bypass any cached response
                if (!cache) {
                    cacheControl(CacheControl.Builder().noCache().build())
                }
                // The method is always POST, even when the body is an empty string.
                post(body.toRequestBody(jsonMediaType))
                build()
            }
        // Returns at once; the listener is called later from OkHttp's callback.
        client.newCall(request).enqueue(ListenerCallback(listener))
    }


    /**
     * Always false, whatever cache flag callers pass.
     */
    override fun isCachingAllowed(): Boolean  = false
}
