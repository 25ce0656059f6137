/*
 * Runs a one-shot coroutine that asks baseUrl + /entitlements/activate-trial to start a trial for
 * the bearer token, and yields the decoded user from the reply or null. create copies the token
 * and client into a fresh instance, and invoke starts it with Unit. invokeSuspend makes the
 * blocking OkHttp call in one step without suspending. Every failure except coroutine cancellation
 * ends as null rather than an exception.
 */
package app.auth;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import java.util.concurrent.CancellationException;
import kotlinx.serialization.json.Json;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

public final class ActivateTrialTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthApiClient2 client;
    public final String accessToken;

    public ActivateTrialTask(String accessToken, AuthApiClient2 authApiClient, Continuation continuation) {
        super(2, continuation);
        this.accessToken = accessToken;
        this.client = authApiClient;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActivateTrialTask(this.accessToken, this.client, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ActivateTrialTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AuthApiClient2 c = this.client;
        CoroutineSingletons label = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A blank token, empty or only whitespace, returns null before any request is built, so no
        // network call is made.
        if (StringsKt.isBlank(this.accessToken)) {
            return null;
        }
        try {
            // The POST body is the empty JSON object, and only the Authorization header identifies
            // the caller.
            Request request = new Request.Builder().url(c.baseUrl + "/entitlements/activate-trial").header("Authorization", "Bearer ".concat(this.accessToken)).post(RequestBody.Companion.create("{}", c.jsonMediaType)).build();
            Response response = c.httpClient.newCall(request).execute();
            Object user;
            try {
                // Any non-2xx status yields null without reading the body.
                if (!response.isSuccessful()) {
                    user = null;
                } else {
                    Json json = c.lazyApi;
                    ResponseBody body = response.body();
                    String text;
                    if (body != null) {
                        text = body.string();
                    } else {
                        text = null;
                    }
                    // A missing body becomes an empty string, which JSON decoding rejects, so that
                    // case ends in the outer catch and returns null.
                    if (text == null) {
                        text = "";
                    }
                    ActivateTrialResponse trialResponse = (ActivateTrialResponse) json.decodeFromString(ActivateTrialResponse.Companion.serializer(), text);
                    user = trialResponse.data.user;
                }
            } catch (Throwable cause) {
                // Closes the response, keeping the original failure, then rethrows it.
                CloseableKt.closeFinally(response, cause);
                throw cause;
            }
            // On the normal path the response is closed here, while the catch above closes it on
            // the failing path.
            response.close();
            return user;
        } catch (Exception exc) {
            // Cancellation is rethrown so the coroutine still stops, while other exceptions,
            // decode errors included, map to null.
            if (exc instanceof CancellationException) {
                throw (CancellationException) exc;
            }
            return null;
        }
    }
}
