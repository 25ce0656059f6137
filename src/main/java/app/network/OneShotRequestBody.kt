package app.network

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * Marks a body as one-shot so OkHttp does not replay it on retries.
 */
class OneShotRequestBody(val delegate: RequestBody) : RequestBody() {

    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    /**
     * Always true, whatever the delegate reports, so OkHttp never writes this body twice.
     */
    override fun isOneShot(): Boolean = true

    /**
     * This writes straight through, so the delegate's bytes and length stay unchanged.
     */
    override fun writeTo(sink: BufferedSink) {
        delegate.writeTo(sink)
    }
}
