package app.ui.logs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of one suspended loadLogs call between resumptions.
 */
public final class LoadContinuation extends ContinuationImpl {
	public LogsViewModel savedViewModel;
	public Object result;
	public int resumeLabel;
	public final LogsViewModel this$0;

	/**
	 * The view model is assigned before the super call so it is set before any resume.
	 */
	public LoadContinuation(LogsViewModel logsViewModel, ContinuationImpl completion) {
		super(completion);
		this.this$0 = logsViewModel;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		this.result = object;
		// Flags the label so the suspend function knows it is being resumed.
		this.resumeLabel |= Integer.MIN_VALUE;
		return this.this$0.loadLogs(this);
	}
}
