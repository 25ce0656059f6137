package app.network

import java.util.concurrent.TimeUnit
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Shared OkHttp setup.
 * Redirects are not followed; connect times out after 7s, read and write after 30s.
 */
object HttpClientFactory {

    fun createClient(interceptor: Interceptor? = null): OkHttpClient {
        return OkHttpClient.Builder()
            .dns(Dns.SYSTEM)
            .followRedirects(false)
            .followSslRedirects(false)
            .retryOnConnectionFailure(true)
            .connectTimeout(7, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .apply {
                // This is added before the caller's interceptor, so it also wraps IOExceptions
                // thrown by that interceptor.
                addInterceptor(NetworkErrorInterceptor)
                interceptor?.let { addInterceptor(it) }
            }
            .build()
    }
}
