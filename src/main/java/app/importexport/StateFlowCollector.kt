/*
 * A suspend lambda object that collects one of two credential-store flows into a
 * SelectionCollector for the view model.
 */
package app.importexport

internal class StateFlowCollector(
    private val viewModel: ImportExportViewModel,
    private val caseIndex: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // 0 selects routerList; every other value, negatives included, selects activeRouter with
        // collector index 1.
        when (caseIndex) {
            0 -> viewModel.credentialStore.routerList.collect(
                SelectionCollector(viewModel, 0)
            )
            else -> viewModel.credentialStore.activeRouter.collect(
                SelectionCollector(viewModel, 1)
            )
        }
    }
}
