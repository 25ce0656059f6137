/*
 * Fetches the caller's own subscription requests with a bearer-token GET and returns the request
 * list from the decoded reply. Here every failure is thrown rather than returned as an error
 * object. A non-2xx status, or a decoded success flag of false, raises IOException with the text
 * REQUEST_HISTORY_UNAVAILABLE. Network and decoding failures propagate unchanged. The response is
 * closed before either the return or the throw.
 */
package app.subscription;

import java.io.IOException;
import java.util.List;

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

public final class FetchRequestHistoryContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubscriptionApiClient this$0;
    public final String $token;

    public FetchRequestHistoryContinuation(SubscriptionApiClient subscriptionApiClient, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = subscriptionApiClient;
        this.$token = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchRequestHistoryContinuation(this.this$0, this.$token, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FetchRequestHistoryContinuation) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            String string;
            ResultKt.throwOnFailure(obj);
            Request request = new Request.Builder().url(this.this$0.baseUrl + "/subscription-requests/mine").header("Authorization", "Bearer ".concat(this.$token)).get().build();
            Response execute = this.this$0.httpClient.newCall(request).execute();
            List items;
            try {
                // The status is checked before the body is read, so a 401 reply, for example,
                // fails without any decoding.
                if (!execute.isSuccessful()) {
                    throw new IOException("REQUEST_HISTORY_UNAVAILABLE");
                }
                Json json = this.this$0.json;
                ResponseBody body = execute.body();
                if (body == null || (string = body.string()) == null) {
                    string = "";
                }
                MineResponse mineResponse = (MineResponse) json.decodeFromString(MineResponse.Companion.serializer(), string);
                // A 2xx reply can still report failure in its body, and that case raises the same
                // IOException as a bad status.
                if (!mineResponse.getSuccess()) {
                    throw new IOException("REQUEST_HISTORY_UNAVAILABLE");
                }
                items = mineResponse.getData().getRequests();
            } catch (Throwable th) {
                // Close the response while keeping the original failure
                CloseableKt.closeFinally(execute, th);
                throw th;
            }
            execute.close();
            return items;
        } catch (Throwable th) {
            // Passes every Throwable, checked ones included, back to the caller unchanged.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the throw compiles. The method
        // never returns, so the throw written before its call is never reached.
        throw (T) thrown;
    }
}
