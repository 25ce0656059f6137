package app.compose.helpers;

import app.dashboard.DashboardViewModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.compose.ui.unit.Dp;
import app.compose.lowered.ColorKt;
import app.compose.lowered.DpKt;
import app.compose.lowered.DrawContextKt;
import app.compose.lowered.UpdaterKt;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

/**
 * Shared helpers for hash codes, string building, composer groups and
 * node updates.
 */
public abstract class ComposeHelpers {

    // ── Composer group helpers ───────────────────────────────────────────

    /** Ends a replace-group, starts a new one with the same key, and checks if {@code instance} changed. */
    public static boolean replaceGroupChangedInstance(Composer composer, int key, DashboardViewModel instance) {
        // The open group must be closed before a sibling with the same key can start; the instance
        // check then belongs to the new group.
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        return composer.changedInstance(instance);
    }

    /** Calls the composable content inside the node, ends it, and returns whether tracing is active. */
    public static boolean invokeAndEndNode(Composer composer, int key, Function2 content) {
        // Content runs while the node is still open, so anything it emits becomes a child of that
        // node; calling endNode first would attach it to the parent.
        content.invoke(composer, key);
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }

    // ── Pure math ────────────────────────────────────────────────────────

    /** Returns {@code ((a * b) + c) * d}. */
    public static float computeScaledValue(float a, float b, float c, float d) {
        // Worked example: a=2, b=3, c=1, d=0.5 gives ((2*3)+1)*0.5 = 3.5.
        return ((a * b) + c) * d;
    }

    /** Combines a Float hash with an existing hash code accumulator and multiplier. */
    public static int combineFloatHash(float f, int acc, int multiplier) {
        // Each combine step adds the field hash to the running value and then multiplies, so call
        // order changes the result; chaining fields f1, f2 is combine(f2, combine(f1, h, 31), 31).
        return (Float.hashCode(f) + acc) * multiplier;
    }

    /** Combines a Dp hash (as Float) with an existing hash code accumulator and multiplier. */
    public static int combineDpHash(float dp, int acc, int multiplier) {
        // Dp is passed as its raw float, so two Dp values hash equal exactly when their floats
        // hash equal.
        return (DpKt.hashCode_impl(dp) + acc) * multiplier;
    }

    /** Combines an Int hash with an existing hash code accumulator and multiplier. */
    public static int combineIntHash(int i, int acc, int multiplier) {
        return (Integer.hashCode(i) + acc) * multiplier;
    }

    /** Combines a Color hash with an existing hash code accumulator and multiplier. */
    public static int combineColorHash(int acc, int multiplier, long color) {
        // The colour is its packed long value; the argument order differs from the float and int
        // variants.
        return (ColorKt.hashCode_impl(color) + acc) * multiplier;
    }

    /** Combines a list's hash code with an existing hash code accumulator and multiplier. */
    public static int combineListHash(int acc, int multiplier, List list) {
        // Throws NullPointerException on a null list; the list's own hashCode depends on element
        // order.
        return (list.hashCode() + acc) * multiplier;
    }

    /** Combines a Boolean hash (Int) with an existing hash code accumulator and multiplier. */
    public static int combineBooleanHash(int acc, int multiplier, boolean b) {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a flag never contributes
        // zero.
        return (Boolean.hashCode(b) + acc) * multiplier;
    }

    /** Returns {@code (a - b) * c + d}. */
    public static float interpolate(float a, float b, float c, float d) {
        // Worked example: a=10, b=4, c=0.5, d=1 gives (6*0.5)+1 = 4.
        return ((a - b) * c) + d;
    }

    // ── Coroutine helpers ────────────────────────────────────────────────

    /** Creates a {@link CompositionScopedCoroutineScopeCanceller}, stores it as the composer's remembered value, and returns it. */
    public static CompositionScopedCoroutineScopeCanceller rememberCoroutineScopeCanceller(CoroutineScope scope, Composer composer) {
        // The canceller is stored as the remembered slot, so the composer owns its lifetime and
        // cancels the scope when the slot is forgotten.
        CompositionScopedCoroutineScopeCanceller canceller = new CompositionScopedCoroutineScopeCanceller(scope);
        composer.updateRememberedValue(canceller);
        return canceller;
    }

    // ── Inspector helpers ────────────────────────────────────────────────

    /** Sets a Dp property on the given properties and returns the inspector info's properties. */
    public static ValueElementSequence setDpInspectorProperty(float value, ValueElementSequence properties, String name, InspectorInfo inspectorInfo) {
        // The Dp float is boxed so the inspector shows it as a Dp and not as a bare float.
        properties.set(name, DpKt.box_impl(value));
        // The value is set on the sequence passed in, not on the one returned; callers use the
        // return value for the next property.
        return inspectorInfo.getProperties();
    }

    /** Sets a Boolean property on the given properties and returns the inspector info's properties. */
    public static ValueElementSequence setBooleanInspectorProperty(boolean value, ValueElementSequence properties, String name, InspectorInfo inspectorInfo) {
        properties.set(name, value);
        return inspectorInfo.getProperties();
    }

    // ── Composable node helpers ──────────────────────────────────────────

    /**
     * Sets the measure policy and resolved composition locals on a node's
     * updater (used by layout composables).
     *
     * @param nodeRefHolder  the node companion holding the setters
     * @param updater        the composer receiving the measure policy
     * @param measurePolicy  the measure policy
     * @param localsComposer the composer receiving the composition locals
     * @param locals         the resolved composition locals
     * @return the composite key hash setter
     */
    public static Function2 setNodeUpdaters(ComposeUiNode.Companion nodeRefHolder, Composer updater, MeasurePolicy measurePolicy, Composer localsComposer, CompositionLocalMap locals) {
        // Measure policy goes through updater and locals through localsComposer, so the two may be
        // different composers.
        UpdaterKt.set_impl_2(updater, measurePolicy, nodeRefHolder.getSetMeasurePolicy());
        UpdaterKt.set_impl_2(localsComposer, locals, nodeRefHolder.getSetResolvedCompositionLocals());
        // The key-hash setter is returned unapplied; the caller must still apply it to the node.
        return nodeRefHolder.getSetCompositeKeyHash();
    }

    /** Sets the modifier on a node's updater and starts a replace-group. */
    public static void setNodeModifier(ComposeUiNode.Companion nodeRefHolder, Composer updater, Modifier modifier, Composer localsComposer, int i) {
        UpdaterKt.set_impl_2(updater, modifier, nodeRefHolder.getSetModifier());
        // The replace-group opened here must be closed later by the caller.
        localsComposer.startReplaceGroup(i);
    }

    /** Stores {@code key} as the remembered value and applies the content with {@code value}. */
    public static void applyRememberedContent(Function2 content, int key, Composer composer, int value) {
        // The remembered slot is set before apply so the content sees the stored key.
        composer.updateRememberedValue(key);
        // value is applied through content, which acts as the setter for the current node.
        composer.apply(value, content);
    }

    /** Returns {@code concat(concat(str0, other), str2)}. */
    public static String concatIntAndStrings(int other, String str0, String str2) {
        // Example: other=5, str0="a", str2="b" gives "a5b".
        return new StringBuilder(str0).append(other).append(str2).toString();
    }

    /** Returns {@code concat(concat(concat(str0, other), other0)}. */
    public static String concatStringIntChar(String str0, int other, char other0) {
        return new StringBuilder(str0).append(other).append(other0).toString();
    }

    /** Appends a float and a character to a StringBuilder, returning the resulting string. */
    public static String appendFloatChar(StringBuilder builder, float f, char c) {
        // Appends mutate the caller's builder; the returned string is a snapshot and later appends
        // do not change it.
        builder.append(f);
        builder.append(c);
        return builder.toString();
    }

    /** Appends a string and a character to a StringBuilder, returning the resulting string. */
    public static String appendStringChar(StringBuilder builder, String s, char c) {
        builder.append(s);
        builder.append(c);
        return builder.toString();
    }

    /** Returns {@code concat(str0, str1, str2)}. */
    public static String concatThreeStrings(String str0, String str1, String str2) {
        return new StringBuilder(str0).append(str1).append(str2).toString();
    }

    /** Returns {@code concat(str0, other, other0, other1)}. */
    public static String concatFourStrings(String str0, String other, String other0, String other1) {
        return new StringBuilder(str0).append(other).append(other0).append(other1).toString();
    }

    /** Appends a boolean and a character to a StringBuilder, returning the resulting string. */
    public static String appendBooleanChar(StringBuilder builder, boolean b, char c) {
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    /** Appends Dp to string, then appends str1 after it. */
    public static void appendDpString(float dp, StringBuilder builder, String str1) {
        // Dp is formatted through its own toString, not as a raw float.
        builder.append(DpKt.toString_impl(dp));
        builder.append(str1);
    }

    /** Appends Color to string, then appends str1 after it. */
    public static void appendColorString(long color, String str1, StringBuilder builder) {
        builder.append(ColorKt.toString_impl(color));
        builder.append(str1);
    }

    /** Returns {@code concat(str0, first, str1, second)}. */
    public static String concatStringIntStringInt(int first, String str0, String str1, int second) {
        return new StringBuilder(str0).append(first).append(str1).append(second).toString();
    }

    /** Restores the canvas and sets the size on a DrawContext. */
    public static void restoreDrawContext(DrawContext drawCache, long size) {
        // Restores the canvas save state first, then resets the size, so the cached context is
        // back to the caller's size.
        drawCache.getCanvas().restore();
        DrawContextKt.setSize_uvyYCjk(drawCache, size);
    }

    /** Builds a path segment: verticalLineToRelative, lineTo, horizontalLineTo. */
    public static void buildPathSegment(PathBuilder pathBuilder, float dy, float x, float y, float x2) {
        // Order matters: each step starts from the end point of the previous one; only the first
        // is relative.
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineTo(x, y);
        pathBuilder.horizontalLineTo(x2);
    }

    /** Appends a string, a long and another string to the StringBuilder. */
    public static void appendStringLongString(StringBuilder builder, String str0, long value, String str1) {
        builder.append(str0);
        builder.append(value);
        builder.append(str1);
    }

    /** Ends the current replace-group, ends the current node, and returns whether tracing is in progress. */
    public static boolean endReplaceGroupAndNode(Composer m) {
        // The replace-group opened inside the node closes before the node, matching nesting order.
        m.endReplaceGroup();
        m.endNode();
        return ComposerKt.isTraceInProgress();
    }
}
