package app.auth;

import app.fendevia.LambdaDispatcher;
import app.network.HttpClientFactory;
import app.network.ServerEndpoints;
import app.validation.UrlParser;
import kotlinx.serialization.json.Json;
import lookup.BooleanLookup;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import kotlin.text.StringsKt;

public final class AuthApiClient {
    /**
     * Any trailing slash is removed, so endpoint paths must start with "/".
     */
    public final String baseUrl = StringsKt.trimEnd(UrlParser.parse(ServerEndpoints.url("account", "https://auth.example/api/auth/"), false).toString(), '/');
    /**
     * The codec is created lazily, on first use.
     */
    public final Json jsonCodec = BooleanLookup.lazy(new LambdaDispatcher(13));
    /**
     * Uses the factory's default-argument overload.
     */
    public final OkHttpClient httpClient = HttpClientFactory.createClient$default(null, 3);
    /**
     * Every JSON request body is sent with UTF-8 charset.
     */
    public final MediaType jsonMediaType = MediaType.Companion.get("application/json; charset=utf-8");
}
