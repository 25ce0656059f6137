package app.threading;

import android.os.Handler;
import android.os.Looper;

import androidx.room.b1_2;

import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds a main-thread handler and executor, a wrapped background executor,
 * and a coroutine dispatcher built from that executor.
 */
public final class TaskDispatcher {


    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Passing this from a field initialiser exposes the dispatcher early; it works only because
     * mainHandler is declared and set earlier.
     */
    public final MainThreadExecutor mainExecutor = new MainThreadExecutor(this);


    public final b1_2 serialExecutor;


    public final CoroutineDispatcher dispatcher;


    public TaskDispatcher(ExecutorService executorService) {
        // All background work goes through this wrapper so the dispatcher and execute share one
        // queue.
        serialExecutor = new b1_2(executorService, 1);

        // Coroutines on this dispatcher run on the same executor as execute().
        dispatcher = ExecutorsKt.from(serialExecutor);
    }

    public final void execute(Runnable runnable) {
        serialExecutor.execute(runnable);
    }
}
