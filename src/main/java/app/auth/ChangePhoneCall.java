/*
 * Submits a phone-number change request as a coroutine body. It encodes phone, password and reason
 * as JSON and POSTs them with a bearer token to the change-phone endpoint under AuthApiClient2's
 * base URL. A 2xx reply becomes SuccessState with the server's message or a fallback. Any other
 * status becomes ApiError built from the error body. Exceptions other than cancellation become
 * ApiError through classifyError and mapErrorMessage, so network and parse failures reach the
 * caller as a result rather than as a throw.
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

public final class ChangePhoneCall extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthApiClient2 client;
    public final String phone;
    public final String password;
    public final String reason;
    public final String token;

    /**
     * Holds only the request inputs. create copies them into a fresh instance for each run.
     */
    public ChangePhoneCall(String phone, String password, String reason, String token, AuthApiClient2 client, Continuation continuation) {
        super(2, continuation);
        this.client = client;
        this.phone = phone;
        this.password = password;
        this.reason = reason;
        this.token = token;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String variableName = this.reason;
        String variableName2 = this.token;
        return new ChangePhoneCall(this.phone, this.password, variableName, variableName2, this.client, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance bound to the given continuation and runs it at once with Unit as
        // the resume value. The scope argument is cast but not kept.
        return ((ChangePhoneCall) this.create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            AuthApiClient2 client = this.client;
            Json json = client.lazyApi;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if the resume value is a failed Result. Nothing below suspends, so the
            // blocking execute runs on the calling thread.
            ResultKt.throwOnFailure(obj);
            try {
                KSerializer serializer = ChangePhoneAccountRequest.Companion.serializer();
                String requestBody = json.encodeToString(serializer, new ChangePhoneAccountRequest(this.phone, this.password, this.reason));
                Request request = new Request.Builder().url(client.baseUrl + "/account-requests/change-phone")
                        .post(RequestBody.Companion.create(requestBody, client.jsonMediaType))
                        .addHeader("Authorization", "Bearer ".concat(this.token)).build();
                // execute blocks until the reply arrives. If it throws an IOException, the outer
                // catch turns it into ApiError.
                Response response = client.httpClient.newCall(request).execute();
                AuthBase result;
                try {
                    ResponseBody responseBody = response.body();
                    String body;
                    // A missing body is read as empty text, which is not valid JSON. Decoding it
                    // throws, so the reply ends in the exception path instead of the status
                    // branches.
                    if (responseBody == null || (body = responseBody.string()) == null) {
                        body = "";
                    }
                    if (response.isSuccessful()) {
                        String message = json.decodeFromString(MessageResponse.Companion.serializer(), body).message;
                        // When the server sends no message, pickLocalized chooses between two
                        // built-in fallback texts.
                        String successMessage = message == null
                                ? client.pickLocalized("\u062a\u0645 \u0625\u0631\u0633\u0627\u0644 \u0637\u0644\u0628 \u062a\u063a\u064a\u064a\u0631 \u0627\u0644\u0631\u0642\u0645 \u0644\u0644\u0645\u0631\u0627\u062c\u0639\u0629",
                                "Phone number change request submitted for review") : message;
                        result = new SuccessState(successMessage);
                    } else {
                        ErrorResponse errorResponse = json.decodeFromString(ErrorResponse.Companion.serializer(), body);
                        ErrorData error = errorResponse.error;
                        String code;
                        // The code is UNKNOWN_ERROR when the error object or its code is absent.
                        if (error == null || (code = error.code) == null) {
                            code = "UNKNOWN_ERROR";
                        }
                        String message = errorResponse.message;
                        // The message is the first non-null of the top-level message,
                        // error.message, error.code and unknownErrorMessage(). For example, an
                        // error carrying only code X gives ApiError(X, X).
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
                    // Closes the response and adds any close failure as suppressed, so the
                    // connection is released on decode errors as well.
                    CloseableKt.closeFinally(response, failure);
                    throw failure;
                }
                response.close();
                return result;
            } catch (Exception exception) {
                // Cancellation is rethrown, so the coroutine still cancels instead of reporting an
                // ApiError.
                if (exception instanceof CancellationException) {
                    throw exception;
                }
                String code = AuthApiClient2.classifyError(exception);
                String message = AuthApiClient2.mapErrorMessage(client, exception);
                return new ApiError(code, message);
            }
        } catch (Throwable throwable) {
            // Errors and rethrown cancellations pass through unchanged. rethrow lets checked
            // throwables escape without a throws clause.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
