/*
 * Draws one of many small pieces of UI from one shared mutable state, picked by a fixed case
 * index. The type of the state's value depends on that case. Each instance is itself a composable
 * lambda taking one argument, so it can be passed where Compose expects content. invoke switches
 * on the index, reads the state and renders a label, icon, tab row or card. Because state.value is
 * read during composition, each case recomposes when the value changes.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.icons.AppIcons
import ui.about.AccountHubSectionTabs
import ui.accountsecurity.StatusCard
import ui.automation.SummaryCard
import ui.hotspot.ClientSortKey
import ui.hotspot.ValueSetter
import com.galnemex.mikrotik.R

/**
 * Shared content for several toggle buttons, list items and animated sections;
 * [caseIndex] selects which content is drawn from [state].
 */
class TextButtonContent(
    private val state: MutableState<*>,
    private val caseIndex: Int,
) : @Composable (Any) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    /**
     * The scope argument is ignored; only the two constructor values decide what is drawn.
     */
    @Composable
    override fun invoke(scope: Any) {
        when (caseIndex) {
            // Boolean cases cast the value directly, so a non-Boolean value throws
            // ClassCastException; true picks the first label and false the second.
            0 -> Text(if (state.value as Boolean) stringResource(R.string.dashboard_20) else stringResource(R.string.dashboard_19), style = MaterialTheme.typography.labelMedium)
            // Sort cases compare by equality instead of casting, so any value other than the
            // matching key shows the unselected label.
            1 -> Text(if (state.value == ClientSortKey.NAME) stringResource(R.string.dashboard_hotspot_active_clients_sort_name_selected) else stringResource(R.string.dashboard_hotspot_active_clients_sort_name))
            2 -> Text(if (state.value == ClientSortKey.DOWNLOAD) stringResource(R.string.dashboard_hotspot_active_clients_sort_download_selected) else stringResource(R.string.dashboard_hotspot_active_clients_sort_download))
            // Some cases pass literal text rather than string resources, so these labels do not
            // come from resources.
            3 -> Text(if (state.value as Boolean) "إخفاء التغطية والحدود" else "التغطية والحدود")
            4 -> Text(if (state.value as Boolean) "إخفاء التفاصيل" else "التفاصيل والدليل")
            5 -> Text(stringResource(if (state.value as Boolean) R.string.w3_rogue_hide_technical else R.string.w3_rogue_show_technical))
            6 -> Text(stringResource(if (state.value as Boolean) R.string.card_history_hide_details else R.string.card_history_show_details))
            7 -> Text(if (state.value as Boolean) "إخفاء الشروط الإضافية" else "شروط وإعدادات إضافية")
            8 -> Text(stringResource(if (state.value as Boolean) R.string.hs_servers_less else R.string.hs_servers_more))
            // Renders a fixed label and a toggling expand or collapse icon; the icon has a null
            // content description, so accessibility services skip it and rely on the label.
            9 -> {
                Text(stringResource(R.string.hotspot_user_advanced))
                Icon(imageVector = if (state.value as Boolean) AppIcons.collapseIcon() else AppIcons.expandIcon(), contentDescription = null)
            }
            // remember keyed on state reuses one setter across recompositions until the state
            // object changes; the value may be any Number, for example 2.0 becomes tab 2.
            10 -> AccountHubSectionTabs(selected = (state.value as Number).toInt(), onSelect = remember(state) { ValueSetter(state = state, valueCase = 28) })
            11 -> Text(if (state.value as Boolean) "إخفاء وقت التطبيق ▴" else "وقت التطبيق: جميع الأيام ▾")
            12 -> Text(if (state.value as Boolean) "إخفاء الخيارات المتقدمة ▴" else "الخيارات المتقدمة ▾")
            // A null message draws nothing; cases 13 and 14 differ only in the error flag.
            13 -> (state.value as String?)?.let { StatusCard(message = it, isError = false) }
            14 -> (state.value as String?)?.let { StatusCard(message = it, isError = true) }
            // Here the value must be a non-null String; a blank one selects the first description
            // and any other text selects the second.
            15 -> SummaryCard("لا توجد نتائج", if ((state.value as String).isBlank()) "الراوتر لا يحتوي على سكربتات أو جداول. افتح المكتبة لإضافة مهمة مفهومة." else "جرّب اسمًا آخر أو امسح البحث.")
            16 -> Text(if (state.value as Boolean) "إخفاء الكود" else "معاينة الكود")
            17 -> Text(if (state.value as Boolean) stringResource(R.string.ping_hide_options) else stringResource(R.string.ping_more_options))
            else -> {
                // Any index not listed, including negative ones, falls through to this expandable
                // contact label.
                Text(stringResource(R.string.device_customer_optional_contact))
                Icon(imageVector = if (state.value as Boolean) AppIcons.collapseIcon() else AppIcons.expandIcon(), contentDescription = null)
            }
        }
    }
}
