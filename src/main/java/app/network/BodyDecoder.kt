/*
 * Shows captured request and response bodies in Chucker by reading their raw bytes as UTF-8 text.
 */
package app.network

import com.chuckerteam.chucker.api.BodyDecoder
import okhttp3.Request
import okhttp3.Response
import okio.ByteString

class BodyDecoder : BodyDecoder {

    override fun decodeRequest(request: Request, body: ByteString) = body.utf8()

    override fun decodeResponse(response: Response, body: ByteString) = body.utf8()
}
