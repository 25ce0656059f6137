/*
 * Sends a device-login request carrying the stored device code to the client's /device-login
 * endpoint and turns the reply into a LoginResult. invoke builds a fresh copy through create and
 * runs invokeSuspend, which makes a blocking OkHttp call and returns without ever suspending. A
 * successful status is decoded as AuthSuccessResponse into Success. Any other status is decoded as
 * ErrorResponse into ErrorState. Exceptions other than cancellation also become an ErrorState,
 * built by the client's static error helpers.
 */
package app.auth;

import android.os.Build;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.serialization.json.Json;
import kotlin.io.CloseableKt;
import kotlin.ResultKt;

public final class DeviceLoginCall extends SuspendLambda implements Function2<Object, Object, Object> {

	public final String deviceCode;
	public final AuthApiClient2 client;

	public DeviceLoginCall(String deviceCode, AuthApiClient2 client, Continuation continuation) {
		super(2, continuation);
		this.deviceCode = deviceCode;
		this.client = client;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		return new DeviceLoginCall(this.deviceCode, this.client, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// Each run starts from a new instance made by create, so the stored code and client are
		// reused while no run state is shared.
		return ((DeviceLoginCall) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		AuthApiClient2 client = this.client;
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows at once if the coroutine was resumed with a failure, before any request is
		// built.
		ResultKt.throwOnFailure(result);
		Exception error;
		try {
			String deviceCode = this.deviceCode;
			String device = Build.DEVICE;
			String model = Build.MODEL;
			String release = Build.VERSION.RELEASE;
			DeviceLoginRequest loginRequest = new DeviceLoginRequest(new Integer(42), deviceCode);
			Json encoder = client.lazyApi;
			Json json = client.lazyApi;
			String payload = encoder.encodeToString(DeviceLoginRequest.Companion.serializer(), loginRequest);
			// The URL is the client's baseUrl with /device-login appended, and the JSON payload is
			// posted with the client's jsonMediaType.
			Request request = new Request.Builder().url(client.baseUrl + "/device-login").post(RequestBody.Companion.create(payload, client.jsonMediaType)).build();
			Response response = client.httpClient.newCall(request).execute();
			LoginResult outcome;

			try {
				ResponseBody responseBody = response.body();
				// A missing body becomes the empty string, and that string is what the decoders
				// below receive.
				String body = "";

				if (responseBody != null) {
					body = responseBody.string();
				}
				if (response.isSuccessful()) {
					AuthData data = ((AuthSuccessResponse) json.decodeFromString(AuthSuccessResponse.Companion.serializer(), body)).data;
					String userId = data.userId;
					String token = data.token;
					String refreshToken = data.refreshToken;
					UserData profile = data.user;
					// Copies userId, token, refreshToken and the user profile out of the decoded
					// data object into Success.
					outcome = new Success(userId, token, refreshToken, profile);
				} else {
					ErrorResponse errorResponse = (ErrorResponse) json.decodeFromString(ErrorResponse.Companion.serializer(), body);
					ErrorData errorData = errorResponse.error;
					String code;
					// The code falls back to UNKNOWN_ERROR when the error object is absent or has
					// no code.
					if (errorData == null || (code = errorData.code) == null) {
						code = "UNKNOWN_ERROR";
					}
					// The message takes the first non-null of the top-level message,
					// error.message, error.code and then the client's unknownErrorMessage. For
					// example, {"error":{"code":"X"}} yields code X and message X.
					String message = errorResponse.message;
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
								message = client.unknownErrorMessage();
							}
						} else {
							message = detail;
						}
					}
					outcome = new ErrorState(code, message);
				}
			} catch (Throwable failure) {
				// On any failure while reading or decoding, the response is closed with that
				// failure attached and then rethrown to the outer catch.
				CloseableKt.closeFinally(response, failure);
				throw failure;
			}
			// Closed here only on the normal path, because the failure path has already closed it.
			response.close();
			return outcome;
		} catch (Exception exception) {
			error = exception;
		}
		// Cancellation is rethrown so that the coroutine stops instead of returning an error
		// result.
		if (error instanceof CancellationException) {
			throw (CancellationException) error;
		}
		// I/O and decoding failures, including those rethrown from the inner block, are turned
		// into a code and a message by AuthApiClient2.
		String code = AuthApiClient2.classifyError(error);
		String message = AuthApiClient2.mapErrorMessage(client, error);
		return new ErrorState(code, message);
	}
}
