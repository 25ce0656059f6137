/*
 * Fetches account sync data after a given revision with an authenticated GET to the me/sync/v2
 * endpoint and maps the reply to a SyncFetchResult. Statuses 404 and 405 map to NotFound. Other
 * non-2xx statuses, and a 2xx reply without a body, map to Failure with the status code. A 2xx
 * body maps to Success with the decoded data. Any thrown exception, from the network or from
 * decoding, becomes a failed Result and then Failure with no code.
 */
package app.auth;

import kotlin.io.CloseableKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.Result;
import kotlin.ResultKt;

public final class SyncFetchCall extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final AuthApiClient client;
    public final long since;
    public final String token;

    public SyncFetchCall(AuthApiClient authApiClient, long l, String string, Continuation continuation) {
        super(2, continuation);
        this.client = authApiClient;
        this.since = l;
        this.token = string;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        long l = this.since;
        String string = this.token;
        SyncFetchCall syncFetchCall = new SyncFetchCall(this.client, l, string, continuation);
        syncFetchCall.scope = obj;
        return syncFetchCall;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SyncFetchCall) this.create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        AuthApiClient client = this.client;
        String token = this.token;
        Object result;
        try {
            Request.Builder builder = new Request.Builder();
            String baseUrl = client.baseUrl;
            // Negative revisions are clamped, so since = -5 requests since_revision=0. Zero and
            // positive values pass unchanged.
            long since = this.since < 0L ? 0L : this.since;
            Request request = builder.url(baseUrl + "/me/sync/v2?since_revision=" + since)
                    .addHeader("Authorization", "Bearer " + token).get().build();
            Response response = client.httpClient.newCall(request).execute();
            try {
                // 404 and 405 are checked before the success test and both give NotFound. For
                // example, 405 gives NotFound, 503 gives Failure(503), and 200 with a body gives
                // Success.
                if (response.code() != 404 && response.code() != 405) {
                    if (!response.isSuccessful()) {
                        int code = response.code();
                        result = new SyncFetchResult.Failure(new Integer(code));
                    } else {
                        ResponseBody body = response.body();
                        String string;
                        // Without a body, even a 2xx status ends as Failure carrying that code,
                        // for example Failure(200).
                        if (body != null && (string = body.string()) != null) {
                            // Uses jsonCodec, which ignores unknown keys, and keeps only the data
                            // field of the decoded envelope. A malformed body throws and ends as
                            // Failure(null).
                            Json json = client.jsonCodec;
                            MeSyncV2Data data = ((MeSyncV2Response) json.decodeFromString(MeSyncV2Response.Companion.serializer(), string)).data;
                            result = new SyncFetchResult.Success(data);
                        } else {
                            int code = response.code();
                            result = new SyncFetchResult.Failure(new Integer(code));
                        }
                    }
                } else {
                    result = SyncFetchResult.NotFound.INSTANCE;
                }
            } catch (Throwable failure) {
                // Closes the response before rethrowing. The outer catch then wraps the throwable
                // as a failed Result.
                CloseableKt.closeFinally(response, failure);
                throw failure;
            }
            response.close();
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        // Any failure is reported without a status code.
        return result instanceof Result.Failure ? new SyncFetchResult.Failure(null) : result;
    }
}
