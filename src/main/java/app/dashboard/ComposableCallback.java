/*
 * Stores the arguments of one of three composable calls and replays that call when Compose invokes
 * it with a Composer, so a recompose scope can redraw that one item. The constructor overload
 * fixes kind. An ImageVector payload gives 0 and calls DetailRows.queryInfoRow. A Function2
 * payload gives 1 and calls AccountHubScreenKt.AccountSectionCard. A String payload gives 2 and
 * calls AlertsScreenKt.HealthRow. invoke ignores its second argument and works out the changed
 * mask from the stored one.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import ui.about.AccountHubScreenKt;
import ui.alerts.AlertsScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Function2<Composer, Integer, Unit> adapter for Compose lambda slots.
 * [kind] 0: queryInfoRow, 1: AccountSectionCard, 2: HealthRow.
 */
public final class ComposableCallback implements Function2 {

    public final int kind;
    /**
     * Its runtime type depends on kind and is cast back in invoke, so a payload of the wrong type
     * for its kind fails there with ClassCastException.
     */
    public final Object payload;
    public final String key;
    public final long value;
    public final int changed;
    public final int defaults;

    public ComposableCallback(ImageVector payload, String key, long value, int changed, int defaults) {
        this.kind = 0;
        this.payload = payload;
        this.key = key;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComposableCallback(
            String key,
            long value,
            Function2 payload,
            int changed,
            int defaults
    ) {
        this.kind = 1;
        this.key = key;
        this.value = value;
        this.payload = payload;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComposableCallback(String key, String payload, long value, int changed, int defaults) {
        this.kind = 2;
        this.key = key;
        this.payload = payload;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // Setting bit 0 and passing the mask through updateChangedFlags makes the replayed call
        // recompose instead of skipping. The defaults mask is passed on unchanged.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        switch (kind) {
            case 0:
                DetailRows.queryInfoRow(
                        (ImageVector) payload,
                        key,
                        value,
                        composer,
                        updatedChanged,
                        defaults
                );
                break;
            case 1: {
                AccountHubScreenKt.AccountSectionCard(
                        key,
                        value,
                        (Function2) payload,
                        composer,
                        updatedChanged,
                        defaults
                );
                break;
            }
            // Reached for kind 2 and for any other value.
            default:
                AlertsScreenKt.HealthRow(
                        key,
                        (String) payload,
                        value,
                        composer,
                        updatedChanged,
                        defaults
                );
                break;
        }
        return Unit.INSTANCE;
    }
}
