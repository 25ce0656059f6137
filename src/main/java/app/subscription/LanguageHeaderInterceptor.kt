/*
 * Stamps each outgoing OkHttp request with an Accept-Language header taken from the client's
 * current language.
 */
package app.subscription

import okhttp3.Interceptor
import okhttp3.Response

class LanguageHeaderInterceptor(private val localeProvider: SubscriptionApiClient) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // header replaces any existing Accept-Language value rather than adding a second one.
        val request = original.newBuilder()
            .header("Accept-Language", localeProvider.currentLanguage())
            .build()
        return chain.proceed(request)
    }
}
