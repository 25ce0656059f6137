/*
 * Completes a password reset by posting the verified token and the new password to
 * /forgot-password/reset, and maps the reply to an AuthBase result. The request is a blocking
 * OkHttp call inside invokeSuspend, which has no suspension point. A successful status gives
 * SuccessState carrying the server message or a localized default. Other statuses give ApiError
 * built from ErrorResponse. Exceptions other than cancellation give ApiError built from the
 * client's error classifiers.
 */
package app.auth;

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

public final class ForgotPasswordResetCall extends SuspendLambda implements Function2<Object, Object, Object> {

	public final String verifiedToken;
	public final String newPassword;
	public final AuthApiClient2 client;

	public ForgotPasswordResetCall(String verifiedToken, String newPassword, AuthApiClient2 client, Continuation continuation) {
		super(2, continuation);
		this.verifiedToken = verifiedToken;
		this.newPassword = newPassword;
		this.client = client;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		return new ForgotPasswordResetCall(this.verifiedToken, this.newPassword, this.client, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// Each call runs a copy made by create, with Unit as the starting result.
		return ((ForgotPasswordResetCall) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		AuthApiClient2 client = this.client;
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// A failure passed in on resume is thrown before the request is built.
		ResultKt.throwOnFailure(result);
		Exception error;
		try {
			Json encoder = client.lazyApi;
			Json json = client.lazyApi;
			String verifiedToken = this.verifiedToken;
			String newPassword = this.newPassword;
			String payload = encoder.encodeToString(ForgotPasswordResetRequest.Companion.serializer(), new ForgotPasswordResetRequest(verifiedToken, newPassword));
			// The endpoint is the client's baseUrl followed by /forgot-password/reset, and the
			// body is sent as the client's jsonMediaType.
			Request request = new Request.Builder().url(client.baseUrl + "/forgot-password/reset").post(RequestBody.Companion.create(payload, client.jsonMediaType)).build();
			Response response = client.httpClient.newCall(request).execute();
			AuthBase outcome;
			try {
				ResponseBody responseBody = response.body();
				// Falls back to an empty string when the response has no body.
				String body = "";
				if (responseBody != null) {
					body = responseBody.string();
				}
				if (response.isSuccessful()) {
					String message = json.decodeFromString(MessageResponse.Companion.serializer(), body).message;
					// When the success body has no message, pickLocalized chooses between two
					// fixed texts, the second of which is the English one.
					String text = message == null
							? client.pickLocalized("\u062a\u0645 \u062a\u063a\u064a\u064a\u0631 \u0643\u0644\u0645\u0629 \u0627\u0644\u0645\u0631\u0648\u0631 \u0628\u0646\u062c\u0627\u062d", "Password changed successfully") : message;
					outcome = new SuccessState(text);
				} else {
					ErrorResponse errorResponse = json.decodeFromString(ErrorResponse.Companion.serializer(), body);
					ErrorData errorData = errorResponse.error;
					String code;
					// Uses UNKNOWN_ERROR when error or error.code is null.
					if (errorData == null || (code = errorData.code) == null) {
						code = "UNKNOWN_ERROR";
					}
					// Picks the top-level message first, then error.message, then error.code, then
					// unknownErrorMessage. For example, an empty error object with no message ends
					// at unknownErrorMessage.
					String message = errorResponse.message;
					if (message == null) {
						String detail = errorData != null ? errorData.message : null;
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
					outcome = new ApiError(code, message);
				}
			} catch (Throwable failure) {
				// The response is closed with the failure attached before that failure is rethrown
				// to the outer handler.
				CloseableKt.closeFinally(response, failure);
				throw failure;
			}
			response.close();
			return outcome;
		} catch (Exception exception) {
			error = exception;
		}
		// Cancellation is rethrown so that it is not reported as an ApiError.
		if (error instanceof CancellationException) {
			throw (CancellationException) error;
		}
		// Other exceptions are classified into a code and a message by the client's static
		// helpers.
		String code = AuthApiClient2.classifyError(error);
		String message = AuthApiClient2.mapErrorMessage(client, error);
		return new ApiError(code, message);
	}
}
