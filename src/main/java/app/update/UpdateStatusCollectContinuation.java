package app.update;

import app.settings.PreferenceMapper;

/**
 * State holder for PreferenceMapper.emit while it is suspended.
 */
public final class UpdateStatusCollectContinuation extends b8.c_2 {
    public Object result;
    public int labelBits;
    public final PreferenceMapper collector;

    public UpdateStatusCollectContinuation(PreferenceMapper preferenceMapper, z7.c_2 continuation) {
        super(continuation);
        this.collector = preferenceMapper;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit marks a resumption so emit continues from its saved label.
        this.labelBits |= Integer.MIN_VALUE;
        return this.collector.emit((Object) null, this);
    }
}
