/*
 * Writes one fixed value into a Compose MutableState chosen by caseIndex, so a single class serves
 * many call sites. Most indices write false, a group writes null, three toggle the current
 * Boolean, index 28 writes true, and a few delegate to AccessPointComposables helpers with false.
 * Because the state is untyped, the caller must pair each index with a state of the matching kind.
 */
package app.ui.usermanager;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import ui.accesspoints.AccessPointComposables;
import kotlin.Unit;

//region DismissDialogAction
public final class DismissDialogAction implements Function0 {
    /**
     * Holds a Boolean for the false, true and toggle cases, and a nullable value for the cases
     * that write null.
     */
    public final MutableState visible;
    public final int caseIndex;
    public DismissDialogAction(MutableState visible, int caseIndex) {
        this.caseIndex = caseIndex;
        this.visible = visible;
    }

    @Override
    public final Object invoke() {
        int i = caseIndex;
        Unit unit = Unit.INSTANCE;
        MutableState visible = this.visible;
        // Null is written for 4, 5, 6, 8, 12, 14, 16, 17, 20, 22 and 26; false is written for 0,
        // 1, 3, 7, 9, 10, 11, 18, 21, 23, 24 and any index outside 0 to 28.
        switch (i) {
            case 0: {
                visible.setValue(false);
                return unit;
            }
            case 1: {
                visible.setValue(false);
                return unit;
            }
            case 2: {
                // The toggle reads, unboxes and negates the current value, so true becomes false
                // and false becomes true; a null or non-Boolean value throws here instead.
                visible.setValue(!((Boolean) visible.getValue()));
                return unit;
            }
            case 3: {
                visible.setValue(false);
                return unit;
            }
            case 4: {
                visible.setValue(null);
                return unit;
            }
            case 5: {
                visible.setValue(null);
                return unit;
            }
            case 6: {
                visible.setValue(null);
                return unit;
            }
            case 7: {
                visible.setValue(false);
                return unit;
            }
            case 8: {
                visible.setValue(null);
                return unit;
            }
            case 9: {
                visible.setValue(false);
                return unit;
            }
            case 10: {
                visible.setValue(false);
                return unit;
            }
            case 11: {
                visible.setValue(false);
                return unit;
            }
            case 12: {
                visible.setValue(null);
                return unit;
            }
            case 13: {
                // The write goes through AccessPointComposables.writeEnabled with false rather
                // than through setValue directly; index 25 does the same.
                AccessPointComposables.writeEnabled(visible, false);
                return unit;
            }
            case 14: {
                visible.setValue(null);
                return unit;
            }
            case 15: {
                // Only index 15 routes through writeToggle, passing false.
                AccessPointComposables.writeToggle(visible, false);
                return unit;
            }
            case 16: {
                visible.setValue(null);
                return unit;
            }
            case 17: {
                visible.setValue(null);
                return unit;
            }
            case 18: {
                visible.setValue(false);
                return unit;
            }
            case 19: {
                visible.setValue(!((Boolean) visible.getValue()));
                return unit;
            }
            case 20: {
                int noFlags = AccessPointComposables.NoFlags;
                visible.setValue(null);
                return unit;
            }
            case 21: {
                int noFlags_2 = AccessPointComposables.NoFlags;
                visible.setValue(false);
                return unit;
            }
            case 22: {
                int noFlags_3 = AccessPointComposables.NoFlags;
                visible.setValue(null);
                return unit;
            }
            case 23: {
                int noFlags_4 = AccessPointComposables.NoFlags;
                visible.setValue(false);
                return unit;
            }
            case 24: {
                int noFlags_5 = AccessPointComposables.NoFlags;
                visible.setValue(false);
                return unit;
            }
            case 25: {
                AccessPointComposables.writeEnabled(visible, false);
                return unit;
            }
            case 26: {
                int noFlags_6 = AccessPointComposables.NoFlags;
                visible.setValue(null);
                return unit;
            }
            case 27: {
                int noFlags_7 = AccessPointComposables.NoFlags;
                visible.setValue(!((Boolean) visible.getValue()));
                return unit;
            }
            case 28: {
                int noFlags_7 = AccessPointComposables.NoFlags;
                // The only branch that writes true; every other fixed write is false or null.
                visible.setValue(true);
                return unit;
            }
            // Reached for negative indices and for anything above 28, so an unexpected index falls
            // back to writing false.
            default: {
                int noFlags_7 = AccessPointComposables.NoFlags;
                visible.setValue(false);
                return unit;
            }
        }
    }
}
//endregion
