/*
 * Emits the card generator grid's items in a fixed order: a full-width header, the search bar, the
 * built-in section, the saved section, and then the empty state. The caller supplies lists that
 * are already filtered, and this builder only reads activeFilter.value to decide which sections to
 * emit. The MutableState holders are passed down unchanged so the child composables can write
 * search, filter, dialog, preview, export and delete state. The sections are decided from the
 * values read each time this builder runs.
 */
package ui.cardgenerator

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.network2.GeneratedUser2
import app.ui.common.NotificationQueue
import com.galnemex.mikrotik.data.model.CardTemplate
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the grid items for the card generator LazyGrid:
 * header, search bar, built-in and saved template sections and the empty state.
 */
internal fun LazyGridScope.buildCardGridItems(
    // ── content lists ──
    filteredBuiltIn: List<CardTemplate>,
    filteredSaved: List<CardTemplate>,
    filteredTemplates: List<CardTemplate>,
    filteredPending: List<GeneratedUser2>,
    allTemplates: ArrayList<CardTemplate>,
    selectedTemplateId: String,
    // ── composable context ──
    viewModel: TemplatesViewModel,
    navController: NavController,
    context: Context,
    scope: CoroutineScope,
    // ── launchers & services ──
    exportLauncher: ActivityResultLauncher<Intent>,
    templateExportLauncher: ActivityResultLauncher<Intent>,
    notificationQueue: NotificationQueue,
    // ── state ──
    isExporting: State<Boolean>,
    searchQuery: MutableState<String>,
    activeFilter: MutableState<TemplateFilter>,
    selectedCategory: MutableState<String?>,
    showFilterDropdown: MutableState<Boolean>,
    showSortMenu: MutableState<Boolean>,
    previewTemplate: MutableState<CardTemplate?>,
    editingTemplate: MutableState<CardTemplate?>,
    exportingTemplateId: MutableState<String?>,
    showExportOptionsDialog: MutableState<Boolean>,
    showShareToolDialog: MutableState<Boolean>,
    deletingTemplate: MutableState<CardTemplate?>
) {
    // ── Header ──────────────────────────────────────────────────
    item(span = { GridItemSpan(maxLineSpan) }) {
        // The header gets the pending users and the general export launcher, and it receives
        // isExporting only as a read-only State.
        CardGeneratorHeader(filteredPending, viewModel, navController, exportLauncher, isExporting)
    }

    // ── Search & filter bar ─────────────────────────────────────
    item(span = { GridItemSpan(maxLineSpan) }) {
        // The search bar receives the full template list and the filtered one together with the
        // state it edits, so it can show counts or options against both.
        TemplateSearchBar(
            searchQuery, allTemplates, filteredTemplates, activeFilter,
            selectedCategory, showFilterDropdown, showSortMenu
        )
    }

    // ── Built-in section (hidden when Saved-only filter) ─────────
    if (activeFilter.value != TemplateFilter.SAVED && filteredBuiltIn.isNotEmpty()) {
        // Spanning maxLineSpan puts the section title on its own row whatever the column count,
        // and the templates then flow into the columns beneath it.
        item(span = { GridItemSpan(maxLineSpan) }) {
            BuiltInSectionHeader(filteredBuiltIn)
        }
        // Keys are template ids, and built-in and saved items share one grid, so an id must be
        // unique across both lists; duplicate keys are rejected by the lazy grid.
        items(filteredBuiltIn, key = { it.id }) { template ->
            BuiltInTemplateItem(
                template, selectedTemplateId, viewModel, navController, scope, context, notificationQueue,
                previewTemplate, editingTemplate, templateExportLauncher, exportingTemplateId,
                showExportOptionsDialog, showShareToolDialog
            )
        }
    }

    // ── Saved section (hidden when BuiltIn-only filter) ──────────
    if (activeFilter.value != TemplateFilter.BUILT_IN && filteredSaved.isNotEmpty()) {
        // With activeFilter BUILT_IN only built-ins show, with SAVED only saved ones show, and any
        // other filter shows both sections, each only when its list is non-empty.
        item(span = { GridItemSpan(maxLineSpan) }) {
            SavedSectionHeader(filteredSaved)
        }
        // Saved items are the only ones handed deletingTemplate, so deletion can be started only
        // from this section.
        items(filteredSaved, key = { it.id }) { template ->
            SavedTemplateItem(
                template, selectedTemplateId, viewModel, navController, scope, context, notificationQueue,
                previewTemplate, editingTemplate, templateExportLauncher, exportingTemplateId,
                showExportOptionsDialog, showShareToolDialog, deletingTemplate
            )
        }
    }

    // ── Empty state ─────────────────────────────────────────────
    if (filteredTemplates.isEmpty()) {
        // This depends on filteredTemplates rather than on the two section lists, so the empty row
        // and the sections are decided independently of each other.
        item(span = { GridItemSpan(maxLineSpan) }) {
            EmptyTemplatesState(searchQuery, selectedCategory, activeFilter)
        }
    }
}
