/*
 * Starts a password reset by posting the stored identifier as a ForgotPasswordInitiateRequest to
 * /forgot-password/initiate, and converts the reply into a ForgotPasswordInitiateResult. The HTTP
 * call runs synchronously inside invokeSuspend. A successful status gives Success3 with the reset
 * token, its expiresIn value and the questions list. Any other status gives Error2 built from the
 * parsed ErrorResponse. Thrown exceptions, except cancellation, give Error2 built from the
 * client's classifiers.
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

public final class ForgotPasswordInitiateCall extends SuspendLambda implements Function2<Object, Object, Object> {

	public final String identifier;
	public final AuthApiClient2 client;

	public ForgotPasswordInitiateCall(String identifier, AuthApiClient2 client, Continuation continuation) {
		super(2, continuation);
		this.identifier = identifier;
		this.client = client;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		AuthApiClient2 client = this.client;
		return new ForgotPasswordInitiateCall(this.identifier, client, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// Builds a new instance through create and runs it straight away with Unit as the resume
		// value.
		return ((ForgotPasswordInitiateCall) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		AuthApiClient2 client = this.client;
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// A failed resume value is rethrown before any network work starts.
		ResultKt.throwOnFailure(result);
		Exception error;
		try {
			Json encoder = client.lazyApi;
			Json json = client.lazyApi;
			String payload = encoder.encodeToString(ForgotPasswordInitiateRequest.Companion.serializer(), new ForgotPasswordInitiateRequest(this.identifier));
			// Posts to the client's baseUrl plus /forgot-password/initiate with the client's
			// jsonMediaType.
			Request request = new Request.Builder().url(client.baseUrl + "/forgot-password/initiate").post(RequestBody.Companion.create(payload, client.jsonMediaType)).build();
			Response response = client.httpClient.newCall(request).execute();
			ForgotPasswordInitiateResult outcome;
			try {
				ResponseBody responseBody = response.body();
				// An absent body is read as an empty string, so decoding then works on that empty
				// text.
				String body = "";
				if (responseBody != null) {
					body = responseBody.string();
				}
				if (response.isSuccessful()) {
					ForgotPasswordInitiateData data = json.decodeFromString(ForgotPasswordInitiateResponse.Companion.serializer(), body).data;
					String resetToken = data.resetToken;
					int expiresIn = data.expiresIn;
					// Passes the expiry as the raw int taken from the response data, without
					// converting it.
					outcome = new Success3(resetToken, expiresIn, data.questions);
				} else {
					ErrorResponse errorResponse = json.decodeFromString(ErrorResponse.Companion.serializer(), body);
					ErrorData errorData = errorResponse.error;
					String code;
					// UNKNOWN_ERROR is used when there is no error object or it carries no code.
					if (errorData == null || (code = errorData.code) == null) {
						code = "UNKNOWN_ERROR";
					}
					// The message is chosen in this order: top-level message, error.message,
					// error.code, then unknownErrorMessage. For example,
					// {"message":null,"error":{"message":"m"}} gives m.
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
					outcome = new Error2(code, message);
				}
			} catch (Throwable failure) {
				// Closes the response with the failure recorded, then rethrows it so that the
				// outer catch maps it.
				CloseableKt.closeFinally(response, failure);
				throw failure;
			}
			response.close();
			return outcome;
		} catch (Exception exception) {
			error = exception;
		}
		// Cancellation propagates instead of becoming an Error2.
		if (error instanceof CancellationException) {
			throw (CancellationException) error;
		}
		// Any other exception, whether from the network or from decoding, is mapped to a code and
		// a message through AuthApiClient2.
		String code = AuthApiClient2.classifyError(error);
		String message = AuthApiClient2.mapErrorMessage(client, error);
		return new Error2(code, message);
	}
}
