/*
 * Runs one blocking verify call against the auth API and turns its outcome into a VerifyResult.
 * invoke builds a fresh copy through create and runs invokeSuspend on it directly. invokeSuspend
 * encodes a VerifyRequest as JSON, posts it to baseUrl plus /verify with a Bearer token, and
 * decodes the reply. A 2xx reply yields VerifySuccess with the returned user. Any other status,
 * and any Exception on the way, yields VerifyError; CancellationException and non-Exception
 * throwables propagate.
 */
package app.auth;

import android.os.Build;

import java.util.concurrent.CancellationException;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.json.Json;

public final class VerifyRequest2 extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String code;
   public final AuthApiClient2 api;
   public final String token;

   public VerifyRequest2(String code, String token, AuthApiClient2 api, Continuation completion) {
      super(2, completion);
      this.code = code;
      this.api = api;
      this.token = token;
   }

   public final Continuation create(Object value, Continuation completion) {
      AuthApiClient2 api = this.api;
      String token = this.token;
      return new VerifyRequest2(this.code, token, api, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      // The body runs at once on the calling thread and never returns COROUTINE_SUSPENDED, since
      // OkHttp's execute blocks.
      return ((VerifyRequest2)create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      try {
         AuthApiClient2 api = this.api;
         Json json = api.lazyApi;
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         Exception failure;
         // Exceptions caught inside this labelled block are stored in failure and break out to the
         // shared handling after it.
         call: {
            Response response;
            try {
               String code = this.code;
               String device = Build.DEVICE;
               String model = Build.MODEL;
               String release = Build.VERSION.RELEASE;
               VerifyRequest verifyData = new VerifyRequest(new Integer(42), code);
               String requestJson = json.encodeToString(VerifyRequest.Companion.serializer(), verifyData);
               Request request = (new Request.Builder()).url(api.baseUrl + "/verify").post(RequestBody.Companion.create(requestJson, api.jsonMediaType)).addHeader("Authorization", "Bearer " + this.token).build();
               // Blocks until the response arrives; a network or timeout error goes to the catch
               // below, where there is no response to close.
               response = api.httpClient.newCall(request).execute();
            } catch (Exception e) {
               failure = e;
               break call;
            }

            VerifyResult verifyResult;
            try {
               ResponseBody responseBody = response.body();
               String body;
               // A missing body becomes empty text, which the JSON decoders below reject, so it
               // ends up as a VerifyError through the failure path.
               if (responseBody == null || (body = responseBody.string()) == null) {
                  body = "";
               }

               if (response.isSuccessful()) {
                  UserData user = ((VerifySuccessResponse)json.decodeFromString(VerifySuccessResponse.Companion.serializer(), body)).data.user;
                  verifyResult = new VerifySuccess(user);
               } else {
                  ErrorResponse errorResponse = (ErrorResponse)json.decodeFromString(ErrorResponse.Companion.serializer(), body);
                  ErrorData error = errorResponse.error;
                  String errorCode;
                  // Example: an error body with no error object and no top-level message gives
                  // code UNKNOWN_ERROR and the text from unknownErrorMessage.
                  if (error == null || (errorCode = error.code) == null) {
                     errorCode = "UNKNOWN_ERROR";
                  }

                  // Message falls back to the error's message, then its code, then a generic text.
                  String message = errorResponse.message;
                  if (message == null) {
                     String errorMessage;
                     if (error != null) {
                        errorMessage = error.message;
                     } else {
                        errorMessage = null;
                     }

                     if (errorMessage == null) {
                        if (error != null) {
                           message = error.code;
                        }

                        if (message == null) {
                           message = api.unknownErrorMessage();
                        }
                     } else {
                        message = errorMessage;
                     }
                  }

                  verifyResult = new VerifyError(errorCode, message);
               }
            } catch (Throwable thrown) {
               // Closes the response before the failure propagates.
               try {
                  CloseableKt.closeFinally(response, thrown);
                  // Rethrowing sends an Exception on to the failure path below, while an Error
                  // skips that catch and escapes to the outer handler.
                  throw thrown;
               } catch (Exception e) {
                  failure = e;
                  break call;
               }
            }

            try {
               // The response is closed only after the result is built; if close throws, the
               // result is dropped and the exception becomes the failure.
               response.close();
               return verifyResult;
            } catch (Exception e) {
               failure = e;
            }
         }

         // Cancellation is rethrown so the calling coroutine sees it as cancellation and not as a
         // VerifyError.
         if (failure instanceof CancellationException) {
            throw failure;
         } else {
            // classifyError picks the code and mapErrorMessage the text, so callers get a result
            // instead of an exception.
            return new VerifyError(AuthApiClient2.classifyError(failure), AuthApiClient2.mapErrorMessage(api, failure));
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
