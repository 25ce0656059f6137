/*
 * Groups the shared settings that auth HTTP calls read: a base URL without trailing slashes, a
 * JSON codec, an OkHttp client and the JSON media type.
 */
package app.auth;

import app.network.HttpClientFactory;
import app.network.ServerEndpoints;
import app.validation.UrlParser;
import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import kotlin.text.StringsKt;

public final class AuthApiClient {
    public final String baseUrl = StringsKt.trimEnd(UrlParser.parse(ServerEndpoints.INSTANCE.url("account", "https://auth.example/api/auth/"), false).toString(), '/');
    /**
     * The codec skips keys it does not know.
     */
    public final Json jsonCodec = JsonKt.Json(Json.Default, builder -> { builder.setIgnoreUnknownKeys(true); return Unit.INSTANCE; });
    /**
     * The factory's client without an extra interceptor.
     */
    public final OkHttpClient httpClient = HttpClientFactory.INSTANCE.createClient(null);
    public final MediaType jsonMediaType = MediaType.Companion.get("application/json; charset=utf-8");
}
