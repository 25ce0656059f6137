/*
 * Holds all eighteen arguments of one DiscoveryControlBar call plus its two change-flag words, and
 * repeats that call with the Composer it is given. Nothing is recomputed: each field is forwarded
 * in constructor order. Adding or reordering a DiscoveryControlBar parameter therefore means
 * updating the constructor, the fields and the call together.
 */
package ui.accesspoints;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionContentInvoker implements Function2 {
    public final List items;
    public final String title;
    public final boolean expanded;
    public final Function1 headerContent;
    public final Function1 leadingIcon;
    public final String subtitle;
    public final Function1 trailingContent;
    public final List children;
    public final boolean selectable;
    public final Function1 actions;
    public final Function1 footer;
    public final Function0 onClick;
    public final Function1 background;
    public final boolean enabled;
    public final Function0 onLongClick;
    public final Function0 onRetry;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    /**
     * Flags for the first group of parameters; the lowest bit is set before updateChangedFlags, so
     * the repeated call is forced rather than skipped.
     */
    public final int changedFlags;
    /**
     * Flags for the remaining parameters; they pass through updateChangedFlags with no extra bit.
     */
    public final int changedFlags1;

    public SectionContentInvoker(List items, String title, boolean expanded, Function1 headerContent, Function1 leadingIcon, String subtitle, Function1 trailingContent, List children, boolean selectable, Function1 actions, Function1 footer, Function0 onClick, Function1 background, boolean enabled, Function0 onLongClick, Function0 onRetry, Function0 onConfirm, Function0 onCancel, int changedFlags, int changedFlags1) {
        this.items = items;
        this.title = title;
        this.expanded = expanded;
        this.headerContent = headerContent;
        this.leadingIcon = leadingIcon;
        this.subtitle = subtitle;
        this.trailingContent = trailingContent;
        this.children = children;
        this.selectable = selectable;
        this.actions = actions;
        this.footer = footer;
        this.onClick = onClick;
        this.background = background;
        this.enabled = enabled;
        this.onLongClick = onLongClick;
        this.onRetry = onRetry;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        // The Composer follows the eighteen forwarded arguments, and the two updated flag words
        // come last, in the same order as the stored fields.
        AccessPointComposables.DiscoveryControlBar(this.items, this.title, this.expanded, this.headerContent, this.leadingIcon, this.subtitle, this.trailingContent, this.children, this.selectable, this.actions, this.footer, this.onClick, this.background, this.enabled, this.onLongClick, this.onRetry, this.onConfirm, this.onCancel, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
