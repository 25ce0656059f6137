package app.importexport

/**
 * Runs one collection loop per instance; caseIndex selects which credential-store flow feeds the
 * matching SelectionCollector.
 */
private class StateFlowCollector(
    private val viewModel: BackupViewModel,
    private val caseIndex: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Index 0 collects savedRoutersFlow; any other value falls through to activeRouterFlow.
        when (caseIndex) {
            0 -> viewModel.credentialStore.savedRoutersFlow.collect(
                SelectionCollector(viewModel, 0)
            )
            else -> viewModel.credentialStore.activeRouterFlow.collect(
                SelectionCollector(viewModel, 1)
            )
        }
    }
}
