/*
 * A parameterless action that hands a captured SystemUser to a one-argument callback, so a handler
 * with no arguments can report which user it was built for.
 */
package app.ui.extrasettings;

import app.network2.SystemUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final SystemUser user;

    public ClickCallbackAction(Function1 callback, SystemUser user, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.user = user;
    }

    @Override
    public final Object invoke() {
        // Every kind makes the same call, and the user is forwarded as given, including null.
        switch (this.kind) {
            case 0: {
                this.callback.invoke(this.user);
                break;
            }
            default: {
                this.callback.invoke(this.user);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
