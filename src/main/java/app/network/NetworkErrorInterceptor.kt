/*
 * Passes each request down the chain and turns any IOException into a new IOException with a
 * user-facing message, keeping the original as its cause. Before sending, it rewraps any body that
 * is not already one-shot.
 */
package app.network

import java.io.IOException
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateException
import javax.net.ssl.SSLException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Turns IO failures into user-facing errors, with a separate message for SSL/certificate failures.
 */
object NetworkErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()
        val body = req.body
        // A missing body or one already one-shot is sent unchanged; any other body is wrapped so
        // OkHttp will not resend it.
        val request = if (body != null && !body.isOneShot()) {
            req.newBuilder()
                .method(req.method, OneShotRequestBody(body))
                .build()
        } else {
            req
        }
        return try {
            chain.proceed(request)
        } catch (e: IOException) {
            var cause: Throwable? = e
            var depth = 0
            // Checks at most 16 links of the cause chain, starting with e itself, so a cyclic
            // chain cannot loop forever; the first SSL or certificate type found picks the
            // certificate message.
            while (depth < 16 && cause != null) {
                when (cause) {
                    is SSLException,
                    is CertificateException,
                    is CertPathValidatorException,
                    -> throw IOException(
                        "تعذر التحقق من شهادة الاتصال بخدمة شبكات. تحقق من تاريخ الجهاز أو جرّب شبكة أخرى.",
                        e,
                    )
                }
                cause = cause.cause
                depth++
            }
            // Reached when the chain ends, or 16 levels pass, without a certificate-related cause.
            throw IOException(
                "تعذر الاتصال بخدمة شبكات. تحقق من اتصال الإنترنت وحاول مرة أخرى.",
                e,
            )
        }
    }
}
