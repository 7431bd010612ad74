/*
 * Sends a body with headers to an endpoint, reporting the outcome to a listener.
 */
package app.network

interface RequestSender {

    fun sendRequest(endPoint: String, headers: Map<String, String>, body: String, listener: ResponseListener, cache: Boolean)
}
