/*
 * Runs one of five long-lived flow collectors picked by an integer variant, each folding what it
 * receives into the view model's `state` with `update`. Variant 0 copies stored credentials into
 * state, and variant 1 turns audit or rollback failure events into batch error messages. Variants
 * 2 and 3 keep the selected card template in step with the persisted selection name and the
 * template list. The last variant clears batch errors whenever the batch session's reserved key
 * changes. Every branch suspends inside `collect`, so `run` returns only when the collected flow
 * ends or the coroutine is cancelled.
 */
package ui.cardgenerator

import kotlinx.coroutines.flow.update

/**
 * Runs one of the view model's long-lived flow collectors, selected by
 * [variant]. The last variant collects a state flow and never returns.
 */
internal class EditorCollectorLambda(
    private val owner: HotspotCardViewModel,
    private val variant: Int,
) {
    suspend fun run() {
        when (variant) {
            0 -> owner.credentialStore.credentials.collect { stored ->
                owner.state.update {
                    it.copy(
                        savedPrimaryUsername = stored.username,
                        savedPrimaryPassword = stored.password,
                        primaryCredentialSource = stored.source,
                    )
                }
            }
            // Only events that arrive while a Completed session exists are reported, and only when
            // the printer MAC, uppercased (for example "aa:bb" becomes "AA:BB"), equals the
            // session's reserved key.
            1 -> owner.credentialStore.statusFlow.collect { evt ->
                val session = owner.batchService.sessionFlow.value ?: return@collect
                if (session.status != BatchSessionStatus.Completed) return@collect
                val printerKey = owner.state.value.printerMacAddress?.uppercase()
                if (printerKey != session.reservedKey) return@collect
                val msg = when (evt) {
                    is BatchStatusEvent.AuditWriteFailed ->
                        ResourceKeys.screenError(PrintErrorCode.AuditWriteFailed)
                    is BatchStatusEvent.AllRollbacksFailed ->
                        ResourceKeys.screenError(PrintErrorCode.AllRollbacksFailed)
                    else -> return@collect
                }
                // The message becomes the current `batchError` and is also added to the
                // `retryErrorKeys` set, so reporting the same message twice leaves one entry.
                owner.state.update { s ->
                    s.copy(
                        batchError = msg,
                        retryErrorKeys = s.retryErrorKeys + msg,
                    )
                }
            }
            // When the persisted name differs from the selected template's name, the selection
            // becomes the template with that name, or null if no template has it.
            2 -> owner.templateStore.selectionFlow.collect { persistedName ->
                owner.state.update { s ->
                    val match = s.selectedCardTemplate?.name != persistedName
                    if (match) s.copy(
                        selectedCardTemplate = s.templates.find { it.name == persistedName },
                    ) else s
                }
            }
            3 -> owner.templateStore.templateFlow.collect { list ->
                owner.state.update { s ->
                    val currentSelection = s.selectedCardTemplate
                    val selectionStillExists =
                        currentSelection == null ||
                            list.any { candidate -> candidate.name == currentSelection.name }
                    // The current selection is kept if it still exists. Otherwise the flagged
                    // default is chosen, then the first template, and null if the list is empty.
                    val fallbackSelection =
                        currentSelection
                            .takeIf { selectionStillExists }
                            ?: list.find { it.isDefault }
                            ?: list.firstOrNull()
                    val defaultChanged =
                        s.selectedCardTemplate?.isDefault != fallbackSelection?.isDefault
                    s.copy(
                        templates = list,
                        selectedCardTemplate = fallbackSelection,
                    ).also {
                        // The preview is regenerated only when the default flag differs between
                        // the old and new selection, something is currently loaded, and no
                        // regeneration is already running.
                        if (defaultChanged && owner.current.value != null && !owner.isRegenerating.value) {
                            owner.regeneratePreview()
                        }
                    }
                }
            }
            else -> {
                val initialKey = owner.batchService.sessionFlow.value?.reservedKey
                // Seeding with the key read before collecting means an unchanged first emission
                // leaves existing errors alone.
                var lastReservedKey: String? = initialKey
                owner.batchService.sessionFlow.collect { session ->
                    val key = session?.reservedKey
                    val changed = key != lastReservedKey
                    lastReservedKey = key
                    if (!changed) return@collect
                    owner.state.update { s ->
                        s.copy(
                            batchError = null,
                            retryErrorKeys = emptySet(),
                            printConfirmResult = null,
                        )
                    }
                }
            }
        }
    }
}
