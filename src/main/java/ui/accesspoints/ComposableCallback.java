/*
 * Stores the arguments of one of three composable calls, and when Compose invokes it with a
 * composer, replays that call with the same arguments. The constructor used fixes kind, and kind
 * picks the target in invoke. The payload and extra fields hold different types for each kind and
 * are cast back in invoke. Each constructor sets kind together with payload and extra, and all
 * three fields are final, so the casts in invoke always match what was stored.
 */
package ui.accesspoints;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.topology2.FlatNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.networktree.NetworkTreeScreenV2Kt;
import app.ui.notificationsettings.NotificationSettingsScreenKt;

/**
 * Restart callback that re-invokes one of three composables with its captured
 * arguments; {@code kind} selects which one.
 */
public final class ComposableCallback implements Function2 {
    /**
     * Changed-flag bits captured from the original call. Which of the two gets its low bit forced
     * depends on kind (see invoke).
     */
    public final int changedFlags;
    public final int changedFlagsAlt;
    public final Object extra;
    public final boolean enabled;
    public final int kind;
    public final Object payload;
    public final String label;

    /**
     * Kind 1: payload holds the node, and extra holds the no-argument callback.
     */
    public ComposableCallback(FlatNode payload, String label, int changedFlags, boolean enabled, Function0 extra, int changedFlagsAlt) {
        this.kind = 1;
        this.payload = payload;
        this.label = label;
        this.changedFlags = changedFlags;
        this.enabled = enabled;
        this.extra = extra;
        this.changedFlagsAlt = changedFlagsAlt;
    }

    /**
     * Kind 2: payload is the one-argument callback, and extra is a second string.
     */
    public ComposableCallback(String label, boolean enabled, Function1 payload, String extra, int changedFlags, int changedFlagsAlt) {
        this.kind = 2;
        this.label = label;
        this.enabled = enabled;
        this.payload = payload;
        this.extra = extra;
        this.changedFlags = changedFlags;
        this.changedFlagsAlt = changedFlagsAlt;
    }

    /**
     * Kind 0: payload is the icon, and extra is the no-argument callback.
     */
    public ComposableCallback(ImageVector imageVector, String label, Function0 nodeFactory, boolean enabled, int changedFlags, int changedFlagsAlt) {
        this.kind = 0;
        this.payload = imageVector;
        this.label = label;
        this.extra = nodeFactory;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.changedFlagsAlt = changedFlagsAlt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 and 1 are matched explicitly. Kind 2, which only the second constructor sets,
        // falls to the default branch.
        switch (this.kind) {
            case 0: {
                ImageVector imageVector = (ImageVector) this.payload;
                Function0 nodeFactory = (Function0) this.extra;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The int passed in is unboxed and ignored; the replay uses the captured flags
                // instead. ORing in 1 sets the low bit so the replayed body runs instead of
                // skipping. For example, captured 6 becomes 7 before updateChangedFlags adjusts
                // it.
                AccessPointComposables.ActionItem(imageVector, this.label, nodeFactory, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlagsAlt);
                break;
            }
            case 1: {
                FlatNode flatNode = (FlatNode) this.payload;
                Function0 nodeFactory = (Function0) this.extra;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Here the roles swap: changedFlags goes to BridgePortNodeCard as a plain int
                // argument, and changedFlagsAlt is the value whose low bit is set, so 4 becomes 5.
                int flags = this.changedFlagsAlt;
                NetworkTreeScreenV2Kt.BridgePortNodeCard(flatNode, this.label, this.changedFlags, this.enabled, nodeFactory, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            }
            default: {
                Function1 valueCallback = (Function1) this.payload;
                String text = (String) this.extra;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int flagsAlt = this.changedFlagsAlt;
                // changedFlagsAlt passes through unchanged as the second flags word; only the
                // first word gets the low bit forced.
                NotificationSettingsScreenKt.notificationToggleRow(this.label, this.enabled, valueCallback, text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), flagsAlt);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
