/*
 * Wraps a session guard call as a no-argument function: id 0 runs runGuard, any other id runs
 * runGeneralGuard, both with the same arguments.
 */
package app.router

import app.mikrotik.operation.OperationScope

class GuardAction(
    val owner: DiagnosisSession,
    val capabilities: OperationScope,
    val lifecycleScope: Long,
    val id: Int,
) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> owner.runGuard(capabilities, lifecycleScope)
            else -> owner.runGeneralGuard(capabilities, lifecycleScope)
        }
    }
}
