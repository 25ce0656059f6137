/*
 * Fetches the account's sync data with an authenticated GET to the client's base URL plus
 * /me/sync, sending the token as a Bearer Authorization header. A 2xx reply with a body is decoded
 * as MeSyncResponse, and its data field is returned. A non-2xx status, a missing body or any
 * exception during the request returns null. The call runs synchronously inside the coroutine
 * body.
 */
package app.auth;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.io.CloseableKt;
import kotlinx.serialization.json.Json;
import kotlin.Result;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SyncGetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final AuthApiClient $this_runCatching;
    public final String $token;

    public SyncGetCoroutine(AuthApiClient authApiClient, String str, Continuation continuation) {
        super(2, continuation);
        this.$this_runCatching = authApiClient;
        this.$token = str;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SyncGetCoroutine syncGetCoroutine = new SyncGetCoroutine(this.$this_runCatching, this.$token, continuation);
        syncGetCoroutine.L$0 = value;
        return syncGetCoroutine;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SyncGetCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AuthApiClient authApiClient = this.$this_runCatching;
        Object data;
        try {
            Request build = new Request.Builder().url(authApiClient.baseUrl + "/me/sync").addHeader("Authorization", "Bearer " + this.$token).get().build();
            Response execute = authApiClient.httpClient.newCall(build).execute();
            try {
                Response response = execute;
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    String string = body != null ? body.string() : null;
                    // A 2xx reply with no body returns null instead of failing.
                    if (string != null) {
                        Json json = authApiClient.jsonCodec;
                        data = ((MeSyncResponse) json.decodeFromString(MeSyncResponse.Companion.serializer(), string)).data;
                    } else {
                        data = null;
                    }
                } else {
                    response.code();
                    data = null;
                }
            } catch (Throwable th) {
                // closeFinally closes the response and rethrows, so the outer catch below still
                // sees the original failure.
                CloseableKt.closeFinally(execute, th);
                throw th;
            }
            execute.close();
        } catch (Throwable th) {
            // Any throwable, whether from network I/O, decoding or the rethrow above, is wrapped
            // as a Result failure instead of propagating.
            data = ResultKt.createFailure(th);
        }
        // Unwraps the captured result: a failure becomes null. Callers therefore see null alike
        // for a non-2xx status, a missing body and an exception.
        return (data instanceof Result.Failure ? ((Result.Failure) data).exception : null) == null ? data : null;
    }
}
