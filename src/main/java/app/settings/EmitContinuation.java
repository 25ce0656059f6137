package app.settings;

// Continuation state for PreferenceMapper.emit.
public final class EmitContinuation extends b8.c_2 {
    public Object result;
    public int label;
    public final PreferenceMapper this$0;

    public EmitContinuation(PreferenceMapper preferenceMapper, z7.c_2 continuation) {
        super(continuation);
        this.this$0 = preferenceMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells emit that it is being resumed from this continuation rather
        // than called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
