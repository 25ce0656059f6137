/*
 * Re-invokes one of six composables from a Compose restart scope, casting three stored objects
 * back to the chosen target's types. The two int fields change meaning by selector: in cases 0, 3,
 * 4 and the default, changedBits is the changed mask (ORed with 1 and passed through
 * updateChangedFlags) and defaultBits goes last unchanged; in cases 1 and 2, defaultBits is the
 * mask and changedBits is passed as an ordinary int argument. Constructors must store the two ints
 * in the slots the selected case reads.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import app.network2.MikroTikFile;
import app.network2.RouterSystemInfo;
import app.ui.common.SemanticsInfo;
import app.ui.common.SharedUiComponents;
import app.ui.files.FilesComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.hotspot.HotspotScreenKt;
import ui.hotspot.UiState;
import ui.upgrade.RouterOsUpgradeScreenKt;
import ui.upgrade.UpgradeViewModel;
import kotlin.Function;

/* Recompose callback shared by several composables; the selector picks which one is re-invoked. */
public final class ComposeThemedRouter implements Function2 {
    public final int selector;
    public final Object subject;
    public final int changedBits;
    public final Object detail;
    public final Object extra;
    /**
     * Passed unchanged as the final int in cases 0, 3, 4 and the default; in cases 1 and 2 it is
     * the mask that gets bit 0 set.
     */
    public final int defaultBits;

    /**
     * The overload that types detail as kotlin.Function; it stores fields the same way as the other
     * constructor.
     */
    public ComposeThemedRouter(Object subject, int changedBits, Function detail, Object extra, int defaultBits, int selector) {
        this.selector = selector;
        this.subject = subject;
        this.changedBits = changedBits;
        this.detail = detail;
        this.extra = extra;
        this.defaultBits = defaultBits;
    }

    /**
     * Same slots as the other constructor, with both ints after the objects, changedBits first.
     */
    public ComposeThemedRouter(Object subject, Object detail, Object extra, int changedBits, int defaultBits, int selector) {
        this.selector = selector;
        this.subject = subject;
        this.detail = detail;
        this.extra = extra;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        switch (this.selector) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                DashboardDialogs.diagRow((String) this.subject, (String) this.detail, (Color) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                break;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).intValue();
                // Only this case unboxes changed with intValue rather than getClass; either way
                // its value is discarded. The mask comes from defaultBits, while changedBits
                // becomes folderCard's second argument.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.defaultBits | 1);
                FilesComponents.folderCard((MikroTikFile) this.subject, this.changedBits, (Function0) this.detail, (Function0) this.extra, composer, flags);
                break;
            }
            case 2: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.defaultBits | 1);
                // Same swapped roles as case 1: changedBits is the card's int argument,
                // defaultBits the mask.
                HotspotScreenKt.SubscribersWorkspaceOverviewCard((UiState) this.subject, this.changedBits, (Function1) this.detail, (Modifier) this.extra, composer, flags);
                break;
            }
            case 3: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                // Qualified because the hotspot UiState is imported for case 2; cases 3 and 4 read
                // different types from detail, a view model here and a system-info record next.
                RouterOsUpgradeScreenKt.readyBackupPreparation((ui.upgrade.UiState) this.subject, (UpgradeViewModel) this.detail, (Modifier) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                break;
            }
            case 4: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                RouterOsUpgradeScreenKt.readyRouterSummary((ui.upgrade.UiState) this.subject, (RouterSystemInfo) this.detail, (Modifier) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                break;
            }
            default: {
                Composer composer = (Composer) composerObj;
                ((Integer) changed).getClass();
                // In the default, detail is the Modifier and extra a Function2 passed straight to
                // the card.
                SharedUiComponents.SemanticCard((SemanticsInfo) this.subject, (Modifier) this.detail, (Function2) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
