/*
 * Sends a request to move an account onto the current device as a coroutine body. It encodes a
 * fixed integer, phone, password, device name and reason as JSON and POSTs them to the
 * transfer-to-this-device endpoint under AuthApiClient2's base URL. Unlike ChangePhoneCall and
 * DeviceReleaseCall, it adds no Authorization header. A 2xx reply becomes SuccessState and an
 * error status becomes ApiError decoded from the body. Exceptions other than cancellation become
 * ApiError through classifyError and mapErrorMessage.
 */
package app.auth;

import android.os.Build;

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

public final class TransferToThisDeviceCall extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthApiClient2 client;
    public final String phone;
    public final String password;
    public final String deviceName;
    public final String reason;

    /**
     * Holds only the inputs. create rebuilds an instance with the same values for each run.
     */
    public TransferToThisDeviceCall(String phone, String password, String deviceName, String reason, AuthApiClient2 client, Continuation continuation) {
        super(2, continuation);
        this.client = client;
        this.phone = phone;
        this.password = password;
        this.deviceName = deviceName;
        this.reason = reason;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TransferToThisDeviceCall transferToThisDeviceCall = this;
        String variableName = this.deviceName;
        String variableName2 = this.reason;
        return new TransferToThisDeviceCall(transferToThisDeviceCall.phone, transferToThisDeviceCall.password, variableName, variableName2, transferToThisDeviceCall.client, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a fresh instance for the continuation and runs it synchronously with Unit as the
        // resume value. The scope cast is not kept.
        return ((TransferToThisDeviceCall) this.create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            AuthApiClient2 client = this.client;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows a failed resume value. No step here suspends, so the whole exchange,
            // including the blocking execute, runs on the calling thread.
            ResultKt.throwOnFailure(obj);
            Json json = client.lazyApi;
            try {
                KSerializer serializer = TransferToThisDeviceRequest.Companion.serializer();
                String device = Build.DEVICE;
                String model = Build.MODEL;
                String osRelease = Build.VERSION.RELEASE;
                Integer integer = new Integer(42);
                // The request's first field is the fixed Integer 42. The other four come straight
                // from the constructor arguments.
                String requestBody = json.encodeToString(serializer, new TransferToThisDeviceRequest(integer, this.phone, this.password, this.deviceName, this.reason));
                Request request = new Request.Builder().url(client.baseUrl + "/account-requests/transfer-to-this-device")
                        .post(RequestBody.Companion.create(requestBody, client.jsonMediaType)).build();
                // Network failures throw here as IOException, and the outer catch maps them to
                // ApiError.
                Response response = client.httpClient.newCall(request).execute();
                AuthBase result;
                try {
                    ResponseBody responseBody = response.body();
                    String body;
                    // A null body reads as empty text, which is not valid JSON. Decoding it
                    // throws, so the reply is reported through classifyError instead of the status
                    // branches.
                    if (responseBody == null || (body = responseBody.string()) == null) {
                        body = "";
                    }
                    if (response.isSuccessful()) {
                        String message = ((MessageResponse) json.decodeFromString(MessageResponse.Companion.serializer(), body)).message;
                        // Without a server message, pickLocalized chooses between two built-in
                        // fallback texts.
                        String successMessage = message == null
                                ? client.pickLocalized("\u062a\u0645 \u0625\u0631\u0633\u0627\u0644 \u0637\u0644\u0628 \u0627\u0644\u0646\u0642\u0644 \u0644\u0644\u0645\u0631\u0627\u062c\u0639\u0629",
                                "Transfer request submitted for review") : message;
                        result = new SuccessState(successMessage);
                    } else {
                        ErrorResponse errorResponse = (ErrorResponse) json.decodeFromString(ErrorResponse.Companion.serializer(), body);
                        ErrorData error = errorResponse.error;
                        String code;
                        // A missing error object or a missing code gives the code UNKNOWN_ERROR.
                        if (error == null || (code = error.code) == null) {
                            code = "UNKNOWN_ERROR";
                        }
                        // The message follows the chain top-level message, error.message,
                        // error.code, unknownErrorMessage(). For example, an error with code X and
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
                    // closeFinally closes the response and adds any close error as suppressed, so
                    // the connection is freed before the rethrow.
                    CloseableKt.closeFinally(response, failure);
                    throw failure;
                }
                // Runs only after the body string has been read. On the normal path this is the
                // single close.
                response.close();
                return result;
            } catch (Exception exception) {
                // Cancellation must propagate, so it is rethrown before the mapping to ApiError.
                if (exception instanceof CancellationException) {
                    throw exception;
                }
                String code = AuthApiClient2.classifyError(exception);
                String message = AuthApiClient2.mapErrorMessage(client, exception);
                return new ApiError(code, message);
            }
        } catch (Throwable throwable) {
            // Errors and rethrown cancellations pass through unchanged. rethrow hides their
            // checked type from the compiler.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
