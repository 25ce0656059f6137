/*
 * Gathers static helpers that each do one step, such as reading a theme color, emitting a spacer,
 * building a path or string, or mapping a code to a name. Many of them open or close a Composer
 * replace group around the step. A caller must pair them so every startReplaceGroup has a matching
 * endReplaceGroup; some helpers only end a group the caller opened, and others start one the
 * caller must end. Several also take two Composer arguments: the group calls use the first, and
 * the theme or resource read uses the second.
 */
package app.navigation;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import app.compose.lowered.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import app.compose.lowered.RoundedCornerShapeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.common.ToastType;

import kotlin.NoWhenBranchMatchedException;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.io.PrintWriter;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.ArrangementKt;

public abstract class UiHelpers {
    /**
     * Opens a group keyed by changed on the first composer and reads the color scheme through the
     * second, then closes the group, so it is balanced by itself.
     */
    public static long errorColor(Composer $composer, int $changed, MaterialTheme $this$alsoAs, Composer $composer2, int $changed2) {
        $composer.startReplaceGroup($changed);
        long error_0d7_KjU = ColorSchemeKt.getError_0d7_KjU($this$alsoAs.getColorScheme($composer2, $changed2));
        $composer.endReplaceGroup();
        return error_0d7_KjU;
    }

    /**
     * Closes a group it did not open, so the caller must already have started one.
     */
    public static long primaryColor(MaterialTheme $this$alsoAs, Composer $composer, int $changed) {
        long primary_0d7_KjU = ColorSchemeKt.getPrimary_0d7_KjU($this$alsoAs.getColorScheme($composer, $changed));
        $composer.endReplaceGroup();
        return primary_0d7_KjU;
    }

    public static long onSurfaceVariantColor(Composer $composer, int $changed, MaterialTheme $this$alsoAs, Composer $composer2, int $changed2) {
        $composer.startReplaceGroup($changed);
        long onSurfaceVariant_0d7_KjU = ColorSchemeKt.getOnSurfaceVariant_0d7_KjU($this$alsoAs.getColorScheme($composer2, $changed2));
        $composer.endReplaceGroup();
        return onSurfaceVariant_0d7_KjU;
    }

    /**
     * Codes 1 to 6 map to fixed names; any other value, including 0 or a negative, returns the
     * four-letter text "null", not a null reference.
     */
    public static String workRequestNetworkTypeName(int networkType) {
        switch (networkType) {
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "CONNECTED";
            case 3:
                return "UNMETERED";
            case 4:
                return "NOT_ROAMING";
            case 5:
                return "METERED";
            case 6:
                return "TEMPORARILY_UNMETERED";
            default:
                return "null";
        }
    }

    /**
     * A null toastType throws. For example, times 31, a hash of 5 and other 31 give (31 + 5) * 31
     * = 1116. Integer overflow wraps without error.
     */
    public static int combineHash(ToastType toastType, int $this$times, int other) {
        return ($this$times + toastType.hashCode()) * other;
    }

    /**
     * Like errorColor but only closes the caller's open group and reads through the same composer.
     */
    public static long errorColorKeyless(MaterialTheme $this$alsoAs, Composer $composer, int $changed) {
        long error_0d7_KjU = ColorSchemeKt.getError_0d7_KjU($this$alsoAs.getColorScheme($composer, $changed));
        $composer.endReplaceGroup();
        return error_0d7_KjU;
    }

    public static long primaryColorKeyed(Composer $composer, int $changed, MaterialTheme $this$alsoAs, Composer $composer2, int $changed2) {
        $composer.startReplaceGroup($changed);
        long primary_0d7_KjU = ColorSchemeKt.getPrimary_0d7_KjU($this$alsoAs.getColorScheme($composer2, $changed2));
        $composer.endReplaceGroup();
        return primary_0d7_KjU;
    }

    /**
     * Builds the arrangement first and then opens a group keyed by changed, which the caller must
     * close.
     */
    public static Arrangement.HorizontalOrVertical spacedByArrangement(float f, Arrangement $this$spacedByArrangement, Composer $composer, int $changed) {
        Arrangement.HorizontalOrVertical spacedBy_0680j_4 = ArrangementKt.spacedBy_0680j_4(f);
        $composer.startReplaceGroup($changed);
        return spacedBy_0680j_4;
    }

    /**
     * Same pattern as spacedByArrangement: the returned shape is built before a group is opened
     * that the caller must end.
     */
    public static RoundedCornerShape roundedCornerShape(float f, Composer $composer, int $changed) {
        RoundedCornerShape RoundedCornerShape_0680j_4 = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(f);
        $composer.startReplaceGroup($changed);
        return RoundedCornerShape_0680j_4;
    }

    /**
     * All four corners get the same radius f, in dp.
     */
    public static Modifier clipRoundedCorners(float f, Modifier.Companion companion) {
        return ClipKt.clip(companion, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(f));
    }

    public static Modifier clipRoundedCornersModifier(Modifier $this$clip, float f) {
        return ClipKt.clip($this$clip, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(f));
    }

    /**
     * Starts at (x, y) and draws a horizontal line f units from there, so (2, 3, 4) ends at (6,
     * 3).
     */
    public static PathBuilder horizontalLinePath(float x, float y, float f) {
        PathBuilder $this$path = new PathBuilder();
        $this$path.moveTo(x, y);
        $this$path.horizontalLineToRelative(f);
        return $this$path;
    }

    /**
     * The relative move draws nothing. For example, (2, 3, 1, -1) leaves the pen at (3, 2).
     */
    public static PathBuilder moveRelativePath(float x, float y, float dx, float dy) {
        PathBuilder $this$path = new PathBuilder();
        $this$path.moveTo(x, y);
        $this$path.moveToRelative(dx, dy);
        return $this$path;
    }

    /**
     * Emits an empty keyed group and returns the exception without throwing it; the caller must
     * throw it.
     */
    public static NoWhenBranchMatchedException newProtoBuilder(Composer $composer, int $changed) {
        $composer.startReplaceGroup($changed);
        $composer.endReplaceGroup();
        return new NoWhenBranchMatchedException();
    }

    /**
     * Closes the caller's group and opens a new one before reading, so the state read falls in the
     * new group, which the caller must end.
     */
    public static Object readStateValue(Composer $composer, int $changed, State $this$getValue$iv) {
        $composer.endReplaceGroup();
        $composer.startReplaceGroup($changed);
        return $this$getValue$iv.getValue();
    }

    /**
     * Balanced by itself: the string read sits inside a group keyed by changed on the first
     * composer.
     */
    public static String stringResourceAt(Composer $composer, int $changed, int id, Composer $composer2, int $changed2) {
        $composer.startReplaceGroup($changed);
        String stringResource = StringResources_androidKt.stringResource(id, $composer2, $changed2);
        $composer.endReplaceGroup();
        return stringResource;
    }

    public static String concatFiveStrings(String s1, String s2, String s3, String s4, String s5) {
        return new StringBuilder(s1).append(s2).append(s3).append(s4).append(s5).toString();
    }

    /**
     * Returns the whole builder's text, including anything appended before this call. For example,
     * a builder with "x" plus 5 and 'k' gives "x5k".
     */
    public static String appendIntAndChar(StringBuilder $this$append, int i, char c) {
        $this$append.append(i);
        $this$append.append(c);
        return $this$append.toString();
    }

    public static String appendFourStrings(StringBuilder $this$append, String s1, String s2, String s3, String s4) {
        $this$append.append(s1);
        $this$append.append(s2);
        $this$append.append(s3);
        $this$append.append(s4);
        return $this$append.toString();
    }

    /**
     * Returns the builder, not a string, so the caller can keep appending. For example, ("n=", 3,
     * ";") gives "n=3;" so far.
     */
    public static StringBuilder newBuilderWithIntAndStrings(int i, String s1, String s2) {
        return new StringBuilder(s1).append(i).append(s2);
    }

    /**
     * The order is s1, i, s2, count, s3, so s3 comes last. For example, ("Page ", 2, " of ", "",
     * 5) gives "Page 2 of 5".
     */
    public static StringBuilder buildLabelBuilder(String s1, int i, String s2, String s3, int count) {
        return new StringBuilder(s1).append(i).append(s2).append(count).append(s3);
    }

    public static Map singletonMap(String key, String value) {
        return MapsKt.mapOf(new Pair(key, value));
    }

    public static void spacerSize(float f, Modifier.Companion companion, Composer $composer, int $changed) {
        SpacerKt.Spacer(SizeKt.size_3ABfNKs(companion, f), $composer, $changed);
    }

    /**
     * After the spacer, opens a group keyed by changed2 that the caller must close.
     */
    public static void spacerHeightAndRestart(float f, Modifier.Companion companion, Composer $composer, int $changed, int $changed2) {
        SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, f), $composer, $changed);
        $composer.startReplaceGroup($changed2);
    }

    /**
     * Ends the current node on the first composer and then emits the spacer through the second.
     */
    public static void endNodeThenSpacer(Composer $composer, float f, Modifier.Companion companion, Composer $composer2, int $changed) {
        $composer.endNode();
        SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, f), $composer2, $changed);
    }

    /**
     * Each list goes in through its toString, such as "[a, b]".
     */
    public static void appendLists(StringBuilder $this$append, List first, String s, List second, String s2) {
        $this$append.append(first);
        $this$append.append(s);
        $this$append.append(second);
        $this$append.append(s2);
    }

    public static void printFourStrings(PrintWriter $this$print, String s, String s2, String s3, String s4) {
        $this$print.print(s);
        $this$print.print(s2);
        $this$print.print(s3);
        $this$print.print(s4);
    }

    /**
     * Closes the node after the spacer and returns whether tracing is active, so the caller can
     * decide to end its trace event.
     */
    public static boolean spacerHeightTraced(float f, Modifier.Companion companion, Composer $composer, int $changed) {
        SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, f), $composer, $changed);
        $composer.endNode();
        return ComposerKt.isTraceInProgress();
    }

    /**
     * Closes the caller's group and opens a new one keyed by changed, then reports whether context
     * differs from the instance recorded at this slot last time.
     */
    public static boolean changedContext(Context context, Composer $composer, int $changed) {
        $composer.endReplaceGroup();
        $composer.startReplaceGroup($changed);
        return $composer.changedInstance(context);
    }

    /**
     * Like onSurfaceVariantColor but without its own group: it closes the caller's open group
     * after the read.
     */
    public static long onSurfaceVariantColorKeyless(MaterialTheme $this$alsoAs, Composer $composer, int $changed) {
        long onSurfaceVariant_0d7_KjU = ColorSchemeKt.getOnSurfaceVariant_0d7_KjU($this$alsoAs.getColorScheme($composer, $changed));
        $composer.endReplaceGroup();
        return onSurfaceVariant_0d7_KjU;
    }
}
