/*
 * Fetches one update manifest over HTTP and turns it into an AppUpdateInfo, or returns null. It
 * builds baseUrl/app-updates/android/<tag> from the manager's base URL and a trimmed tag that
 * fileNamePattern.d accepts. It then runs the request on the manager's OkHttp client and decodes
 * the body with the manager's serializer. The item is kept only if its version code is above 42
 * and its checksum, download path and file name each pass validation. A failure other than
 * cancellation becomes null. Cancellation is rethrown so the coroutine stops.
 */
package app.update;

import java.util.concurrent.CancellationException;

import app.validation.Finding;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import ui.accesspoints.CoroutineUtils;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;

public final class FetchUpdateManifestAction extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public Object scope;
    /**
     * Supplies the base URL, the HTTP client and the JSON decoder used by the body.
     */
    public final AppUpdateManager repository;
    /**
     * The raw tag from the caller. It is trimmed and checked before it becomes a URL segment.
     */
    public final String versionTag;

    public FetchUpdateManifestAction(AppUpdateManager repository, String tag, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.versionTag = tag;
    }

    /**
     * Each run gets its own instance carrying the same manager and tag, with the coroutine scope
     * stored as the receiver.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        FetchUpdateManifestAction action = new FetchUpdateManifestAction(this.repository, this.versionTag, continuation);
        action.scope = obj;
        return action;
    }

    public final Object invoke(Object obj, Object obj2) {
        // Returns the body's value directly, either an AppUpdateInfo or null, since nothing in the
        // body suspends.
        return ((FetchUpdateManifestAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons filter = CoroutineSingletons.COROUTINE_SUSPENDED;
            // If the coroutine was resumed with a failure, this rethrows before any request is
            // made.
            CoroutineUtils.throwOnFailure(result);
            CoroutineScope scope = (CoroutineScope) this.scope;
            AppUpdateManager manager = this.repository;
            String version = this.versionTag;
            Object outcome;
            try {
                HttpUrl urlBase = manager.baseUrl;
                // If no base URL is configured, no request is made.
                if (urlBase == null) {
                    return null;
                }
                String trim = StringsKt.trim(version).toString();
                // Only a trimmed tag that fileNamePattern.d accepts is used; for example, " 2.1 "
                // is checked as "2.1". A rejected tag returns null.
                String segment = AppUpdateManager.fileNamePattern.d(trim) ? trim : null;
                if (segment == null) {
                    return null;
                }
                // addPathSegments splits the fixed prefix into two segments. addPathSegment
                // encodes the whole tag as a single segment, so a slash inside the tag cannot add
                // a path level.
                HttpUrl manifestUrl = urlBase.newBuilder().addPathSegments("app-updates/android").addPathSegment(segment).build();
                Request manifestRequest = new Request.Builder().url(manifestUrl).get().build();
                // This is a blocking call. I/O errors thrown here are caught below and turned into
                // null.
                Response manifestResponse = manager.httpClient.newCall(manifestRequest).execute();
                AppUpdateInfo appUpdateInfo = null;
                // The response is closed on every path; a failure while reading closes it with the cause attached.
                try {
                    // A non-2xx status leaves appUpdateInfo null, so the method returns null after
                    // closing the response.
                    if (manifestResponse.isSuccessful()) {
                        ResponseBody responseBody = manifestResponse.body();
                        String str;
                        if (responseBody != null) {
                            str = responseBody.string();
                        } else {
                            str = null;
                        }
                        // A missing body is treated like an empty one, and blank text yields null
                        // instead of a decode error.
                        if (str == null) {
                            str = "";
                        }
                        if (!StringsKt.isBlank(str)) {
                            // Malformed JSON throws here. The catch below closes the response, and
                            // the outer catch turns the error into null.
                            AppUpdateItemDto appUpdateItemDto = ((AppUpdateResponseDto) manager.apiService.decodeFromString((KSerializer) AppUpdateResponseDto.Companion.serializer(), str)).getData().getItem();
                            // Only version codes strictly above 42 pass: 42 is rejected and 43 is
                            // kept. A missing item also yields null.
                            if (appUpdateItemDto != null && appUpdateItemDto.getVersionCode() > 42) {
                                s8.o_2 logger = Finding.logger;
                                // The checksum, same-origin download URL and file name checks each
                                // return null to reject, and any rejection leaves appUpdateInfo
                                // null.
                                String checksum = Finding.validateChecksum(appUpdateItemDto.getChecksumSha256());
                                if (checksum != null) {
                                    String downloadUrl = AppUpdateManager.resolveSameOriginUrl(manager, appUpdateItemDto.getDownloadPath());
                                    if (downloadUrl != null) {
                                        String fileName = Finding.validateFileName(appUpdateItemDto.getFileName());
                                        if (fileName != null) {
                                            // A missing version name falls back to the code as
                                            // text; for example, code 57 gives "57".
                                            String versionName = appUpdateItemDto.getVersionName();
                                            appUpdateInfo = new AppUpdateInfo(
                                                    appUpdateItemDto.getChannel(),
                                                    fileName,
                                                    versionName == null ? String.valueOf(appUpdateItemDto.getVersionCode()) : versionName,
                                                    appUpdateItemDto.getVersionCode(),
                                                    appUpdateItemDto.getSizeBytes(),
                                                    checksum,
                                                    appUpdateItemDto.getPublishedAt(),
                                                    appUpdateItemDto.getMandatory(),
                                                    appUpdateItemDto.getNotes(),
                                                    appUpdateItemDto.getMinSupportedVersionCode(),
                                                    downloadUrl
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable bodyError) {
                    CloseableKt.closeFinally(manifestResponse, bodyError);
                    throw bodyError;
                }
                // Closes the response on the success path; the catch above covers the failing
                // path.
                manifestResponse.close();
                if (appUpdateInfo == null) {
                    return null;
                }
                outcome = appUpdateInfo;
            } catch (Throwable error) {
                outcome = CoroutineUtils.createFailure(error);
            }
            // At this point outcome is either the AppUpdateInfo or a Result.Failure wrapping an
            // error caught above.
            Throwable failure = (outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null);
            if (failure == null) {
                return outcome;
            }
            // Non-cancellation failures become null, so callers see errors the same way as "no
            // update". Cancellation is rethrown so the coroutine still stops.
            if (!(failure instanceof CancellationException)) {
                return null;
            }
            throw failure;
        } catch (Throwable th) {
            // Rethrows the caught throwable unchanged instead of wrapping it.
            throw rethrow(th);
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, leaves without a throws clause.
     * The return type only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
