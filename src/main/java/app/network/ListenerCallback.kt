/*
 * Adapts OkHttp's asynchronous callback to a ResponseListener, forwarding the status code with the
 * whole body read as a string, or the IOException.
 */
package app.network

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class ListenerCallback(private val listener: ResponseListener) : Callback {

    override fun onResponse(call: Call, response: Response) = listener.onResponse(response.code, response.body!!.string())

    override fun onFailure(call: Call, e: IOException) = listener.onFailure(e)
}
