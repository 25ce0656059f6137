package ui.hotspot;

import java.util.ArrayList;

/**
 * No-argument callback. The kind value does not change behaviour, because every branch runs the
 * same logic.
 */
public final class ConditionalCallback implements j8.a_2 {
    public final int kind;
    public final boolean useAction;
    public final j8.a_2 action;
    public final j8.c_2 listCallback;
    public final ArrayList items;

    public ConditionalCallback(boolean z, j8.a_2 nodeFactory, j8.c_2 valueCallback, ArrayList arrayList, int i) {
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
                if (this.useAction) {
                    this.action.invoke();
                } else {
                    this.listCallback.invoke(this.items);
                }
                return v7.y.a;
            case 1:
                if (this.useAction) {
                    this.action.invoke();
                } else {
                    this.listCallback.invoke(this.items);
                }
                return v7.y.a;
            case 2:
                if (this.useAction) {
                    this.action.invoke();
                } else {
                    this.listCallback.invoke(this.items);
                }
                return v7.y.a;
            case 3:
                if (this.useAction) {
                    this.action.invoke();
                } else {
                    this.listCallback.invoke(this.items);
                }
                return v7.y.a;
            case 4:
                if (this.useAction) {
                    this.action.invoke();
                } else {
                    this.listCallback.invoke(this.items);
                }
                return v7.y.a;
            default:
                if (this.useAction) {
                    this.action.invoke();
                } else {
                    this.listCallback.invoke(this.items);
                }
                return v7.y.a;
        }
    }
}
