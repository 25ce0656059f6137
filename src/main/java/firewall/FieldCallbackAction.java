/*
 * Packs many row callbacks into one no-argument function, where kind decides how value and
 * callback are cast and when anything happens. Kinds 0 to 7 read the id of a rule, session,
 * binding, cookie, profile or user and pass it to a Function1. Kind 8 writes a topic id into a
 * MutableState, and any other kind writes the SimpleQueue itself into a MutableState.
 */
package firewall;

import androidx.compose.runtime.MutableState;

import ui.about.ReadableGuideTopic;

import app.network2.FilterRule;
import app.network2.MangleRule;
import app.network2.NatRule;
import app.network2.ActiveSession;
import app.network2.HotspotCookie;
import app.network2.HotspotUser;
import app.network2.HotspotUserProfile;
import app.network2.IpBinding2;
import app.network2.SimpleQueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FieldCallbackAction implements Function0 {

    public final int kind;
    public final boolean isActive;
    public final Object value;
    public final Object callback;

    /**
     * value and callback are untyped, so the caller must pair each kind with the types its case
     * casts to, or invoke throws ClassCastException.
     */
    public FieldCallbackAction(boolean z, Object object, Object object2, int i) {
        this.kind = i;
        this.isActive = z;
        this.value = object;
        this.callback = object2;
    }

    /**
     * Each branch returns Unit, so the result never shows whether a callback ran.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 2 act only when isActive is false, and kinds 3 to 7 act only when it
                // is true. In all of them a null id skips the callback.
                if (!this.isActive) {
                    String id = ((FilterRule)this.value).getId();
                    if (id != null) {
                        ((Function1)this.callback).invoke(id);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                if (!this.isActive) {
                    String id = ((MangleRule)this.value).getId();
                    if (id != null) {
                        ((Function1)this.callback).invoke(id);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                if (!this.isActive) {
                    String id = ((NatRule)this.value).getId();
                    if (id != null) {
                        ((Function1)this.callback).invoke(id);
                    }
                }
                return Unit.INSTANCE;
            case 3:
                if (this.isActive) {
                    String id = ((ActiveSession)this.value).getId();
                    if (id != null) {
                        ((Function1)this.callback).invoke(id);
                    }
                }
                return Unit.INSTANCE;
            case 4:
                if (this.isActive) {
                    String id = ((IpBinding2)this.value).getId();
                    if (id != null) {
                        ((Function1)this.callback).invoke(id);
                    }
                }
                return Unit.INSTANCE;
            case 5:
                if (this.isActive) {
                    String id = ((HotspotCookie)this.value).getId();
                    if (id != null) {
                        ((Function1)this.callback).invoke(id);
                    }
                }
                return Unit.INSTANCE;
            case 6:
                if (this.isActive) {
                    String id = ((HotspotUserProfile)this.value).getId();
                    if (id != null) {
                        ((Function1)this.callback).invoke(id);
                    }
                }
                return Unit.INSTANCE;
            case 7:
                if (this.isActive) {
                    String id = ((HotspotUser)this.value).getId();
                    if (id != null) {
                        ((Function1)this.callback).invoke(id);
                    }
                }
                return Unit.INSTANCE;
            case 8:
                // Kind 8 always writes, whatever isActive holds. With isActive true and a source
                // id of "abc" the state becomes "collapsed:abc"; with isActive false it becomes
                // plain "abc".
                ReadableGuideTopic sourceTopic = (ReadableGuideTopic)this.value;

                ((MutableState)this.callback).setValue(this.isActive ? "collapsed:" + sourceTopic.source.id : sourceTopic.source.id);

                return Unit.INSTANCE;
            default:
                // The default kind stores the queue object itself, not its id, and only when
                // isActive is false.
                if (!this.isActive) {
                    ((MutableState)this.callback).setValue((SimpleQueue)this.value);
                }
                return Unit.INSTANCE;
        }
    }

}
