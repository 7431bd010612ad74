/*
 * Receives a request's outcome: a status code and body text, or an IOException.
 */
package app.network

import java.io.IOException

interface ResponseListener {

    fun onResponse(code: Int, body: String)

    fun onFailure(error: IOException)
}
