/*
 * Pushes a MeSyncV2PushRequest as JSON with a POST to the client's base URL plus /me/sync/v2,
 * authenticated by a Bearer token, and turns the reply into a SyncPushResult. Status 404 or 405
 * gives NotFound. Status 409 gives Conflict, carrying the server's current revision when it can be
 * read. A 2xx reply with a body gives Applied, and any other status gives Failure with that code.
 * Exceptions inside the request become Failure with a null code.
 */
package app.auth;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.io.CloseableKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonPrimitive;
import kotlin.Result;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SyncV2Coroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final AuthApiClient $this_runCatching;
    public final MeSyncV2PushRequest $body;
    public final String $token;

    public SyncV2Coroutine(AuthApiClient authApiClient, String str, MeSyncV2PushRequest meSyncV2PushRequest, Continuation continuation) {
        super(2, continuation);
        this.$this_runCatching = authApiClient;
        this.$token = str;
        this.$body = meSyncV2PushRequest;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SyncV2Coroutine syncV2Coroutine = new SyncV2Coroutine(this.$this_runCatching, this.$token, this.$body, continuation);
        syncV2Coroutine.L$0 = value;
        return syncV2Coroutine;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SyncV2Coroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AuthApiClient authApiClient = this.$this_runCatching;
        Object syncResult;
        try {
            Json json = authApiClient.jsonCodec;
            String str = authApiClient.baseUrl + "/me/sync/v2";
            String encodeToString = json.encodeToString(MeSyncV2PushRequest.Companion.serializer(), this.$body);
            Request build = new Request.Builder().url(str).addHeader("Authorization", "Bearer " + this.$token).post(RequestBody.Companion.create(encodeToString, authApiClient.jsonMediaType)).build();
            Response execute = authApiClient.httpClient.newCall(build).execute();
            try {
                Response response = execute;
                ResponseBody body = response.body();
                // The body is read once, before branching, because both the conflict parse and the
                // success decode need it. An OkHttp body can be consumed only once.
                String string = body != null ? body.string() : null;
                // 404 and 405 are checked first and both map to NotFound.
                if (response.code() != 404 && response.code() != 405) {
                    if (response.code() == 409) {
                        Long currentRevision = null;
                        if (string != null) {
                            // A conflict reports the server's revision in error.data.currentRevision
                            Object revision;
                            // Each getJsonObject or getJsonPrimitive call throws if the element
                            // has another shape. The catch turns that into a failure value, so a
                            // malformed conflict body still yields Conflict, with a null revision.
                            try {
                                JsonElement error = JsonElementKt.getJsonObject(json.decodeFromString(JsonElementSerializer.INSTANCE, string)).get("error");
                                if (error != null) {
                                    JsonElement data = JsonElementKt.getJsonObject(error).get("data");
                                    if (data != null) {
                                        JsonElement revisionElement = JsonElementKt.getJsonObject(data).get("currentRevision");
                                        if (revisionElement != null) {
                                            JsonPrimitive primitive = JsonElementKt.getJsonPrimitive(revisionElement);
                                            // A non-numeric currentRevision gives null.
                                            revision = JsonElementKt.getLongOrNull(primitive);
                                        } else {
                                            revision = null;
                                        }
                                    } else {
                                        revision = null;
                                    }
                                } else {
                                    revision = null;
                                }
                            } catch (Throwable th) {
                                revision = ResultKt.createFailure(th);
                            }
                            // E.g. a body whose error.data.currentRevision is 17 yields
                            // Conflict(17). A missing key at any level, a parse failure or a null
                            // body yields Conflict(null).
                            currentRevision = (Long) (revision instanceof Result.Failure ? null : revision);
                        }
                        syncResult = new SyncPushResult.Conflict(currentRevision);
                    } else if (response.isSuccessful() && string != null) {
                        // A 2xx body that decodes as MeSyncV2Response yields Applied with its data
                        // and replayed flag. A decoding error goes to the outer catch instead.
                        MeSyncV2Response meSyncV2Response = (MeSyncV2Response) json.decodeFromString(MeSyncV2Response.Companion.serializer(), string);
                        syncResult = new Applied(meSyncV2Response.data, meSyncV2Response.replayed);
                    } else {
                        // Covers non-2xx statuses other than 404, 405 and 409, and also a 2xx
                        // reply with no body, keeping the HTTP status for the caller.
                        syncResult = new SyncPushResult.Failure(new Integer(response.code()));
                    }
                } else {
                    syncResult = SyncPushResult.NotFound.INSTANCE;
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(execute, th);
                throw th;
            }
            execute.close();
        } catch (Throwable th) {
            syncResult = ResultKt.createFailure(th);
        }
        // A caught throwable becomes Failure(null). A null code thus separates transport or
        // decoding failures from HTTP failures, which carry a status.
        return (syncResult instanceof Result.Failure ? ((Result.Failure) syncResult).exception : null) != null ? new SyncPushResult.Failure(null) : syncResult;
    }
}
