/*
 * Holds two objects and a long for one of three composable calls and replays the chosen call with
 * those values when invoke receives a Composer. The constructor used fixes kind, and invoke casts
 * fieldA and fieldB back to the types that constructor stored.
 */
package ui.diagnostics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;

import java.util.Locale;

// Restart lambda: re-invokes one of several composables, chosen by kind,
// with the captured arguments and the updated changed flags.
public final class DelegatingComposableB implements Function2 {
    public final int kind;
    public final Object fieldA;
    public final Object fieldB;
    /**
     * Passed unchanged to every branch: as the second argument for kind 0 and the third for kinds
     * 1 and 2.
     */
    public final long bits;
    public final int changed;

    /**
     * Kind 1 takes fieldB before fieldA, matching the ImageVector-then-String order capabilityIcon
     * is called with.
     */
    public DelegatingComposableB(ImageVector fieldB, String fieldA, long bits, int changed) {
        this.kind = 1;
        this.fieldB = fieldB;
        this.fieldA = fieldA;
        this.bits = bits;
        this.changed = changed;
    }

    public DelegatingComposableB(Long fieldA, Modifier fieldB, long bits, int changed) {
        this.kind = 2;
        this.fieldA = fieldA;
        this.fieldB = fieldB;
        this.bits = bits;
        this.changed = changed;
    }

    public DelegatingComposableB(String fieldA, long bits, Locale fieldB, int changed) {
        this.kind = 0;
        this.fieldA = fieldA;
        this.bits = bits;
        this.fieldB = fieldB;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer composerArg = (Composer) composer;
        ((Integer) changedFlags).intValue();
        // Each branch ORs bit 0 into the captured mask, so 0 becomes 1, before updateChangedFlags;
        // the flags passed to invoke are not read beyond their cast.
        switch (kind) {
            case 1: ui.accesspoints.AccessPointComposables.capabilityIcon((ImageVector) fieldB, (String) fieldA, bits, composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); break;
            case 2: app.ui.common.UxComponentsKt.LastUpdatedIndicator((Long) fieldA, (Modifier) fieldB, bits, composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); break;
            case 0: ui.diagnostics.DiagnosisScreenKt.ResultHeader((String) fieldA, bits, (Locale) fieldB, composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
