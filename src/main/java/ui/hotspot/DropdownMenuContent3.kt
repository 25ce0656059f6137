/*
 * Renders the items of one of several dropdown menus inside a ColumnScope, and kind picks which
 * menu. Every item's click first hands a value to onAction and then sets expandedState to false.
 * So the caller receives the choice while the menu is still marked expanded, and the menu closes
 * right after. Kind 0 lists every DurationUnit, 1 offers three view modes, 2 offers two fixed
 * actions, and any other value lists every DataUnit.
 */
package ui.hotspot

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.compose.helpers.ComposableBridge
import app.ui.customers.DataUnit
import ui.ipbindings.ComposableSingletons
import ui.accesspoints.ComposeLambdas

// kind picks which dropdown menu's items this instance renders
internal class DropdownMenuContent3(
    private val onAction: Function1<Any?, Unit>,
    private val expandedState: MutableState<Boolean>,
    private val kind: Int,
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    /**
     * Compiled, its parameters are the column scope, the composer and the changed-flags bitmask,
     * so it can be passed directly as a menu content lambda.
     */
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Any kind outside 0..2, negatives included, falls to the else branch, so for example kind
        // 7 shows the DataUnit list.
        when (kind) {
            0 -> {
                // This adds one item per DurationUnit entry, in declaration order, labelled by
                // unit.label. A click wraps the chosen unit in a new ActiveUserSession before
                // passing it on.
                DurationUnit.entries.forEach { unit ->
                    DropdownMenuItem(
                        text = { Text(unit.label, style = MaterialTheme.typography.bodyMedium) },
                        onClick = {
                            onAction(
                                ActiveUserSession(unit)
                            )
                            expandedState.value = false
                        },
                    )
                }
            }

            // Labels come from the shared lambdas in ComposableSingletons, so this instance holds
            // no per-item label state. The three items map in order to Servers, ActiveSessions and
            // History.
            1 -> {
                DropdownMenuItem(
                    text = ComposableSingletons.composableSlot40 as @Composable () -> Unit,
                    onClick = {
                        onAction(HotspotUserViewMode.Servers)
                        expandedState.value = false
                    },
                )
                DropdownMenuItem(
                    text = ComposableSingletons.composableSlot41 as @Composable () -> Unit,
                    onClick = {
                        onAction(HotspotUserViewMode.ActiveSessions)
                        expandedState.value = false
                    },
                )
                DropdownMenuItem(
                    text = ComposableSingletons.composableSlot42 as @Composable () -> Unit,
                    onClick = {
                        onAction(HotspotUserViewMode.History)
                        expandedState.value = false
                    },
                )
            }

            // Both items take their text and leading icon from ComposeLambdas. They pass
            // SessionCardStaticParamsKey and FilterState themselves as the action value and wrap
            // nothing.
            2 -> {
                DropdownMenuItem(
                    text = ComposeLambdas.lambdaL0,
                    onClick = {
                        onAction(SessionCardStaticParamsKey)
                        expandedState.value = false
                    },
                    leadingIcon = ComposeLambdas.lambdaM0,
                )
                DropdownMenuItem(
                    text = ComposeLambdas.lambdaN0,
                    onClick = {
                        onAction(FilterState)
                        expandedState.value = false
                    },
                    leadingIcon = ComposeLambdas.lambdaO0,
                )
            }

            else -> {
                // This mirrors kind 0 over DataUnit entries, with each click wrapping the unit in
                // SearchOpenSettings.
                DataUnit.entries.forEach { unit ->
                    DropdownMenuItem(
                        text = { Text(unit.label, style = MaterialTheme.typography.bodyMedium) },
                        onClick = {
                            onAction(SearchOpenSettings(unit))
                            expandedState.value = false
                        },
                    )
                }
            }
        }
    }
}
