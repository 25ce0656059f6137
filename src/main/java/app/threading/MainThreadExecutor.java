package app.threading;

import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executor that posts runnables to the main thread, either through a
 * {@link TaskDispatcher}'s handler or through its own main-looper handler.
 */
public final class MainThreadExecutor implements Executor {

    /**
     * 0 posts through the dispatcher's handler; 1 posts through its own main-looper handler.
     */
    public final int kind;
    public final Object target;

    public MainThreadExecutor(TaskDispatcher dispatcher) {
        this.kind = 0;
        this.target = dispatcher;
    }

    public MainThreadExecutor() {
        this.kind = 1;

        target = new h3.a_2(Looper.getMainLooper());
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                ((TaskDispatcher) this.target).mainHandler.post(runnable);
                return;
            default:
                ((h3.a_2) this.target).post(runnable);
                return;
        }
    }
}
