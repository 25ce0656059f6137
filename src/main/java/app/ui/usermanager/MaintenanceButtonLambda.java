/*
 * Renders one of two buttons for a maintenance backup entry, styled with the theme's error colour
 * and enabled only while no maintenance operation is running. caseIndex 0 wires the click to an
 * ActionCallback built with index 0 and shows lambda42 as content. Any other caseIndex uses
 * ActionCallback index 1 and lambda45. The click handler is cached in the composition and rebuilt
 * only when the session or backup file instance changes, so recomposition does not allocate a new
 * callback each time.
 */
package app.ui.usermanager;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.network2.MaintenanceBackupFile;
import kotlin.Unit;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.ButtonDefaultsKt;

//region MaintenanceButtonLambda
// Draws one of the two error-coloured buttons of the maintenance tab; caseIndex picks which one
public final class MaintenanceButtonLambda implements Function2 {
    /**
     * Passed to the ActionCallback, and used as a remember key together with user.
     */
    public final UserManagerSession userManagerSession;
    public final MaintenanceBackupFile user;
    /**
     * Read on every composition to decide whether the button is enabled.
     */
    public final UiState recordRows;
    /**
     * Handed to the ActionCallback but not used as a remember key, so a cached callback keeps the
     * MutableState it was first built with.
     */
    public final MutableState selectedAction;
    public final int caseIndex;
    public MaintenanceButtonLambda(UserManagerSession userManagerSession, MaintenanceBackupFile user,
            UiState recordRows, MutableState selectedAction, int caseIndex) {
        this.caseIndex = caseIndex;
        this.userManagerSession = userManagerSession;
        this.user = user;
        this.recordRows = recordRows;
        this.selectedAction = selectedAction;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        switch (caseIndex) {
            case 0: {
                Composer $composer = (Composer) param1;
                int $changed = ((Number) param2).intValue();
                // Skips the whole body when the low two bits of the change flags equal 2 and the
                // composer is skipping, leaving the previously emitted button in place.
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1381894311, $changed, -1, "com.galnemex.mikrotik.ui.usermanager.MaintenanceTab.<anonymous>.<anonymous> (UserManagerScreen.kt:1803)");
                    // The replace group scopes the remembered slot, so the cached callback is
                    // found at the same slot on each pass.
                    $composer.startReplaceGroup(-1949682516);
                    UserManagerSession userManagerSession = this.userManagerSession;
                    // Bitwise OR rather than || evaluates both changedInstance calls, so the
                    // composer records both keys on every pass; short-circuiting would skip
                    // recording the second key.
                    boolean changed = $composer.changedInstance(userManagerSession) | $composer.changedInstance(this.user);
                    Object remembered = $composer.rememberedValue();
                    // A new callback is created on the first composition, when the slot is empty,
                    // or when either key changed; otherwise the stored callback is reused.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        ActionCallback actionCallback = new ActionCallback(userManagerSession, this.user, this.selectedAction, 0);
                        $composer.updateRememberedValue(actionCallback);
                        remembered = actionCallback;
                    }
                    Function0 nodeFactory = (Function0) remembered;
                    $composer.endReplaceGroup();
                    // Enabled is the negation of isMaintenanceRunning(), so a true value disables
                    // the button. The container colour is the current colour scheme's error
                    // colour, so it follows theme changes.
                    ButtonKt.Button(
                        nodeFactory,
                        null,
                        !this.recordRows.isMaintenanceRunning(),
                        null,
                        ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable)), 0, 0, 0, $composer, ButtonDefaults.$stable << 12, 14),
                        null,
                        null,
                        null,
                        null,
                        ComposableSingletons9.lambda42,
                        $composer,
                        805306368,
                        490
                    );
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // Same layout as case 0; it differs only in ActionCallback index 1, the content
            // lambda45, and the group and trace keys.
            default: {
                Composer $composer = (Composer) param1;
                int $changed = ((Number) param2).intValue();
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1037650736, $changed, -1, "com.galnemex.mikrotik.ui.usermanager.MaintenanceTab.<anonymous>.<anonymous> (UserManagerScreen.kt:1822)");
                    $composer.startReplaceGroup(-1949653524);
                    UserManagerSession userManagerSession = this.userManagerSession;
                    boolean changed_2 = $composer.changedInstance(userManagerSession) | $composer.changedInstance(this.user);
                    Object remembered_2 = $composer.rememberedValue();
                    if (changed_2 || remembered_2 == Composer.Companion.getEmpty()) {
                        ActionCallback actionCallback2 = new ActionCallback(userManagerSession, this.user, this.selectedAction, 1);
                        $composer.updateRememberedValue(actionCallback2);
                        remembered_2 = actionCallback2;
                    }
                    Function0 nodeFactory2 = (Function0) remembered_2;
                    $composer.endReplaceGroup();
                    ButtonKt.Button(
                        nodeFactory2,
                        null,
                        !this.recordRows.isMaintenanceRunning(),
                        null,
                        ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable)), 0, 0, 0, $composer, ButtonDefaults.$stable << 12, 14),
                        null,
                        null,
                        null,
                        null,
                        ComposableSingletons9.lambda45,
                        $composer,
                        805306368,
                        490
                    );
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
//endregion
