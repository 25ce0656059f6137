/*
 * Streams a file from a URL into a caller-supplied FileOutputStream as a coroutine body, reporting
 * cumulative progress after every chunk. The URL comes from the downloader's static
 * buildDownloadUrl(baseUrl, fileName), and a fresh OkHttp client with a 30 s connect and 5 min
 * read timeout executes the request on the calling thread. Chunks of up to 8 KB are copied until
 * end of stream, then the input is closed and the output flushed; the output stream itself is left
 * open for the caller.
 */
package app.network2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ui.accesspoints.CoroutineUtils;
import kotlin.io.CloseableKt;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FirmwareDownloadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RouterOsManager downloader;
    public final String baseUrl;
    public final String fileName;
    public final FileOutputStream output;
    public final kotlin.jvm.functions.Function2 progress;

    public FirmwareDownloadTask(RouterOsManager routerOsManager, String str, String str2, FileOutputStream fileOutputStream, kotlin.jvm.functions.Function2 progressListener, Continuation continuation) {
        super(2, continuation);
        this.downloader = routerOsManager;
        this.baseUrl = str;
        this.fileName = str2;
        this.output = fileOutputStream;
        this.progress = progressListener;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a new instance with the same download parameters bound to the given continuation;
        // obj is not used.
        return new FirmwareDownloadTask(this.downloader, this.baseUrl, this.fileName, this.output, this.progress, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        ((FirmwareDownloadTask) create(obj, (Continuation) obj2)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failure result delivered to the coroutine is thrown here, before any network work
            // starts.
            CoroutineUtils.throwOnFailure(obj);
            String url = RouterOsManager.buildDownloadUrl(this.baseUrl, this.fileName);
            Response response = new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(5L, TimeUnit.MINUTES).build().newCall(new Request.Builder().url(url).build()).execute();
            // Any non-2xx status aborts; e.g. a 404 ends in an IllegalStateException whose message
            // ends with "HTTP 404".
            if (!response.isSuccessful()) {
                throw new IllegalStateException("فشل تحميل الفيرموير: HTTP " + response.code());
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IllegalStateException("استجابة فارغة من السيرفر");
            }
            // OkHttp reports -1 when the length is unknown; that value is passed to progress
            // unchanged, so listeners must handle an unknown total.
            long contentLength = body.contentLength();
            InputStream inputStream = body.byteStream();
            try {
                byte[] buffer = new byte[8192];
                long total = 0;
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    this.output.write(buffer, 0, read);
                    // If every read fills the buffer, a 20,000-byte body reports totals 8192,
                    // 16384, then 20000.
                    total += (long) read;
                    this.progress.invoke(new Long(total), new Long(contentLength));
                }
            } catch (Throwable th) {
                // Closes the stream and keeps a failing close as a suppressed exception
                CloseableKt.closeFinally(inputStream, th);
                // Rethrown after the stream is closed, so the outer catch still sees the original
                // throwable.
                throw th;
            }
            // Only the success path closes the stream here; failures close it through closeFinally
            // above.
            inputStream.close();
            this.output.flush();
            return Unit.INSTANCE;
        } catch (Throwable th2) {
            // Lets checked exceptions such as IOException from execute or read escape without a
            // throws clause.
            throw rethrow(th2);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged and
        // no RuntimeException is ever returned.
        throw (T) thrown;
    }
}
