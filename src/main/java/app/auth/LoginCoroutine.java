/*
 * Performs one login as a coroutine body. It posts email, password and device id as a JSON
 * LoginRequest to the client's base URL plus /login, then maps the reply to a LoginResult. A 2xx
 * reply is decoded as AuthSuccessResponse into Success; any other status is decoded as
 * ErrorResponse into ErrorState. The OkHttp call is synchronous, so the thread running this
 * coroutine blocks until the reply arrives. Failures other than cancellation come back as an
 * ErrorState value instead of an exception.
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

public final class LoginCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $email;
    public final String $password;
    public final String $deviceId;
    public final AuthApiClient2 this$0;

    public LoginCoroutine(String str, String str2, String str3, AuthApiClient2 authApiClient2, Continuation continuation) {
        super(2, continuation);
        this.$email = str;
        this.$password = str2;
        this.$deviceId = str3;
        this.this$0 = authApiClient2;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoginCoroutine(this.$email, this.$password, this.$deviceId, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs a new instance made by create with Unit, so each invocation gets its own copy of
        // the captured credentials.
        return ((LoginCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            String str = this.this$0.baseUrl + "/login";
            String str2 = this.$email;
            String str3 = this.$password;
            String str4 = this.$deviceId;
            String str5 = Build.DEVICE;
            String str6 = Build.MODEL;
            String str7 = Build.VERSION.RELEASE;
            // LoginRequest takes email, password and device id, then a fixed 42.
            LoginRequest loginRequest = new LoginRequest(str2, str3, str4, new Integer(42));
            AuthApiClient2 authApiClient2 = this.this$0;
            String encodeToString = authApiClient2.lazyApi.encodeToString(LoginRequest.Companion.serializer(), loginRequest);
            MediaType mediaType = this.this$0.jsonMediaType;
            Request build = new Request.Builder().url(str).post(RequestBody.Companion.create(encodeToString, mediaType)).build();
            // execute() blocks until the reply arrives and throws on network failure, which the
            // outer catch maps to an ErrorState.
            Response execute = this.this$0.httpClient.newCall(build).execute();
            LoginResult loginResult;
            try {
                Response response = execute;
                AuthApiClient2 authApiClient22 = this.this$0;
                ResponseBody body = response.body();
                String string = body != null ? body.string() : null;
                // A null body is treated as empty. An empty or non-JSON body makes decoding throw,
                // which again ends in the outer catch.
                if (string == null) {
                    string = "";
                }
                if (response.isSuccessful()) {
                    AuthData data = ((AuthSuccessResponse) authApiClient22.lazyApi.decodeFromString(AuthSuccessResponse.Companion.serializer(), string)).data;
                    loginResult = new Success(data.userId, data.token, data.refreshToken, data.user);
                } else {
                    ErrorResponse errorResponse = (ErrorResponse) authApiClient22.lazyApi.decodeFromString(ErrorResponse.Companion.serializer(), string);
                    ErrorData error = errorResponse.error;
                    String code = error != null ? error.code : null;
                    // Example: error null and top-level message Bad gives
                    // ErrorState(UNKNOWN_ERROR, Bad).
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
                    loginResult = new ErrorState(code, message);
                }
            } catch (Throwable th) {
                // closeFinally closes the response and keeps the original throwable primary before
                // it is rethrown.
                CloseableKt.closeFinally(execute, th);
                throw th;
            }
            // The normal path closes the response only after the body string has been fully read.
            execute.close();
            return loginResult;
        } catch (Exception e) {
            // Rethrowing cancellation lets a cancelled login stop the coroutine instead of
            // returning an ErrorState.
            if (e instanceof CancellationException) {
                throw (CancellationException) e;
            }
            // AuthApiClient2 classifies the remaining exceptions into an error code and a message.
            return new ErrorState(AuthApiClient2.classifyError(e), AuthApiClient2.mapErrorMessage(this.this$0, e));
        }
    }
}
