/*
 * Builds the items of a sort or filter dropdown inside a ColumnScope, as a composable function
 * object that Compose calls with a Composer and a change mask. The variant fixed at construction
 * picks one of five branches of the same shape: a fixed default item, then one item per entry in
 * options. Variant 2 instead shows a single fallback item when options is empty. Click handlers
 * are small action objects built from primary, secondary and, for option items, the option string,
 * and are cached in the composer's slot table. Group starts and ends must stay balanced and in the
 * same order on every pass, because remembered values are found by position.
 */
package ui.hotspot

import androidx.compose.runtime.Composable
import ui.accesspoints.ComposeLambdas
import actions.CallbackAction
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import bridge.ComposableSingletons
import app.dashboard.ChipLabel
import app.ui.files.SortMenuAction
import widgets.OptionLabel

/**
 * Body of the sort and filter dropdown menus. [variant] picks the menu:
 * 0 active clients, 1 hosts, 2 discovery, 3 and others bridge hosts.
 */
@Suppress("UNCHECKED_CAST")
public class DropdownMenuContent(
    private val primary: Function1<*, *>,
    private val secondary: Function1<*, *>,
    private val options: List<String>,
    private val variant: Int,
) : (ColumnScope, Composer, Int) -> Unit {

    /**
     * Takes options first and pins variant to 2, so callers using this form always get the branch
     * with the empty-list fallback.
     */
    public constructor(options: List<String>, primary: Function1<*, *>, secondary: Function1<*, *>) :
        this(primary, secondary, options, 2)

    /**
     * Compose calls this with the column scope of the open menu, and scope itself is never read.
     * changed carries the caller's change bits, which only the skip test at the top of each branch
     * looks at.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Each branch repeats the same steps with its own group keys, trace key, default label and
        // action selectors. A change to one menu has to be copied by hand to the others if they
        // are to stay alike.
        when (variant) {
            0 -> {
                // The body is skipped only when the masked bits equal exactly 16 and the composer
                // says it may skip. For example, changed = 16 gives 16 and can skip, while changed
                // = 17 gives 17 and recomposes, as does any value without bit 4 set.
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace start and end sit behind the same check, so a section is opened only
                    // while a trace is recording and is closed before the branch ends.
                    if (isTraceInProgress()) {
                        traceEventStart(834126389, changed, -1, "com.galnemex.mikrotik.ui.hotspot.SortFilterBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HotspotActiveClientsScreen.kt:617)")
                    }
                    val defaultText: ComposableLambda = ActiveClientsMenuLambdas.defaultOptionText
                    // Puts the remember below in its own group, so the slot it reads stays at a
                    // fixed position however many option items followed on the previous pass.
                    composer.startReplaceGroup(-345674521)
                    // Uses a non-short-circuit or so both changed calls always run. Each call also
                    // stores the new value in the slot table, and skipping one would leave a stale
                    // value that misreports the next comparison.
                    val invalid = composer.changed(primary) or composer.changed(secondary)
                    var defaultClick = composer.rememberedValue()
                    // Composer.Empty marks a slot that was never written, as on the first
                    // composition. Together with invalid, this builds a new action on first use or
                    // when either callback changes, and reuses the cached one otherwise.
                    if (invalid || defaultClick === Composer.Empty) {
                        // SortMenuAction gets a selector number plus both callbacks. Each branch
                        // passes its own number, and what is done with them is up to that class.
                        defaultClick = SortMenuAction(8, primary, secondary)
                        composer.updateRememberedValue(defaultClick)
                    }
                    composer.endReplaceGroup()
                    DropdownMenuItem(defaultText as @Composable () -> Unit, defaultClick as () -> Unit, null, null, null, false, null, null, null, composer, 6, 508)
                    // One item per option, in list order. An empty list leaves only the default
                    // item in this branch.
                    for (option in options) {
                        // The label lambda is remembered under one fixed key inside the loop and
                        // wraps a ChipLabel built around the option text.
                        val optionText: ComposableLambda = rememberComposableLambda(1221200821, true, ChipLabel(option, 17), composer, 54)
                        composer.startReplaceGroup(-320543739)
                        // Adds option to the tracked inputs, so changing an entry in options
                        // rebuilds its click handler even when both callbacks are unchanged.
                        val optionInvalid = composer.changed(primary) or composer.changed(option) or composer.changed(secondary)
                        var optionClick = composer.rememberedValue()
                        if (optionInvalid || optionClick === Composer.Empty) {
                            // ClickActionCallback captures the chosen option along with both
                            // callbacks and a selector, so the handler knows which entry was
                            // picked.
                            optionClick = ClickActionCallback(primary, option, secondary, 0)
                            composer.updateRememberedValue(optionClick)
                        }
                        composer.endReplaceGroup()
                        DropdownMenuItem(optionText as @Composable () -> Unit, optionClick as () -> Unit, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            1 -> {
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-911252295, changed, -1, "com.galnemex.mikrotik.ui.hotspot.HostsSortBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HotspotHostsScreen.kt:724)")
                    }
                    val defaultText: ComposableLambda = HostsMenuLambdas.defaultOptionText
                    composer.startReplaceGroup(-1252756772)
                    val invalid = composer.changed(primary) or composer.changed(secondary)
                    var defaultClick = composer.rememberedValue()
                    if (invalid || defaultClick === Composer.Empty) {
                        // Same flow as variant 0, with its own selector number and group keys, so
                        // its cached actions never mix with those of the other menus.
                        defaultClick = SortMenuAction(14, primary, secondary)
                        composer.updateRememberedValue(defaultClick)
                    }
                    composer.endReplaceGroup()
                    DropdownMenuItem(defaultText as @Composable () -> Unit, defaultClick as () -> Unit, null, null, null, false, null, null, null, composer, 6, 508)
                    for (option in options) {
                        val optionText: ComposableLambda = rememberComposableLambda(1251765049, true, ChipLabel(option, 18), composer, 54)
                        composer.startReplaceGroup(1045992890)
                        val optionInvalid = composer.changed(primary) or composer.changed(option) or composer.changed(secondary)
                        var optionClick = composer.rememberedValue()
                        if (optionInvalid || optionClick === Composer.Empty) {
                            optionClick = ClickActionCallback(primary, option, secondary, 1)
                            composer.updateRememberedValue(optionClick)
                        }
                        composer.endReplaceGroup()
                        DropdownMenuItem(optionText as @Composable () -> Unit, optionClick as () -> Unit, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            2 -> {
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-694717933, changed, -1, "com.galnemex.mikrotik.ui.accesspoints.DiscoveryControlBar.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccessPointsScreenV2.kt:1285)")
                    }
                    // Only variant 2 checks for an empty list. The other branches just show their
                    // default item alone.
                    if (options.isEmpty()) {
                        // Single disabled item shown when there is nothing to pick
                        composer.startReplaceGroup(1084703489)
                        val emptyText: ComposableLambda = ComposeLambdas.emptyOptionText
                        composer.startReplaceGroup(2113206046)
                        // Only primary is tracked, because the fallback action captures nothing
                        // else.
                        val invalid = composer.changed(primary)
                        var emptyClick = composer.rememberedValue()
                        if (invalid || emptyClick === Composer.Empty) {
                            // CallbackAction wraps primary alone with a selector, and secondary
                            // plays no part in this item.
                            emptyClick = CallbackAction(primary, 23)
                            composer.updateRememberedValue(emptyClick)
                        }
                        composer.endReplaceGroup()
                        // This item passes trailing masks 196614 and 476 to DropdownMenuItem,
                        // unlike the 6 and 508 used by every other item in the file.
                        DropdownMenuItem(emptyText as @Composable () -> Unit, emptyClick as () -> Unit, null, null, null, false, null, null, null, composer, 196614, 476)
                        // Closes the outer group of the empty case. The non-empty case opens its
                        // own outer group with a different key, so the two layouts never share
                        // slots when the list switches between empty and filled.
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1085034724)
                        for (option in options) {
                            // From this branch on, option labels use OptionLabel rather than
                            // ChipLabel.
                            val optionText: ComposableLambda = rememberComposableLambda(-704419529, true, OptionLabel(option, 11), composer, 54)
                            composer.startReplaceGroup(-1090250326)
                            // Here the callbacks trade places: secondary is handed to
                            // ClickActionCallback first and primary last. So in this menu the two
                            // constructor callbacks play swapped roles compared with the other
                            // branches.
                            val optionInvalid = composer.changed(secondary) or composer.changed(option) or composer.changed(primary)
                            var optionClick = composer.rememberedValue()
                            if (optionInvalid || optionClick === Composer.Empty) {
                                optionClick = ClickActionCallback(secondary, option, primary, 2)
                                composer.updateRememberedValue(optionClick)
                            }
                            composer.endReplaceGroup()
                            DropdownMenuItem(optionText as @Composable () -> Unit, optionClick as () -> Unit, null, null, null, false, null, null, null, composer, 6, 508)
                        }
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            3 -> {
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-457118589, changed, -1, "com.galnemex.mikrotik.ui.bridge.BridgeSortBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BridgeHostsScreen.kt:644)")
                    }
                    // Variant 3 and the fallback branch share a layout but differ in default
                    // label, selector and keys, so each keeps its own cached actions.
                    val defaultText: ComposableLambda = ComposableSingletons.firstMenuDefaultText
                    composer.startReplaceGroup(1502504442)
                    val invalid = composer.changed(primary) or composer.changed(secondary)
                    var defaultClick = composer.rememberedValue()
                    if (invalid || defaultClick === Composer.Empty) {
                        defaultClick = SortMenuAction(19, primary, secondary)
                        composer.updateRememberedValue(defaultClick)
                    }
                    composer.endReplaceGroup()
                    DropdownMenuItem(defaultText as @Composable () -> Unit, defaultClick as () -> Unit, null, null, null, false, null, null, null, composer, 6, 508)
                    for (option in options) {
                        val optionText: ComposableLambda = rememberComposableLambda(1811149571, true, OptionLabel(option, 28), composer, 54)
                        composer.startReplaceGroup(1162537814)
                        val optionInvalid = composer.changed(primary) or composer.changed(option) or composer.changed(secondary)
                        var optionClick = composer.rememberedValue()
                        if (optionInvalid || optionClick === Composer.Empty) {
                            optionClick = ClickActionCallback(primary, option, secondary, 5)
                            composer.updateRememberedValue(optionClick)
                        }
                        composer.endReplaceGroup()
                        DropdownMenuItem(optionText as @Composable () -> Unit, optionClick as () -> Unit, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // Any variant outside 0 to 3 ends up here, negative values included.
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-899730196, changed, -1, "com.galnemex.mikrotik.ui.bridge.BridgeSortBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BridgeHostsScreen.kt:664)")
                    }
                    val defaultText: ComposableLambda = ComposableSingletons.secondMenuDefaultText
                    composer.startReplaceGroup(1502545632)
                    val invalid = composer.changed(primary) or composer.changed(secondary)
                    var defaultClick = composer.rememberedValue()
                    if (invalid || defaultClick === Composer.Empty) {
                        defaultClick = SortMenuAction(20, primary, secondary)
                        composer.updateRememberedValue(defaultClick)
                    }
                    composer.endReplaceGroup()
                    DropdownMenuItem(defaultText as @Composable () -> Unit, defaultClick as () -> Unit, null, null, null, false, null, null, null, composer, 6, 508)
                    for (option in options) {
                        val optionText: ComposableLambda = rememberComposableLambda(1357552492, true, OptionLabel(option, 29), composer, 54)
                        composer.startReplaceGroup(1162579552)
                        val optionInvalid = composer.changed(primary) or composer.changed(option) or composer.changed(secondary)
                        var optionClick = composer.rememberedValue()
                        if (optionInvalid || optionClick === Composer.Empty) {
                            optionClick = ClickActionCallback(primary, option, secondary, 6)
                            composer.updateRememberedValue(optionClick)
                        }
                        composer.endReplaceGroup()
                        DropdownMenuItem(optionText as @Composable () -> Unit, optionClick as () -> Unit, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
