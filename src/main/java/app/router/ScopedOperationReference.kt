/*
 * Wraps one of four checks as a no-argument function reference, and the constructor used decides
 * which one. Each constructor gives the base class arity 0, the owner class, the name guard or
 * validate and a JVM signature, and records a variant number from 0 to 3. invoke casts the stored
 * values back to the types that constructor took, calls the matching static check with them and
 * returns Unit.
 */
package app.router

import app.mikrotik.operation.OperationScope
import app.mikrotik.operation.RouterOperationContext
import app.network2.UserManagerConfigurationRepository
import app.network2.UserManagerRepository
import app.subscription.MacLoginDiagnosisService
import kotlin.jvm.internal.FunctionReferenceImpl

// Reference to the local guard/validate checks of the diagnosis services and repositories.
class ScopedOperationReference : FunctionReferenceImpl, () -> Any? {
    /**
     * Fixed by the constructor and read only by invoke to choose the call and the casts.
     */
    val variant: Int
    val target: Any
    val dependency: Any
    /**
     * Passed unchanged as the Long argument of the chosen check.
     */
    val timeoutMillis: Long

    constructor(target: MacLoginDiagnosisService, dependency: OperationScope, timeoutMillis: Long) : super(
        0,
        kotlin.jvm.internal.o_2::class.java,
        "guard",
        "run\$guard(Lcom/galnemex/mikrotik/data/diagnostics/MacLoginDiagnosisService;Lcom/galnemex/mikrotik/data/operation/OperationScope;J)V",
        0
    ) {
        variant = 0
        this.target = target
        this.dependency = dependency
        this.timeoutMillis = timeoutMillis
    }

    constructor(target: RogueDhcpDiagnosisService, dependency: OperationScope, timeoutMillis: Long) : super(
        0,
        kotlin.jvm.internal.o_2::class.java,
        "guard",
        "run\$guard(Lcom/galnemex/mikrotik/data/diagnostics/RogueDhcpDiagnosisService;Lcom/galnemex/mikrotik/data/operation/OperationScope;J)V",
        0
    ) {
        variant = 1
        this.target = target
        this.dependency = dependency
        this.timeoutMillis = timeoutMillis
    }

    /**
     * The validate variants take the context, then the timeout, then the repository, unlike the
     * guard variants, which put the scope second and the timeout last.
     */
    constructor(target: RouterOperationContext, timeoutMillis: Long, dependency: UserManagerConfigurationRepository) : super(
        0,
        kotlin.jvm.internal.o_2::class.java,
        "validate",
        "scoped\$validate(Lcom/galnemex/mikrotik/data/operation/RouterOperationContext;JLcom/galnemex/mikrotik/data/repository/UserManagerConfigurationRepository;)V",
        0
    ) {
        variant = 2
        this.target = target
        this.timeoutMillis = timeoutMillis
        this.dependency = dependency
    }

    constructor(target: RouterOperationContext, timeoutMillis: Long, dependency: UserManagerRepository) : super(
        0,
        kotlin.jvm.internal.o_2::class.java,
        "validate",
        "withinConnection\$validate(Lcom/galnemex/mikrotik/data/operation/RouterOperationContext;JLcom/galnemex/mikrotik/data/repository/UserManagerRepository;)V",
        0
    ) {
        variant = 3
        this.target = target
        this.timeoutMillis = timeoutMillis
        this.dependency = dependency
    }

    override fun invoke() {
        when (variant) {
            // These casts cannot fail, because each variant is only set by the constructor that
            // stored values of exactly these types.
            0 -> MacLoginDiagnosisService.guard(target as MacLoginDiagnosisService, dependency as OperationScope, timeoutMillis)
            1 -> RogueDhcpDiagnosisService.guard(target as RogueDhcpDiagnosisService, dependency as OperationScope, timeoutMillis)
            2 -> UserManagerConfigurationRepository.validate(target as RouterOperationContext, timeoutMillis, dependency as UserManagerConfigurationRepository)
            else -> UserManagerRepository.validate(target as RouterOperationContext, timeoutMillis, dependency as UserManagerRepository)
        }
        return Unit
    }
}
