/*
 * Keeps the suspended state of DiagnosisEngine.evaluateAccountLogin between resumptions. The
 * public fields hold the saved values and the step counter. invokeSuspend stores the incoming
 * result and calls back into that method with this same object.
 */
package app.probe;

import androidx.room.y0_2;

import coroutines.ResumableContinuation;

import diagnostics.JourneyScope;

public final class RetryContinuation extends ResumableContinuation {
    public DiagnosisEngine scope;
    public y0_2 database;
    public JourneyScope context;
    public boolean forcePublicProbeRetry;
    public Object result;
    public int label;
    public final DiagnosisEngine engine;

    public RetryContinuation(DiagnosisEngine radarProbeEngine, ResumableContinuation completion) {
        super(completion);
        this.engine = radarProbeEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.engine.evaluateAccountLogin(null, null, false, this);
    }
}
