/*
 * A composable body with two variants. Each draws a pair of tappable rows wired to the two stored
 * callbacks. Id 0 draws two AccountLegalItem rows with the legal and terms icons. Any other id
 * draws two AccessPointComposables.ActionItem rows for copying an IP and copying all. Both
 * variants skip drawing when the low two mask bits equal 2 and the composer allows skipping.
 */
package ui.about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.icons.AppIcons;
import com.galnemex.mikrotik.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import ui.accesspoints.AccessPointComposables;
import kotlin.Unit;

public final class LegalAndCopyActions implements Function2 {
    public final int $id;
    /**
     * The click action of the first row: the legal item for id 0 and the copy-IP action for any
     * other id.
     */
    public final Function0 $onIpCopy;
    /**
     * The click action of the second row: the terms item for id 0 and the copy-all action for any
     * other id.
     */
    public final Function0 $onUploadCopy;

    public LegalAndCopyActions(Function0 nodeFactory, Function0 nodeFactory2, int i) {
        this.$id = i;
        this.$onIpCopy = nodeFactory;
        this.$onUploadCopy = nodeFactory2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$id) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The trace markers wrap only the drawing and are emitted only while a
                        // trace is running.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(564233094, intValue, -1, "com.galnemex.mikrotik.ui.about.AccountLegalCard.<anonymous> (AccountHubScreen.kt:851)");
                        }
                        // Titles and subtitles are read from string resources each time this runs,
                        // so they follow the current configuration on every recomposition.
                        AccountHubScreenKt.AccountLegalItem(StringResources_androidKt.stringResource(R.string.about_21, composer, 0), StringResources_androidKt.stringResource(R.string.account_hub_legal_subtitle, composer, 0), AppIcons.legalIcon(), this.$onIpCopy, composer, 0);
                        AccountHubScreenKt.AccountLegalItem(StringResources_androidKt.stringResource(R.string.about_22, composer, 0), StringResources_androidKt.stringResource(R.string.account_hub_terms_subtitle, composer, 0), AppIcons.termsIcon(), this.$onUploadCopy, composer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-450757179, intValue, -1, "com.galnemex.mikrotik.ui.accesspoints.DeviceActionSheet.<anonymous>.<anonymous> (AccessPointsScreenV2.kt:2681)");
                        }
                        // The rows are drawn in a fixed order: the copy-IP row first, then the
                        // copy-all row.
                        AccessPointComposables.ActionItem(AppIcons.copyIpIcon(), StringResources_androidKt.stringResource(R.string.ap_v2_action_copy_ip, composer, 0), this.$onIpCopy, false, composer, 0, 8);
                        AccessPointComposables.ActionItem(AppIcons.copyAllIcon(), StringResources_androidKt.stringResource(R.string.ap_v2_action_copy_all, composer, 0), this.$onUploadCopy, false, composer, 0, 8);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
