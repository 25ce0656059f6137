/*
 * Turns a one-argument callback into a no-argument action that passes a fixed value chosen by
 * index. Each invoke makes exactly one callback call and returns Unit. The type of value depends
 * on the index: strings, CardRenewalChoice constants, OperationResult keys, null, Booleans,
 * ViewMode constants or RouterRegistry.ROUTERS. A callback paired with an index must therefore
 * handle the type that index yields.
 */
package app.dashboard;

import app.importexport.RouterRegistry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Passes the fixed value chosen by {@code index} to the captured callback. */
public final class IndexedValueCallback implements Function0 {
    /**
     * Receives the chosen value once per invoke. Its own result is ignored.
     */
    public final Function1 callback;
    /**
     * Fixed at construction. Cases 0 to 28 are listed, and any other value takes the default
     * branch.
     */
    public final int index;

    public IndexedValueCallback(Function1 callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Cases 0 and 1 pass size-unit strings, and cases 2 to 4 pass one-letter strings.
        switch (index) {
            case 0: {
                callback.invoke("MB");
                break;
            }
            case 1: {
                callback.invoke("GB");
                break;
            }
            case 2: {
                callback.invoke("m");
                break;
            }
            case 3: {
                callback.invoke("h");
                break;
            }
            case 4: {
                callback.invoke("d");
                break;
            }
            case 5: {
                // Cases 5 and 6 pass CardRenewalChoice constants instead of strings.
                callback.invoke(CardRenewalChoice.SAME_PROFILE);
                break;
            }
            case 6: {
                callback.invoke(CardRenewalChoice.OTHER_PROFILE);
                break;
            }
            case 7: {
                // Cases 7 to 11 pass the key of an OperationResult constant, not the constant
                // itself.
                callback.invoke(OperationResult.DISABLE_DNS_REMOTE.getKey());
                break;
            }
            case 8: {
                callback.invoke(OperationResult.FLUSH_DNS.getKey());
                break;
            }
            case 9: {
                callback.invoke(OperationResult.ENABLE_NTP.getKey());
                break;
            }
            case 10: {
                callback.invoke(OperationResult.ADD_FIREWALL_RULES.getKey());
                break;
            }
            case 11: {
                callback.invoke(OperationResult.SECURE_RISKY_SERVICES.getKey());
                break;
            }
            case 12: {
                // Index 12 passes null, so the callback it is paired with must accept a null
                // argument.
                callback.invoke(null);
                break;
            }
            case 13: {
                // Cases 13 and 14 form a true and false pair, as do 16 and 17, 18 and 19, 22 and
                // 23, and 24 and 25. Within each pair the even index yields true.
                callback.invoke(Boolean.TRUE);
                break;
            }
            case 14: {
                callback.invoke(Boolean.FALSE);
                break;
            }
            case 15: {
                callback.invoke("");
                break;
            }
            case 16: {
                callback.invoke(Boolean.TRUE);
                break;
            }
            case 17: {
                callback.invoke(Boolean.FALSE);
                break;
            }
            case 18: {
                callback.invoke(Boolean.TRUE);
                break;
            }
            case 19: {
                callback.invoke(Boolean.FALSE);
                break;
            }
            case 20: {
                // Cases 20 and 21 choose between the list and grid view modes.
                callback.invoke(ui.hotspot.ViewMode.LIST);
                break;
            }
            case 21: {
                callback.invoke(ui.hotspot.ViewMode.GRID);
                break;
            }
            case 22: {
                callback.invoke(Boolean.TRUE);
                break;
            }
            case 23: {
                callback.invoke(Boolean.FALSE);
                break;
            }
            case 24: {
                callback.invoke(Boolean.TRUE);
                break;
            }
            case 25: {
                callback.invoke(Boolean.FALSE);
                break;
            }
            case 26: {
                // Cases 26 to 28 pass three category strings.
                callback.invoke("regular");
                break;
            }
            case 27: {
                callback.invoke("bypassed");
                break;
            }
            case 28: {
                callback.invoke("blocked");
                break;
            }
            default: {
                // Reached for 29 and above and for negative indexes. For example, index 40 passes
                // RouterRegistry.ROUTERS.
                callback.invoke(RouterRegistry.ROUTERS);
                break;
            }

        }
        return Unit.INSTANCE;
    }
}
