/*
 * Zero-argument action that passes a saved router's id to a one-argument callback.
 */
package app.login;

import app.settings2.SavedRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackInvoker implements Function0 {
    /**
     * Stored, but every value reaches the same code path.
     */
    public final int actionType;
    public final Function1 callback;
    /**
     * Must not be null; getId is called on it at every invoke.
     */
    public final SavedRouter item;

    public StringCallbackInvoker(Function1 callback, SavedRouter item, int i) {
        this.actionType = i;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 5 and the default all read the id and invoke the callback once, so actionType
        // has no effect on the outcome.
        switch (this.actionType) {
            case 0: {
                String id = this.item.getId();
                // The callback's return value is dropped; invoke always returns Unit.
                this.callback.invoke(id);
                break;
            }
            case 1: {
                String id = this.item.getId();
                this.callback.invoke(id);
                break;
            }
            case 2: {
                String id = this.item.getId();
                this.callback.invoke(id);
                break;
            }
            case 3: {
                String id = this.item.getId();
                this.callback.invoke(id);
                break;
            }
            case 4: {
                String id = this.item.getId();
                this.callback.invoke(id);
                break;
            }
            case 5: {
                String id = this.item.getId();
                this.callback.invoke(id);
                break;
            }
            default: {
                String id = this.item.getId();
                this.callback.invoke(id);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
