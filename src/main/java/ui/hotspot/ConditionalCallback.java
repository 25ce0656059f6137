/*
 * Zero-argument callback that either runs a plain action or passes a captured list to a
 * one-argument callback, chosen by a boolean fixed at construction. The kind selects one of six
 * branches, but each branch performs the same check and calls. The result therefore depends only
 * on useAction and always comes back as Unit.
 */
package ui.hotspot;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalCallback implements Function0 {
    public final int kind;
    public final boolean useAction;
    public final Function0 action;
    public final Function1 listCallback;
    /**
     * Handed to listCallback as this same object, so any change the callback makes to it is
     * visible to whoever built this callback.
     */
    public final ArrayList items;

    /**
     * useAction fixes the path for the whole life of the object. While it is true, invoke never
     * reads listCallback or items.
     */
    public ConditionalCallback(boolean z, Function0 nodeFactory, Function1 valueCallback, ArrayList arrayList, int i) {
        this.kind = i;
        this.useAction = z;
        this.action = nodeFactory;
        this.listCallback = valueCallback;
        this.items = arrayList;
    }

    // Runs the action when the flag is set, otherwise hands the list to the callback.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Only one of the two targets runs per call: with useAction true, the list
                // callback is skipped even when items is non-empty.
                if (this.useAction) {
                    this.action.invoke();
                } else {
                    this.listCallback.invoke(this.items);
                }
                return Unit.INSTANCE;
            case 1:
                if (this.useAction) {
                    this.action.invoke();
                } else {
                    this.listCallback.invoke(this.items);
                }
                return Unit.INSTANCE;
            case 2:
                if (this.useAction) {
                    this.action.invoke();
                } else {
                    this.listCallback.invoke(this.items);
                }
                return Unit.INSTANCE;
            case 3:
                if (this.useAction) {
                    this.action.invoke();
                } else {
                    this.listCallback.invoke(this.items);
                }
                return Unit.INSTANCE;
            case 4:
                if (this.useAction) {
                    this.action.invoke();
                } else {
                    this.listCallback.invoke(this.items);
                }
                return Unit.INSTANCE;
            default:
                if (this.useAction) {
                    this.action.invoke();
                } else {
                    this.listCallback.invoke(this.items);
                }
                return Unit.INSTANCE;
        }
    }
}
