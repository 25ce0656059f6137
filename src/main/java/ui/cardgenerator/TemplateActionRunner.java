/*
 * Click action that starts a template export by passing every captured value to the gallery
 * screen's export launcher. Both switch cases make the same call with the same arguments, so the
 * branch value does not change behavior; the name, value and status states are passed through as
 * they are.
 */
package ui.cardgenerator;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.ui.PermissionLauncher;
import kotlinx.coroutines.CoroutineScope;
import app.ui.common.NotificationQueue;
import com.galnemex.mikrotik.data.model.CardTemplate;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TemplateActionRunner implements Function0 {
    /**
     * Any int is accepted, and 0 and every other value take identical paths.
     */
    public final int branch;
    public final CardTemplate template;
    public final CoroutineScope scope;
    public final MutableState nameState;
    public final MutableState valueState;
    public final Context context;
    public final TemplateEditorViewModel viewModel;
    public final PermissionLauncher launcher;
    public final NotificationQueue navigator;
    public final MutableState statusState;

    public TemplateActionRunner(CardTemplate template, CoroutineScope scope, MutableState nameState, MutableState valueState,
            Context context, TemplateEditorViewModel viewModel, PermissionLauncher launcher, NotificationQueue navigator,
            MutableState statusState, int branch) {
        this.branch = branch;
        this.template = template;
        this.scope = scope;
        this.nameState = nameState;
        this.valueState = valueState;
        this.context = context;
        this.viewModel = viewModel;
        this.launcher = launcher;
        this.navigator = navigator;
        this.statusState = statusState;
    }

    @Override
    public final Object invoke() {
        switch (branch) {
            case 0 -> {
                MutableState statusState = this.statusState;
                CardTemplate template = this.template;
                // The argument order differs from the field order: context comes first, the states
                // and template follow, and the launcher, scope, view model and navigator come
                // last; swapping two MutableState arguments would still compile but mix up the
                // states.
                TemplateGalleryScreenKt.launchExportTemplate(context, nameState, valueState, statusState, template, launcher, scope, viewModel, navigator);
                return Unit.INSTANCE;
            }
            default -> {
                MutableState statusState = this.statusState;
                CardTemplate template = this.template;
                TemplateGalleryScreenKt.launchExportTemplate(context, nameState, valueState, statusState, template, launcher, scope, viewModel, navigator);
                return Unit.INSTANCE;
            }
        }
    }
}
