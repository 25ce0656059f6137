/*
 * Runs a one-shot coroutine that posts the current and new password as a JSON
 * ChangePasswordRequest to baseUrl + /change-password with the bearer token, then turns the reply
 * into an AuthBase result. A 2xx reply becomes SuccessState holding the server message or a
 * localized default. Any other status becomes ApiError built from the decoded error body. Network,
 * I/O and decode failures become ApiError through classifyError and mapErrorMessage, while
 * coroutine cancellation is rethrown. create copies all four inputs into a new instance, and
 * invoke starts it with Unit.
 */
package app.auth;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.serialization.KSerializer;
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

public final class ChangePasswordTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthApiClient2 client;
    public final String currentPassword;
    public final String newPassword;
    public final String accessToken;

    public ChangePasswordTask(String currentPassword, String newPassword, String accessToken, AuthApiClient2 authApiClient, Continuation continuation) {
        super(2, continuation);
        this.client = authApiClient;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
        this.accessToken = accessToken;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChangePasswordTask(this.currentPassword, this.newPassword, this.accessToken, this.client, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChangePasswordTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AuthApiClient2 c = this.client;
        CoroutineSingletons label = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        try {
            Json requestJson = c.lazyApi;
            Json json = c.lazyApi;
            KSerializer serial = ChangePasswordRequest.Companion.serializer();
            String currentPassword = this.currentPassword;
            String newPassword = this.newPassword;
            // Encoding and decoding both use c.lazyApi, so the request and the reply share one
            // Json configuration.
            String requestBody = requestJson.encodeToString(serial, new ChangePasswordRequest(currentPassword, newPassword));
            Request request = new Request.Builder().url(c.baseUrl + "/change-password").post(RequestBody.Companion.create(requestBody, c.jsonMediaType)).addHeader("Authorization", "Bearer ".concat(this.accessToken)).build();
            Response response = c.httpClient.newCall(request).execute();
            AuthBase result;

            try {
                // The body is read once, before the status check, so both branches decode the same
                // text.
                ResponseBody body = response.body();
                String text;
                if (body != null) {
                    text = body.string();
                } else {
                    text = null;
                }

                if (text == null) {
                    text = "";
                }

                // An empty or non-JSON body fails to decode in either branch. The exception then
                // leaves through the inner catch, which closes the response, and the outer catch
                // turns it into ApiError.
                if (response.isSuccessful()) {
                    String msg = json.decodeFromString(MessageResponse.Companion.serializer(), text).message;
                    String localized;
                    if (msg == null) {
                        // A reply with a null message falls back to the text that pickLocalized
                        // chooses from its two candidates.
                        localized = c.pickLocalized("\u062a\u0645 \u062a\u063a\u064a\u064a\u0631 \u0643\u0644\u0645\u0629 \u0627\u0644\u0645\u0631\u0648\u0631 \u0628\u0646\u062c\u0627\u062d", "Password changed successfully");
                    } else {
                        localized = msg;
                    }

                    result = new SuccessState(localized);
                } else {
                    ErrorResponse error = json.decodeFromString(ErrorResponse.Companion.serializer(), text);
                    ErrorData errorData = error.error;
                    String code;
                    // The code comes from the nested ErrorData code, and if ErrorData or its code
                    // is null it becomes UNKNOWN_ERROR.
                    if (errorData != null && errorData.code != null) {
                        code = errorData.code;
                    } else {
                        code = "UNKNOWN_ERROR";
                    }

                    String message = error.message;
                    // The message falls back in this order: top-level message, then ErrorData
                    // message, then ErrorData code, then unknownErrorMessage(). For example, with
                    // only the ErrorData code set to X the result is ApiError(X, X), and with
                    // ErrorData null it is ApiError(UNKNOWN_ERROR, unknownErrorMessage()).
                    if (message == null) {
                        String detail;
                        if (errorData != null) {
                            detail = errorData.message;
                        } else {
                            detail = null;
                        }

                        if (detail == null) {
                            if (errorData != null) {
                                message = errorData.code;
                            }

                            if (message == null) {
                                message = c.unknownErrorMessage();
                            }
                        } else {
                            message = detail;
                        }
                    }

                    result = new ApiError(code, message);
                }
            } catch (Throwable cause) {
                // Closes the response, keeping the original failure, then rethrows it.
                CloseableKt.closeFinally(response, cause);
                throw cause;
            }
            response.close();
            return result;
        } catch (Exception e0) {
            // Cancellation is rethrown so the calling coroutine stops, while every other Exception
            // becomes an ApiError instead of escaping.
            if (e0 instanceof CancellationException) {
                throw (CancellationException) e0;
            }
            String code = AuthApiClient2.classifyError(e0);
            String message = AuthApiClient2.mapErrorMessage(c, e0);
            return new ApiError(code, message);
        }
    }
}
