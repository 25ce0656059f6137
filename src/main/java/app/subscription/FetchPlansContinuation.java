/*
 * Loads the plan list with an unauthenticated GET to the plans path, returning SuccessResult with
 * the decoded data or an ApiError. The body is read in full before the status check. A missing
 * body is treated as empty text. The response is closed whether decoding succeeds or throws. Any
 * Exception raised along the way, including a 2xx body that fails to decode, is returned as an
 * ApiError built by connectionErrorMessage instead of being thrown.
 */
package app.subscription;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.json.Json;

public final class FetchPlansContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubscriptionApiClient this$0;

    public FetchPlansContinuation(SubscriptionApiClient subscriptionApiClient, Continuation continuation) {
        super(2, continuation);
        this.this$0 = subscriptionApiClient;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchPlansContinuation(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FetchPlansContinuation) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String string;
        ResultKt.throwOnFailure(obj);
        try {
            Request request = new Request.Builder().url(this.this$0.baseUrl + "/plans").get().build();
            Response execute = this.this$0.httpClient.newCall(request).execute();
            Object result;
            try {
                ResponseBody body = execute.body();
                if (body == null || (string = body.string()) == null) {
                    string = "";
                }
                if (execute.isSuccessful()) {
                    Json json = this.this$0.json;
                    // The body is decoded with the client's Json instance, and only the data part
                    // of PlansResponse is kept.
                    PlansResponse plansResponse = (PlansResponse) json.decodeFromString(PlansResponse.Companion.serializer(), string);
                    result = new SuccessResult(plansResponse.getData());
                } else {
                    int code = execute.code();
                    // A non-2xx reply keeps only its code, so 404 gives ApiError with the text
                    // HTTP 404 and the body text is dropped.
                    result = new ApiError("HTTP " + code);
                }
            } catch (Throwable th) {
                // Close the response while keeping the original failure
                CloseableKt.closeFinally(execute, th);
                throw th;
            }
            execute.close();
            return result;
        } catch (Exception e) {
            return new ApiError(SubscriptionApiClient.connectionErrorMessage(this.this$0, e));
        }
    }
}
