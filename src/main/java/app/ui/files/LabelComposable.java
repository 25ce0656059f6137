/*
 * Restart lambda that re-runs one of six composables, each taking a string label and a Function1
 * callback: the files breadcrumb bar, four settings pickers, or a queue option selector. The kind
 * set at construction picks which one, and any value above 4 falls through to the option selector.
 * The changed argument is ignored; the captured flags are forwarded after updateChangedFlags, so
 * each call gets back the inputs captured when the lambda was built.
 */
package app.ui.files;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.ui.queue.QueueComposablesKt;
import app.settings.SettingsScreensKt;
import kotlin.Unit;

public final class LabelComposable implements Function2 {
    public final int kind;
    public final String label;
    /**
     * Callback passed unchanged to the chosen composable. Its argument type is not fixed here.
     */
    public final Function1 action;
    public final int flags;

    public LabelComposable(String label, Function1 action, int flags, int kind) {
        this.kind = kind;
        this.label = label;
        this.action = action;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        switch (kind) {
            case 0:
                // OR-ing in 1 marks the restart as forced under Compose's changed-flag convention,
                // so the composable runs instead of skipping.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FilesComponents.breadcrumbBar(this.label, this.action, composer, changedFlags);
                break;
            case 1:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SettingsScreensKt.lockTypePicker(this.label, this.action, composer, changedFlags2);
                break;
            case 2:
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SettingsScreensKt.languagePicker(this.label, this.action, composer, changedFlags3);
                break;
            case 3:
                int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SettingsScreensKt.accentColorPicker(this.label, this.action, composer, changedFlags4);
                break;
            case 4:
                int changedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SettingsScreensKt.themePicker(this.label, this.action, composer, changedFlags5);
                break;
            // Any kind other than 0 to 4 ends up here.
            default:
                int changedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                QueueComposablesKt.optionSelector(this.label, this.action, composer, changedFlags6);
                break;
        }
        return Unit.INSTANCE;
    }
}
