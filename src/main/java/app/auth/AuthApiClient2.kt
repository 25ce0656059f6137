/*
 * Runs the account server's calls: sign-in, registration, token refresh and check, password reset
 * and change, phone change, device release and transfer, and trial activation. Each call is a
 * prepared body object that io executes on the IO dispatcher. Those bodies use the shared JSON
 * settings, HTTP client and media type held here. Error wording is picked in Arabic or English
 * from the current language.
 */
package app.auth

import app.network.HttpClientFactory
import app.network.ServerEndpoints
import app.validation.UrlParser
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

/**
 * Client of the Galnemex account server. Each call's request and reply handling lives in its
 * coroutine body (LoginCoroutine, RegisterCoroutine, DeviceLoginCall …); here they are run on the
 * IO dispatcher. None of them throws except on cancellation: failures come back as the error case
 * of the call's result. Requests go through [tokenInterceptor] and carry the app language
 * ("ar" or "en") that [languageProvider] gives, else the device's.
 */
class AuthApiClient2(
    tokenInterceptor: TokenRefreshInterceptor,
    private val languageProvider: () -> String?,
) {
    /** Without a trailing slash, so endpoint paths start with "/". */
    @JvmField
    val baseUrl: String = UrlParser.parse(ServerEndpoints.url("account", "https://auth.example/api/auth/"), false).toString().trimEnd('/')

    /**
     * Unknown reply fields are ignored, so replies with extra fields still decode. Null properties
     * are left out when encoding, and absent nullable fields read as null when decoding.
     */
    @JvmField
    val lazyApi: Json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    /**
     * Built on the factory's client with the token interceptor. The added interceptor sets
     * Accept-Language on every request and calls currentLanguage each time, so a language change
     * applies to the next call.
     */
    @JvmField
    val httpClient: OkHttpClient = HttpClientFactory.createClient(tokenInterceptor).newBuilder()
        .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("Accept-Language", currentLanguage()).build()) }
        .build()

    @JvmField
    val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()

    suspend fun login(phone: String, password: String, deviceId: String): LoginResult =
        io(LoginCoroutine(phone, password, deviceId, this, null))

    suspend fun register(name: String, phone: String, password: String, deviceId: String): LoginResult =
        io(RegisterCoroutine(name, phone, password, deviceId, this, null))

    /** Signs in with the account this device is bound to. */
    suspend fun deviceLogin(deviceId: String): LoginResult =
        io(DeviceLoginCall(deviceId, this, null))

    suspend fun refresh(refreshToken: String): RefreshResponse =
        io(RefreshCoroutine(refreshToken, this, null))

    suspend fun verify(token: String, deviceId: String): VerifyResult =
        io(VerifyRequest2(deviceId, token, this, null))

    suspend fun changePassword(currentPassword: String, newPassword: String, accessToken: String): AuthBase =
        io(ChangePasswordTask(currentPassword, newPassword, accessToken, this, null))

    /** The account after the trial started, or null when the server refused it or the call failed. */
    suspend fun activateTrial(accessToken: String): UserData? =
        io(ActivateTrialTask(accessToken, this, null))

    suspend fun forgotPasswordInitiate(phone: String): ForgotPasswordInitiateResult =
        io(ForgotPasswordInitiateCall(phone, this, null))

    /**
     * The answers are copied into a new list, so later changes to the caller's list do not reach
     * the request.
     */
    suspend fun forgotPasswordVerify(resetToken: String, answers: List<SecurityAnswerPayload>): ForgotPasswordVerifyResult =
        io(ForgotPasswordVerifyCall(this, resetToken, ArrayList(answers), null))

    suspend fun forgotPasswordReset(verifiedToken: String, newPassword: String): AuthBase =
        io(ForgotPasswordResetCall(verifiedToken, newPassword, this, null))

    suspend fun requestPhoneChange(newPhone: String, password: String, reason: String?, accessToken: String): AuthBase =
        io(ChangePhoneCall(newPhone, password, reason, accessToken, this, null))

    suspend fun requestDeviceRelease(password: String, reason: String?, accessToken: String): AuthBase =
        io(DeviceReleaseCall(password, reason, accessToken, this, null))

    suspend fun transferToThisDevice(phone: String, password: String, deviceId: String, reason: String?): AuthBase =
        io(TransferToThisDeviceCall(phone, password, deviceId, reason, this, null))

    /**
     * Only "ar" and "en" are taken from the provider. Anything else, null included, falls back to
     * the device locale, and a blank locale language gives "en". For example, a provider value of
     * "fr" on a German device yields "de".
     */
    fun currentLanguage(): String {
        val explicit = languageProvider()
        if (explicit == "ar" || explicit == "en") return explicit
        return Locale.getDefault().language.ifBlank { "en" }
    }

    /**
     * Arabic is chosen only when the current language is exactly "ar"; every other language gets
     * the English text.
     */
    fun pickLocalized(arabic: String, english: String): String =
        if (currentLanguage() == "ar") arabic else english

    fun unknownErrorMessage(): String =
        pickLocalized("حدث خطأ غير متوقع", "An unexpected error occurred")

    /**
     * The cast is unchecked, so the body's result type must match the return type declared by the
     * calling method.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> io(body: Any): T =
        withContext(Dispatchers.IO, body as suspend CoroutineScope.() -> T)

    /**
     * In classifyError the timeout check must come before IOException, because a socket timeout is
     * also an IOException. A SerializationException is an IllegalArgumentException too, so every
     * IllegalArgumentException is reported as INVALID_RESPONSE.
     */
    companion object {
        /** The error code for a call that failed before the server answered. */
        @JvmStatic
        fun classifyError(error: Exception): String = when (error) {
            is SocketTimeoutException -> "TIMEOUT"
            is IOException -> "NETWORK_ERROR"
            is SerializationException, is IllegalArgumentException -> "INVALID_RESPONSE"
            else -> "UNKNOWN_ERROR"
        }

        // UnknownHostException is itself an IOException, so every I/O failure, timeouts included,
        // gets the could-not-reach-server text.
        @JvmStatic
        fun mapErrorMessage(client: AuthApiClient2, error: Exception): String = when (error) {
            is UnknownHostException, is IOException ->
                client.pickLocalized("تعذر الاتصال بالخادم. تحقق من اتصال الإنترنت", "Could not reach the server. Check your internet connection")
            else -> client.unknownErrorMessage()
        }
    }
}
