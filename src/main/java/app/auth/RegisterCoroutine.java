/*
 * Registers a new account as a coroutine body. It posts email, password, device id and device name
 * as a RegisterRequest to the client's base URL plus /register. The reply maps to the same
 * LoginResult type that the login coroutine returns. A 2xx reply is decoded as AuthSuccessResponse
 * into Success with user id, tokens and user; any other status is decoded as ErrorResponse into
 * ErrorState. The OkHttp call blocks the thread running the coroutine. Failures other than
 * cancellation are returned as ErrorState rather than thrown.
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

public final class RegisterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $deviceId;
    public final String $deviceName;
    public final String $email;
    public final String $password;
    public final AuthApiClient2 this$0;

    public RegisterCoroutine(String str, String str2, String str3, String str4, AuthApiClient2 authApiClient2, Continuation continuation) {
        super(2, continuation);
        this.$email = str;
        this.$password = str2;
        this.$deviceId = str3;
        this.$deviceName = str4;
        this.this$0 = authApiClient2;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RegisterCoroutine(this.$email, this.$password, this.$deviceId, this.$deviceName, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // create copies the four captured strings and the client into a new instance, so each
        // invocation runs with its own state.
        return ((RegisterCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            String str = this.this$0.baseUrl + "/register";
            String str2 = this.$email;
            String str3 = this.$password;
            String str4 = this.$deviceId;
            String str5 = this.$deviceName;
            String str6 = Build.DEVICE;
            String str7 = Build.MODEL;
            String str8 = Build.VERSION.RELEASE;
            // RegisterRequest takes the fixed 42 first, then the four caller values in the order
            // shown.
            RegisterRequest registerRequest = new RegisterRequest(new Integer(42), str2, str3, str4, str5);
            AuthApiClient2 authApiClient2 = this.this$0;
            String encodeToString = authApiClient2.lazyApi.encodeToString(RegisterRequest.Companion.serializer(), registerRequest);
            MediaType mediaType = this.this$0.jsonMediaType;
            Request build = new Request.Builder().url(str).post(RequestBody.Companion.create(encodeToString, mediaType)).build();
            Response execute = this.this$0.httpClient.newCall(build).execute();
            LoginResult loginResult;
            try {
                Response response = execute;
                AuthApiClient2 authApiClient22 = this.this$0;
                ResponseBody body = response.body();
                String string = body != null ? body.string() : null;
                // An absent body becomes an empty string. Decoding it throws, and the outer catch
                // converts that into an ErrorState.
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
                    // An error object lacking a code, or no error object at all, gives the code
                    // UNKNOWN_ERROR.
                    if (code == null) {
                        code = "UNKNOWN_ERROR";
                    }
                    // Prefer the top-level message, then the error's message, then its code
                    String message = errorResponse.message;
                    if (message == null) {
                        message = error != null ? error.message : null;
                        if (message == null) {
                            message = error != null ? error.code : null;
                            // Example: top-level message null, plus an error with message null and
                            // code TAKEN, gives ErrorState(TAKEN, TAKEN). unknownErrorMessage() is
                            // used only when every source is null.
                            if (message == null) {
                                message = authApiClient22.unknownErrorMessage();
                            }
                        }
                    }
                    loginResult = new ErrorState(code, message);
                }
            } catch (Throwable th) {
                // Closes the response, keeping the original throwable primary, before rethrowing
                // it to the outer catch.
                CloseableKt.closeFinally(execute, th);
                throw th;
            }
            execute.close();
            return loginResult;
        } catch (Exception e) {
            if (e instanceof CancellationException) {
                // Cancellation must propagate so the coroutine stops instead of producing a
                // registration error.
                throw (CancellationException) e;
            }
            return new ErrorState(AuthApiClient2.classifyError(e), AuthApiClient2.mapErrorMessage(this.this$0, e));
        }
    }
}
