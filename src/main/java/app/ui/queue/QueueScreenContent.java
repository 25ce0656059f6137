/*
 * Restart callback that calls queueScreenContent again with the arguments captured at the first
 * call, whenever the Compose runtime recomposes that scope. It holds the label strings with their
 * icon functions, a title flag, two actions and four packed change-flag words, and passes them
 * through unchanged.
 */
package app.ui.queue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class QueueScreenContent implements Function2 {

    /**
     * Every captured value is final. A recomposition through this object always reuses the values
     * of the call that created it.
     */
    public final String title;
    public final boolean titleEnabled;

    public final String titleLabel;
    public final Function1 titleIcon;
    public final String subtitle;
    public final Function1 subtitleIcon;
    public final String summary;
    public final Function1 summaryIcon;
    public final String detail;
    public final Function1 detailIcon;
    public final String extra;
    public final Function1 extraIcon;
    public final String hint;
    public final Function1 hintIcon;
    public final String note;
    public final Function1 noteIcon;
    public final String badge;
    public final Function1 badgeIcon;
    public final String caption;
    public final Function1 captionIcon;
    public final String footer;
    public final Function1 footerIcon;
    public final String heading;
    public final Function1 headingIcon;
    public final String tooltip;
    public final Function1 tooltipIcon;
    public final String helper;
    public final Function1 helperIcon;
    public final String placeholder;
    public final Function1 placeholderIcon;
    public final String error;
    public final Function1 errorIcon;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;

    /**
     * The four packed change-flag words from the original call. flagsA through flagsD feed the
     * four flag parameters of queueScreenContent in that order.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;
    public final int flagsD;

    /**
     * Values are stored exactly as given. Nothing is checked or copied here.
     */
    public QueueScreenContent(
            String title, boolean titleEnabled,
            String titleLabel, Function1 titleIcon,
            String subtitle, Function1 subtitleIcon,
            String summary, Function1 summaryIcon,
            String detail, Function1 detailIcon,
            String extra, Function1 extraIcon,
            String hint, Function1 hintIcon,
            String note, Function1 noteIcon,
            String badge, Function1 badgeIcon,
            String caption, Function1 captionIcon,
            String footer, Function1 footerIcon,
            String heading, Function1 headingIcon,
            String tooltip, Function1 tooltipIcon,
            String helper, Function1 helperIcon,
            String placeholder, Function1 placeholderIcon,
            String error, Function1 errorIcon,
            Function0 primaryAction, Function0 secondaryAction,
            int flagsA, int flagsB, int flagsC, int flagsD) {
        this.title = title;
        this.titleEnabled = titleEnabled;
        this.titleLabel = titleLabel;
        this.titleIcon = titleIcon;
        this.subtitle = subtitle;
        this.subtitleIcon = subtitleIcon;
        this.summary = summary;
        this.summaryIcon = summaryIcon;
        this.detail = detail;
        this.detailIcon = detailIcon;
        this.extra = extra;
        this.extraIcon = extraIcon;
        this.hint = hint;
        this.hintIcon = hintIcon;
        this.note = note;
        this.noteIcon = noteIcon;
        this.badge = badge;
        this.badgeIcon = badgeIcon;
        this.caption = caption;
        this.captionIcon = captionIcon;
        this.footer = footer;
        this.footerIcon = footerIcon;
        this.heading = heading;
        this.headingIcon = headingIcon;
        this.tooltip = tooltip;
        this.tooltipIcon = tooltipIcon;
        this.helper = helper;
        this.helperIcon = helperIcon;
        this.placeholder = placeholder;
        this.placeholderIcon = placeholderIcon;
        this.error = error;
        this.errorIcon = errorIcon;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
        this.flagsD = flagsD;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        // Setting bit 0 in the first word marks the call as forced, so queueScreenContent runs its
        // body instead of skipping. updateChangedFlags then adjusts each word for reuse.
        int realFlagsB = RecomposeScopeImplKt.updateChangedFlags(flagsA | 1);
        int realFlagsC = RecomposeScopeImplKt.updateChangedFlags(flagsB);
        int realFlagsD = RecomposeScopeImplKt.updateChangedFlags(flagsC);
        int realFlagsE = RecomposeScopeImplKt.updateChangedFlags(flagsD);

        // The argument order must match queueScreenContent exactly. Most parameters share a type,
        // so swapping two strings or two icons would still compile but show the wrong text.
        QueueComposablesKt.queueScreenContent(
                title,
                titleEnabled,
                titleLabel,
                titleIcon,
                subtitle,
                subtitleIcon,
                summary,
                summaryIcon,
                detail,
                detailIcon,
                extra,
                extraIcon,
                hint,
                hintIcon,
                note,
                noteIcon,
                badge,
                badgeIcon,
                caption,
                captionIcon,
                footer,
                footerIcon,
                heading,
                headingIcon,
                tooltip,
                tooltipIcon,
                helper,
                helperIcon,
                placeholder,
                placeholderIcon,
                error,
                errorIcon,
                primaryAction,
                secondaryAction,
                (Composer) p1,
                realFlagsB, realFlagsC, realFlagsD, realFlagsE);
        return Unit.INSTANCE;
    }
}
