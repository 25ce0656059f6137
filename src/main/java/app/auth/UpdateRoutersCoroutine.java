/*
 * Replaces the account's router list on the server. It wraps the given list in a RoutersBody,
 * encodes it as JSON and sends it with a PUT to the client's base URL plus /me/routers,
 * authenticated by a Bearer token. It returns true for a 2xx status and false otherwise, including
 * when an exception is thrown inside the request. The response body is never read, and the
 * blocking call runs on the coroutine's thread.
 */
package app.auth;

import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.io.CloseableKt;
import kotlinx.serialization.json.Json;
import kotlin.Result;
import kotlin.Unit;
import kotlin.ResultKt;

public final class UpdateRoutersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final AuthApiClient $this_runCatching;
    public final List $updatedRouters;
    public final String $token;

    public UpdateRoutersCoroutine(AuthApiClient authApiClient, List list, String str, Continuation continuation) {
        super(2, continuation);
        this.$this_runCatching = authApiClient;
        this.$updatedRouters = list;
        this.$token = str;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        UpdateRoutersCoroutine updateRoutersCoroutine = new UpdateRoutersCoroutine(this.$this_runCatching, this.$updatedRouters, this.$token, continuation);
        updateRoutersCoroutine.L$0 = value;
        return updateRoutersCoroutine;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((UpdateRoutersCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AuthApiClient authApiClient = this.$this_runCatching;
        Object result;
        try {
            Json json = authApiClient.jsonCodec;
            RoutersBody updateRoutersRequest = new RoutersBody(this.$updatedRouters);
            RequestBody body = RequestBody.Companion.create(json.encodeToString(RoutersBody.Companion.serializer(), updateRoutersRequest), authApiClient.jsonMediaType);
            Request build = new Request.Builder().url(authApiClient.baseUrl + "/me/routers").addHeader("Authorization", "Bearer " + this.$token).put(body).build();
            Response execute = authApiClient.httpClient.newCall(build).execute();
            boolean successful;
            try {
                // Only the status is inspected. Closing the response below releases it without
                // reading the body.
                successful = execute.isSuccessful();
            } catch (Throwable th) {
                // On a throw the response is closed first, then the throwable reaches the outer
                // catch.
                CloseableKt.closeFinally(execute, th);
                throw th;
            }
            execute.close();
            // The boolean is boxed into the result object, so a success and a rejection both pass
            // through the check below unchanged.
            result = successful;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // Any captured failure maps to Boolean.FALSE, so callers cannot tell a network or encoding
        // error from a rejected update.
        return (result instanceof Result.Failure ? ((Result.Failure) result).exception : null) != null ? Boolean.FALSE : result;
    }
}
