/*
 * Exchanges a refresh token for new credentials as a coroutine body. It posts a RefreshRequest as
 * JSON to the client's base URL plus /refresh and maps the reply to a RefreshResponse. A 2xx reply
 * is decoded as RefreshSuccessResponse into RefreshSuccess with the new token and refresh token;
 * any other status is decoded as ErrorResponse into RefreshError. The blocking OkHttp call runs on
 * the coroutine's thread. Failures other than cancellation come back as RefreshError values.
 */
package app.auth;

import android.os.Build;

import java.util.concurrent.CancellationException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.io.CloseableKt;
import kotlin.Unit;
import kotlin.ResultKt;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthApiClient2 this$0;
    public final String $refreshToken;

    public RefreshCoroutine(String str, AuthApiClient2 authApiClient2, Continuation continuation) {
        super(2, continuation);
        this.$refreshToken = str;
        this.this$0 = authApiClient2;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RefreshCoroutine(this.$refreshToken, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call makes a fresh instance through create, carrying over only the refresh token
        // and the client, and runs it once.
        return ((RefreshCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            String str = this.this$0.baseUrl + "/refresh";
            String str2 = this.$refreshToken;
            String str3 = Build.DEVICE;
            String str4 = Build.MODEL;
            String str5 = Build.VERSION.RELEASE;
            // The request always carries the fixed 42 together with the refresh token, and no
            // Authorization header is sent.
            RefreshRequest refreshRequest = new RefreshRequest(new Integer(42), str2);
            AuthApiClient2 authApiClient2 = this.this$0;
            String encodeToString = authApiClient2.lazyApi.encodeToString(RefreshRequest.Companion.serializer(), refreshRequest);
            MediaType mediaType = this.this$0.jsonMediaType;
            Request build = new Request.Builder().url(str).post(RequestBody.Companion.create(encodeToString, mediaType)).build();
            Response execute = this.this$0.httpClient.newCall(build).execute();
            RefreshResponse successResult;
            try {
                Response response = execute;
                AuthApiClient2 authApiClient22 = this.this$0;
                ResponseBody body = response.body();
                String string = body != null ? body.string() : null;
                // A null body is replaced by an empty string. The decoder then throws on it, and
                // the outer catch turns that into a RefreshError.
                if (string == null) {
                    string = "";
                }
                if (response.isSuccessful()) {
                    RefreshData data = ((RefreshSuccessResponse) authApiClient22.lazyApi.decodeFromString(RefreshSuccessResponse.Companion.serializer(), string)).data;
                    successResult = new RefreshSuccess(data.token, data.refreshToken);
                } else {
                    ErrorResponse errorResponse = (ErrorResponse) authApiClient22.lazyApi.decodeFromString(ErrorResponse.Companion.serializer(), string);
                    ErrorData error = errorResponse.error;
                    String code = error != null ? error.code : null;
                    // Example: an error object with code EXPIRED, no messages and no top-level
                    // message gives RefreshError(EXPIRED, EXPIRED). With no error object at all,
                    // the code is UNKNOWN_ERROR.
                    if (code == null) {
                        code = "UNKNOWN_ERROR";
                    }
                    // Prefer the top-level message, then the error's message, then its code
                    String message = errorResponse.message;
                    if (message == null) {
                        message = error != null ? error.message : null;
                        if (message == null) {
                            message = error != null ? error.code : null;
                            if (message == null) {
                                message = authApiClient22.unknownErrorMessage();
                            }
                        }
                    }
                    successResult = new RefreshError(code, message);
                }
            } catch (Throwable th) {
                // closeFinally closes the response while preserving the original throwable, which
                // then reaches the outer catch.
                CloseableKt.closeFinally(execute, th);
                throw th;
            }
            execute.close();
            return successResult;
        } catch (Exception e) {
            // Cancellation is rethrown so a cancelled refresh ends the coroutine instead of
            // returning a RefreshError.
            if (e instanceof CancellationException) {
                throw (CancellationException) e;
            }
            // Other exceptions, such as I/O or decoding failures, are classified through
            // AuthApiClient2 helpers into a RefreshError.
            return new RefreshError(AuthApiClient2.classifyError(e), AuthApiClient2.mapErrorMessage(this.this$0, e));
        }
    }
}
