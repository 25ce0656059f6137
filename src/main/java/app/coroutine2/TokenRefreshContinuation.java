/*
 * Continuation for the static ListUtils.refreshToken: unlike its siblings it holds no owner, and
 * each resume stores the value and calls refreshToken with three nulls and itself.
 */
package app.coroutine2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.resume.Resumable;
import ui.accesspoints.ListUtils;

public final class TokenRefreshContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public Object request;
    public Object token;
    public String endpoint;

    public TokenRefreshContinuation(Resumable continuation) {
        // The Resumable becomes the completion continuation passed to super.
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ListUtils.refreshToken(null, null, null, this);
    }
}
