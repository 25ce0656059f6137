/*
 * Supplies one of three composable bodies, chosen by kind: a dropdown entry labelled with the
 * report filters title, a report hero block, or a report filters section card. The same fields
 * hold different types for each kind, so source and state are cast when the body is drawn.
 * isDetail disables the menu entry, shows the snapshot time on the hero and is passed on to the
 * section content.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import app.compose.helpers.asSlot

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.icons.AppIcons
import app.reports.ReportHero
import app.ui.queue.DismissAction
import app.reports.SectionCard
import app.reports.SectionCardContent2
import app.reports.ServiceData
import app.reports.UiState
import app.reports.UsageReportViewModel
import com.galnemex.mikrotik.R

class ScreenItemContent(
    private val source: Any,
    private val state: State<*>,
    private val isDetail: Boolean,
    private val kind: Int,
) : @Composable (Any) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    /**
     * Builds the dropdown variant by storing onDismiss as source and fixing kind at 0.
     */
    constructor(isDetail: Boolean, onDismiss: () -> Unit, state: MutableState<*>) :
        this(onDismiss, state, isDetail, 0)

    // kind 0: header dropdown menu item; 1: report hero item; otherwise: report filters section item.
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                val onDismiss = source as () -> Unit
                val mutableState = state as MutableState<*>
                // Keyed only on onDismiss, so the click action is rebuilt when that callback
                // changes and reused across other recompositions.
                val onClick = remember(onDismiss) { DismissAction(onDismiss, mutableState, 1) as () -> Unit }
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.report_filters_title)) },
                    onClick = onClick,
                    leadingIcon = { Icon(AppIcons.filter(), contentDescription = null) },
                    enabled = !isDetail,
                )
            }

            1 -> {
                // Here state.value must be a UiState and source a ServiceData; any other type
                // throws ClassCastException during composition.
                val service = (state.value as UiState).service
                val routerLabel = (state.value as UiState).routerLabel
                val routerVersion = (state.value as UiState).routerVersion
                val lastUpdated = (source as ServiceData).lastUpdated
                // The snapshot time is passed only in detail mode; otherwise the hero receives
                // null.
                ReportHero(
                    service = service,
                    routerLabel = routerLabel,
                    routerVersion = routerVersion,
                    snapshotTime = if (isDetail) lastUpdated else null,
                )
            }

            else -> {
                // The section body is a remembered composable lambda around SectionCardContent2,
                // built from the view model in source and the UiState in state, and asSlot turns
                // it into the ColumnScope content type that SectionCard expects.
                SectionCard(
                    title = stringResource(R.string.report_filters_title),
                    icon = AppIcons.filter(),
                    content = rememberComposableLambda(
                        -278001715,
                        true,
                        SectionCardContent2(source as UsageReportViewModel, state as State<UiState>, isDetail),
                    ).asSlot<@Composable ColumnScope.() -> Unit>(),
                )
            }
        }
    }
}
