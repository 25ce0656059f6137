/*
 * Turns each emitted value into a constraint result and posts it to the sink.
 */
package app.flow;

import app.constraints2.ConstraintMatch;
import app.constraints2.ConstraintMismatch;
import app.constraints2.ConstraintResult;
import app.tool.ToolCoroutineScope;
import app.tool.ToolCoroutineScopeImpl;

public final class ValueEmitter {
    public final EditorUiState matcher;
    public final ToolCoroutineScope sink;

    public ValueEmitter(EditorUiState editorUiState, ToolCoroutineScope toolCoroutineScope) {
        this.matcher = editorUiState;
        this.sink = toolCoroutineScope;
    }

    public final void emit(Object obj) {
        EditorUiState editorUiState = this.matcher;
        // A match carries the matcher's currentValue(), not obj, and a miss uses the shared
        // ConstraintMismatch instance.
        ConstraintResult result = editorUiState.matches(obj) ? new ConstraintMatch(editorUiState.currentValue()) : ConstraintMismatch.INSTANCE;
        // sink must be a ToolCoroutineScopeImpl, or this cast throws ClassCastException.
        ToolCoroutineScopeImpl scope = (ToolCoroutineScopeImpl) this.sink;
        scope.post(result);
    }
}
