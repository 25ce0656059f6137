/*
 * Replaces the user's quick-access entries with a bearer-authenticated PUT to /me/quick-access and
 * reports success as a Boolean. create copies the coroutine scope into the new instance, and
 * invoke runs that copy. invokeSuspend encodes the entries into a QuickAccessBody, sends the
 * request synchronously and reads only the HTTP status. Any failure collapses to false.
 */
package app.auth;

import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import kotlin.Unit;
import kotlin.Result;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.serialization.json.Json;
import kotlin.io.CloseableKt;

public final class QuickAccessUpdateCall extends SuspendLambda implements Function2<Object, Object, Object> {

	public Object scope;
	public final AuthApiClient client;
	public final List entries;
	public final String accessToken;

	public QuickAccessUpdateCall(AuthApiClient client, List entries, String accessToken, Continuation continuation) {
		super(2, continuation);
		this.client = client;
		this.entries = entries;
		this.accessToken = accessToken;
	}

	@Override
	public final Continuation create(Object scope, Continuation continuation) {
		QuickAccessUpdateCall call = new QuickAccessUpdateCall(this.client, this.entries, this.accessToken, continuation);
		// Stores the scope, which invokeSuspend later casts to CoroutineScope.
		call.scope = scope;
		return call;
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		return ((QuickAccessUpdateCall) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(result);
		CoroutineScope scope = (CoroutineScope) this.scope;
		AuthApiClient client = this.client;
		List entries = this.entries;
		String accessToken = this.accessToken;
		Object outcome;
		try {
			RequestBody.Companion companion = RequestBody.Companion;
			Json json = client.jsonCodec;
			QuickAccessBody quickAccessBody = new QuickAccessBody(entries);
			RequestBody body = companion.create(json.encodeToString(QuickAccessBody.Companion.serializer(), quickAccessBody), client.jsonMediaType);
			// The access token is sent as "Bearer " followed by the token in the Authorization
			// header.
			Request request = new Request.Builder().url(client.baseUrl + "/me/quick-access").addHeader("Authorization", "Bearer " + accessToken).put(body).build();
			Response response = client.httpClient.newCall(request).execute();
			boolean successful;

			try {
				// Only the status is read, and the response body is never consumed before closing.
				successful = response.isSuccessful();
			} catch (Throwable failure) {
				CloseableKt.closeFinally(response, failure);
				throw failure;
			}

			// On the normal path the response is closed here, so outcome then holds a boxed
			// Boolean.
			response.close();
			outcome = successful;
		} catch (Throwable failure) {
			// Any Throwable from encoding, the call or the status read is wrapped as a Result
			// failure.
			outcome = ResultKt.createFailure(failure);
		}

		// A failure becomes Boolean.FALSE, so callers receive either the status flag or false and
		// never an exception.
		return outcome instanceof Result.Failure ? Boolean.FALSE : outcome;
	}
}
