/*
 * Checks access to the caller's own subscription requests with a GET that sends the token as a
 * bearer header, and turns only the status code into a result object. The response body is never
 * read. The response is closed on every path and cancellation propagates. Any other exception
 * becomes a MessageError built by connectionErrorMessage. create copies the client and token into
 * a fresh instance, and invoke runs it at once.
 */
package app.subscription;

import java.util.concurrent.CancellationException;

import okhttp3.Request;
import okhttp3.Response;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

public final class FetchMySubscriptionRequestsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubscriptionApiClient this$0;
    public final String $token;

    public FetchMySubscriptionRequestsContinuation(SubscriptionApiClient subscriptionApiClient, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = subscriptionApiClient;
        this.$token = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchMySubscriptionRequestsContinuation(this.this$0, this.$token, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FetchMySubscriptionRequestsContinuation) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            Request request = new Request.Builder().url(this.this$0.baseUrl + "/subscription-requests/mine").header("Authorization", "Bearer ".concat(this.$token)).get().build();
            // execute blocks the current thread until the server answers or the call fails.
            Response execute = this.this$0.httpClient.newCall(request).execute();
            Object result;
            try {
                // Any 2xx gives Ok and 401 or 403 gives Unauthorized; any other code, such as 500,
                // gives MessageError with the text HTTP 500.
                result = execute.isSuccessful() ? Ok.INSTANCE : (execute.code() == 401 || execute.code() == 403) ? Unauthorized.INSTANCE : new MessageError("HTTP " + execute.code());
            } catch (Throwable th) {
                // Close the response while keeping the original failure
                CloseableKt.closeFinally(execute, th);
                throw th;
            }
            execute.close();
            return result;
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e2) {
            return new MessageError(SubscriptionApiClient.connectionErrorMessage(this.this$0, e2));
        }
    }
}
