/*
 * Function0 that writes into a captured MutableState a value picked by variant: true, false, the
 * negation of the current Boolean, null, the empty set, or one AccessPointItem constant. Only
 * variants 0 through 3 first read HotspotHostsComponents.chartColors, and every path returns Unit.
 * Each instance is bound to one state and one variant when it is built, so the same state can be
 * given different actions by building several instances.
 */
package ui.hotspot;

import androidx.compose.runtime.MutableState;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    public final int variant;
    public final MutableState state;

    public StateResetAction(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kotlin's shared EmptySet singleton, written by variants 18, 20, 22, 23 and 25, so no new
        // set is allocated.
        EmptySet empty = EmptySet.INSTANCE;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (this.variant) {
            case 0: {
                // Reading the field makes sure HotspotHostsComponents is initialized.
                List colors = HotspotHostsComponents.chartColors;
                // Variants 0 and 15 both write true, and variants 1, 4 and 16 write false. They
                // differ only in whether chartColors is read first.
                mutableState.setValue(Boolean.TRUE);
                break;
            }
            case 1: {
                List colors = HotspotHostsComponents.chartColors;
                mutableState.setValue(Boolean.FALSE);
                break;
            }
            case 2: {
                List colors = HotspotHostsComponents.chartColors;
                // Toggling requires the state to hold a non-null Boolean already. A null value
                // throws NullPointerException on unboxing, and any other type throws
                // ClassCastException. For example, true becomes false.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                break;
            }
            case 3: {
                List colors = HotspotHostsComponents.chartColors;
                // Variants 3, 5 to 13, 26 to 28 and every unlisted variant write null, so whatever
                // reads this state can receive null.
                mutableState.setValue((Object) null);
                break;
            }
            case 4:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 5:
                mutableState.setValue((Object) null);
                break;
            case 6:
                mutableState.setValue((Object) null);
                break;
            case 7:
                mutableState.setValue((Object) null);
                break;
            case 8:
                mutableState.setValue((Object) null);
                break;
            case 9:
                mutableState.setValue((Object) null);
                break;
            case 10:
                mutableState.setValue((Object) null);
                break;
            case 11:
                mutableState.setValue((Object) null);
                break;
            case 12:
                mutableState.setValue((Object) null);
                break;
            case 13:
                mutableState.setValue((Object) null);
                break;
            case 14:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                break;
            case 15:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 16:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 17:
                // Variants 17, 19, 21 and 24 store AccessPointItem's HOSTS, BINDINGS, COOKIES and
                // PROFILES constants respectively.
                mutableState.setValue(AccessPointItem.HOSTS);
                break;
            case 18:
                mutableState.setValue(empty);
                break;
            case 19:
                mutableState.setValue(AccessPointItem.BINDINGS);
                break;
            case 20:
                mutableState.setValue(empty);
                break;
            case 21:
                mutableState.setValue(AccessPointItem.COOKIES);
                break;
            case 22:
                mutableState.setValue(empty);
                break;
            case 23:
                mutableState.setValue(empty);
                break;
            case 24:
                mutableState.setValue(AccessPointItem.PROFILES);
                break;
            case 25:
                mutableState.setValue(empty);
                break;
            case 26:
                mutableState.setValue((Object) null);
                break;
            case 27:
                mutableState.setValue((Object) null);
                break;
            case 28:
                mutableState.setValue((Object) null);
                break;
            // Negative variants and any variant above 28 land here and write null.
            default:
                mutableState.setValue((Object) null);
                break;
        }
        return unit;
    }
}
