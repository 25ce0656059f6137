/*
 * Submits a device-release request as a coroutine body. It encodes password and reason as JSON and
 * POSTs them with a bearer token to the device-release endpoint under AuthApiClient2's base URL.
 * The reply becomes an AuthBase: SuccessState for a 2xx status, with the server's message or a
 * fallback, and ApiError otherwise. Thrown exceptions other than cancellation are mapped to
 * ApiError by classifyError and mapErrorMessage. Apart from the payload, path and fallback text,
 * its flow matches ChangePhoneCall.
 */
package app.auth;

import java.util.concurrent.CancellationException;

import kotlin.io.CloseableKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.ResultKt;

public final class DeviceReleaseCall extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthApiClient2 client;
    public final String password;
    public final String reason;
    public final String token;

    /**
     * Stores the inputs. Each run gets its own copy through create.
     */
    public DeviceReleaseCall(String password, String reason, String token, AuthApiClient2 client, Continuation continuation) {
        super(2, continuation);
        this.client = client;
        this.password = password;
        this.reason = reason;
        this.token = token;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String variableName = this.reason;
        String variableName2 = this.token;
        return new DeviceReleaseCall(this.password, variableName, variableName2, this.client, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for the continuation and runs it synchronously with Unit as the
        // resume value. The cast scope is dropped.
        return ((DeviceReleaseCall) this.create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            AuthApiClient2 client = this.client;
            Json json = client.lazyApi;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Fails fast on a failed resume value. The method never returns COROUTINE_SUSPENDED,
            // so the blocking HTTP call runs on the caller's thread.
            ResultKt.throwOnFailure(obj);
            try {
                KSerializer serializer = DeviceReleaseRequest.Companion.serializer();
                String requestBody = json.encodeToString(serializer, new DeviceReleaseRequest(this.password, this.reason));
                Request request = new Request.Builder().url(client.baseUrl + "/account-requests/device-release")
                        .post(RequestBody.Companion.create(requestBody, client.jsonMediaType))
                        .addHeader("Authorization", "Bearer ".concat(this.token)).build();
                // An IOException thrown here becomes ApiError in the outer catch.
                Response response = client.httpClient.newCall(request).execute();
                AuthBase result;
                try {
                    ResponseBody responseBody = response.body();
                    String body;
                    // A null body becomes empty text. Decoding empty text throws, so such a reply
                    // is classified by classifyError rather than by its status.
                    if (responseBody == null || (body = responseBody.string()) == null) {
                        body = "";
                    }
                    if (response.isSuccessful()) {
                        String message = ((MessageResponse) json.decodeFromString(MessageResponse.Companion.serializer(), body)).message;
                        // Falls back to one of two built-in texts, chosen by pickLocalized, when
                        // the reply has no message.
                        String successMessage = message == null
                                ? client.pickLocalized("\u062a\u0645 \u0625\u0631\u0633\u0627\u0644 \u0637\u0644\u0628 \u0646\u0642\u0644 \u0627\u0644\u062c\u0647\u0627\u0632 \u0644\u0644\u0645\u0631\u0627\u062c\u0639\u0629",
                                "Device transfer request submitted for review") : message;
                        result = new SuccessState(successMessage);
                    } else {
                        ErrorResponse errorResponse = (ErrorResponse) json.decodeFromString(ErrorResponse.Companion.serializer(), body);
                        ErrorData error = errorResponse.error;
                        String code;
                        // UNKNOWN_ERROR stands in for a missing error object or a missing code.
                        if (error == null || (code = error.code) == null) {
                            code = "UNKNOWN_ERROR";
                        }
                        // The message comes from the first available of message, error.message,
                        // error.code and unknownErrorMessage(). For example, error {code: X} with
                        // no messages yields ApiError(X, X).
                        String message = errorResponse.message;
                        if (message == null) {
                            message = error != null ? error.message : null;
                            if (message == null) {
                                message = error != null ? error.code : null;
                                if (message == null) {
                                    message = client.unknownErrorMessage();
                                }
                            }
                        }
                        result = new ApiError(code, message);
                    }
                } catch (Throwable failure) {
                    // closeFinally frees the connection and keeps a close failure as suppressed
                    // before the original is rethrown.
                    CloseableKt.closeFinally(response, failure);
                    throw failure;
                }
                response.close();
                return result;
            } catch (Exception exception) {
                // Lets cancellation propagate instead of turning it into an ApiError.
                if (exception instanceof CancellationException) {
                    throw exception;
                }
                String code = AuthApiClient2.classifyError(exception);
                String message = AuthApiClient2.mapErrorMessage(client, exception);
                return new ApiError(code, message);
            }
        } catch (Throwable throwable) {
            // Rethrows Errors and cancellations as they are, without declaring checked types.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
