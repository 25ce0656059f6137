package app.network2

import b1.LoginCall
import app.mikrotik.operation.OperationScope

/** Zero-argument action that runs one of [owner]'s guard checks for the given scope and operation. */
class ScopedGuardAction(
    val owner: LoginCall,
    val scope: OperationScope,
    val operationId: Long,
    val kind: Int,
) : () -> Unit {
    /**
     * Kind 0 runs applyGuard; every other kind runs readGuard.
     */
    override fun invoke() {
        when (kind) {
            0 -> owner.applyGuard(scope, operationId)
            else -> owner.readGuard(scope, operationId)
        }
    }
}
