/*
 * Sets Accept-Language on every request through this interceptor to the client's current language,
 * replacing any existing value.
 */
package app.coroutine2

import okhttp3.Interceptor
import okhttp3.Response

class LanguageInterceptor(
    private val client: VpnApiClient
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept-Language", client.currentLanguage())
            .build()
        return chain.proceed(request)
    }
}
