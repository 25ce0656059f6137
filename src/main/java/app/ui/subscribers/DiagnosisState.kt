/*
 * Holds the whole subscriber diagnosis screen as one immutable value: listed rows and loading
 * flags, the profile catalog, delete confirmation, messages, diagnosis input and reports, and undo
 * progress. Every field has a default, so DiagnosisState() is the empty starting state, and
 * changes go through copy.
 */
package app.ui.subscribers

import app.probe.H1ReadOnlyReport
import app.subscriber.DiagnosisSource
import app.subscriber.SubscriberActionPreview
import app.subscriber.SubscriberDiagnosis
import app.subscriber.SubscriberSummary
import app.subscriber.SubscriberUndo
import app.subscriber.SymptomType

/**
 * pendingDelete pairs a row with its action preview so both travel together, and changeVerified is
 * a nullable Boolean whose null is a third value apart from true and false.
 */
data class DiagnosisState(
    val source: DiagnosisSource = DiagnosisSource.HOTSPOT,
    val rows: List<SubscriberSummary> = emptyList(),
    val loading: Boolean = false,
    val profileNames: Set<String> = emptySet(),
    val profileCatalogLoading: Boolean = false,
    val profileCatalogError: Boolean = false,
    val deleteTarget: SubscriberSummary? = null,
    val pendingDelete: Pair<SubscriberSummary, SubscriberActionPreview>? = null,
    val notice: Int? = null,
    val busy: Boolean = false,
    val error: Int? = null,
    val preview: SubscriberActionPreview? = null,
    val routerKey: String? = null,
    val routerLabel: String? = null,
    val diagnosisRow: SubscriberSummary? = null,
    val symptom: SymptomType = SymptomType.CHECK,
    val description: String = "",
    val report: SubscriberDiagnosis? = null,
    val h1Report: H1ReadOnlyReport? = null,
    val undo: SubscriberUndo? = null,
    val diagnosticPreview: SubscriberActionPreview? = null,
    val undoing: Boolean = false,
    val changeVerified: Boolean? = null,
    val pendingRecovery: SubscriberPendingRecovery? = null,
)
