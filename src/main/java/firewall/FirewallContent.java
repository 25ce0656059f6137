/*
 * Stateless Compose content lambdas for the firewall screen's toolbar and list, exposed as six
 * shared singletons that differ only by kind. invoke switches on kind: kinds 0 to 4 each draw one
 * icon from AppIcons, and kind 5 goes through the default branch and draws the screen title text.
 * Every branch follows the same pattern: Compose skip check, guarded tracing, one draw call and a
 * Unit result. Adding a kind therefore means adding a case, and also a singleton in the static
 * block if it is to be shared.
 */
package firewall;

import app.compose.lowered.IconKt;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.galnemex.mikrotik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;

public final class FirewallContent implements Function2 {
    /**
     * Each singleton is built once in the static block and reused, so every use passes the same
     * lambda instance.
     */
    public static final FirewallContent BackIconContent;
    public static final FirewallContent GuideIconContent;
    public static final FirewallContent RefreshIconContent;
    public static final FirewallContent ScanIconContent;
    public static final FirewallContent TitleTextContent;
    public static final FirewallContent TrailingIconContent;
    /**
     * Fixed per instance; the static block assigns values 0 to 5, and any value outside 0 to 4
     * falls to the title-text branch.
     */
    public final int kind;

    static {
        // This order sets each singleton's kind, and that kind must match the case it is meant to
        // reach; TrailingIconContent is 0, so it draws the details icon.
        TrailingIconContent = new FirewallContent(0);
        BackIconContent = new FirewallContent(1);
        ScanIconContent = new FirewallContent(2);
        RefreshIconContent = new FirewallContent(3);
        GuideIconContent = new FirewallContent(4);
        TitleTextContent = new FirewallContent(5);
    }

    /**
     * The constructor is public, so other instances can be made; a kind of 6 or -1 draws the title
     * text just like kind 5.
     */
    public FirewallContent(int i) {
        this.kind = i;
    }

    /**
     * Receives the composer and Compose's changed flags, and returns Unit.INSTANCE from every
     * branch.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        // Shared by all branches; each branch unboxes the flags from the second argument before
        // testing them.
        int intValue;
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                intValue = ((Number) obj).intValue();
                // When the low two bits of the flags are 2 and the composer is skipping, the
                // branch skips to its group end and draws nothing new.
                if ((intValue & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1896549544, intValue, -1, "com.galnemex.mikrotik.ui.firewall.ComposableSingletons$FirewallScreenKt.lambda-48.<anonymous> (FirewallScreen.kt:989)");
                    }
                    // Details icon with a null content description, so it gets no accessibility
                    // label, unlike the other icons here.
                    IconKt.Icon_ww6aTOc(AppIcons.detailsIcon(), null, null, 0L, composer2, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) composer;
                intValue = ((Number) obj).intValue();
                if ((intValue & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2047189292, intValue, -1, "com.galnemex.mikrotik.ui.firewall.ComposableSingletons$FirewallScreenKt.lambda-5.<anonymous> (FirewallScreen.kt:134)");
                    }
                    // Back icon labelled with the action_back string, resolved during composition
                    // through stringResource.
                    IconKt.Icon_ww6aTOc(AppIcons.backIcon(), StringResources_androidKt.stringResource(R.string.action_back, composer3, 0), null, 0L, composer3, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer4 = (Composer) composer;
                intValue = ((Number) obj).intValue();
                if ((intValue & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1903734944, intValue, -1, "com.galnemex.mikrotik.ui.firewall.ComposableSingletons$FirewallScreenKt.lambda-6.<anonymous> (FirewallScreen.kt:140)");
                    }
                    // Scan icon labelled with the login_discovered_scan string.
                    IconKt.Icon_ww6aTOc(AppIcons.scanIcon(), StringResources_androidKt.stringResource(R.string.login_discovered_scan, composer4, 0), null, 0L, composer4, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer5 = (Composer) composer;
                intValue = ((Number) obj).intValue();
                if ((intValue & 3) != 2 || !composer5.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1384307721, intValue, -1, "com.galnemex.mikrotik.ui.firewall.ComposableSingletons$FirewallScreenKt.lambda-7.<anonymous> (FirewallScreen.kt:143)");
                    }
                    // Refresh icon labelled with the action_refresh string.
                    IconKt.Icon_ww6aTOc(AppIcons.refreshIcon(), StringResources_androidKt.stringResource(R.string.action_refresh, composer5, 0), null, 0L, composer5, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer6 = (Composer) composer;
                intValue = ((Number) obj).intValue();
                if ((intValue & 3) != 2 || !composer6.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(910563280, intValue, -1, "com.galnemex.mikrotik.ui.firewall.ComposableSingletons$FirewallScreenKt.lambda-8.<anonymous> (FirewallScreen.kt:157)");
                    }
                    // Guide icon labelled with the user_guide_102 string.
                    IconKt.Icon_ww6aTOc(AppIcons.guideIcon(), StringResources_androidKt.stringResource(R.string.user_guide_102, composer6, 0), null, 0L, composer6, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Catches kind 5 and every unlisted value.
            default:
                Composer composer7 = (Composer) composer;
                intValue = ((Number) obj).intValue();
                if ((intValue & 3) != 2 || !composer7.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1547886839, intValue, -1, "com.galnemex.mikrotik.ui.firewall.ComposableSingletons$FirewallScreenKt.lambda-9.<anonymous> (FirewallScreen.kt:201)");
                    }
                    // Draws the firewall_2 string as Text with no modifier, color or style passed,
                    // so everything else comes from Text's defaults.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.firewall_2, composer7, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
