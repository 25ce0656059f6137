/*
 * Re-runs the advanced settings sheet with arguments captured at construction, as a function of a
 * Composer and an int. The constructor stores the dialog state, two flags, fifteen callbacks and
 * two flag words. invoke passes them, in that order, to
 * AccessPointComposables.AdvancedSettingsSheet. No field is written after construction, so each
 * call redraws the sheet with the same inputs.
 */
package ui.accesspoints;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AccessPointDialogComposable implements Function2 {
    /**
     * Two flag words are kept because the sheet takes its flags as two ints. Each goes through
     * updateChangedFlags before the call.
     */
    public final int changed;
    public final int changed1;
    public final UiState dialogState;
    public final boolean isLoading;
    public final boolean isOpen;
    public final Function0 onAction;
    public final Function1 onClear;
    public final Function1 onDismiss;
    public final Function1 onOpen;
    public final Function0 onOpenAdvanced;
    public final Function1 onReset;
    public final Function1 onToggle;
    public final Function1 onCancel;
    public final Function1 onConfirmOption;
    public final Function1 onDelete;
    public final Function1 onRetry;
    public final Function0 onSubmitForm;
    public final Function1 onConfirm;
    public final Function0 onSubmit;

    public AccessPointDialogComposable(UiState dialogState, boolean isOpen, boolean isLoading, Function1 onDismiss, Function1 onOpen, Function1 onRetry, Function1 onDelete, Function1 onConfirmOption, Function1 onCancel, Function1 onToggle, Function1 onReset, Function1 onClear, Function0 onAction, Function0 onOpenAdvanced, Function0 onSubmitForm, Function1 onConfirm, Function0 onSubmit, int changed, int changed1) {
        this.dialogState = dialogState;
        this.isOpen = isOpen;
        this.isLoading = isLoading;
        this.onDismiss = onDismiss;
        this.onOpen = onOpen;
        this.onRetry = onRetry;
        this.onDelete = onDelete;
        this.onConfirmOption = onConfirmOption;
        this.onCancel = onCancel;
        this.onToggle = onToggle;
        this.onReset = onReset;
        this.onClear = onClear;
        this.onAction = onAction;
        this.onOpenAdvanced = onOpenAdvanced;
        this.onSubmitForm = onSubmitForm;
        this.onConfirm = onConfirm;
        this.onSubmit = onSubmit;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The first word has its lowest bit set before conversion, and the second is converted
        // unchanged. The Integer in obj2 plays no part in either.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The argument order must match the sheet's parameter list exactly. Many callbacks share
        // the type Function1 or Function0, so a swap would still compile but would wire the wrong
        // handler.
        AccessPointComposables.AdvancedSettingsSheet(this.dialogState, this.isOpen, this.isLoading, this.onDismiss, this.onOpen, this.onRetry, this.onDelete, this.onConfirmOption, this.onCancel, this.onToggle, this.onReset, this.onClear, this.onAction, this.onOpenAdvanced, this.onSubmitForm, this.onConfirm, this.onSubmit, composer, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
