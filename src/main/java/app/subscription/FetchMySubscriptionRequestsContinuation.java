package app.subscription;

import java.util.concurrent.CancellationException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Calls the same endpoint only to classify the outcome; the body is never read.
 */
public final class FetchMySubscriptionRequestsContinuation extends b8.j_2 implements j8.e_2 {
    public final SubscriptionApiClient this$0;
    public final String $token;

    public FetchMySubscriptionRequestsContinuation(SubscriptionApiClient subscriptionApiClient, String str, z7.c_2 continuation) {
        super(2, continuation);
        this.this$0 = subscriptionApiClient;
        this.$token = str;
    }

    @Override
    public final z7.c_2 create(Object obj, z7.c_2 continuation) {
        return new FetchMySubscriptionRequestsContinuation(this.this$0, this.$token, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FetchMySubscriptionRequestsContinuation) create(obj, (z7.c_2) continuation)).invokeSuspend(v7.y.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        p5.i5_2.P(obj);
        try {
            Request request = new Request.Builder().url(this.this$0.baseUrl + "/subscription-requests/mine").header("Authorization", "Bearer ".concat(this.$token)).get().build();
            Response execute = this.this$0.httpClient.newCall(request).execute();
            Object result;
            try {
                // Both 401 and 403 map to Unauthorized; any other failure becomes a message such
                // as "HTTP 404".
                result = execute.isSuccessful() ? Ok.INSTANCE : (execute.code() == 401 || execute.code() == 403) ? Unauthorized.INSTANCE : new MessageError("HTTP " + execute.code());
            } catch (Throwable th) {
                // Close the response while keeping the original failure
                zc.h_2.N(execute, th);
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
