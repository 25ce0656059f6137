package app.subscriber

import app.mikrotik.operation.OperationScope

/** Currently observed subscriber state. */
data class SubscriberSummary(
    val identity: SubscriberIdentity,
    val scope: OperationScope,
    val name: String,
    val profile: String?,
    val disabled: Boolean?,
    val observedAt: Long,
    val capabilities: Set<SubscriberAction>,
    val allowedSessions: Int?,
    val sessionLimitKnown: Boolean,
    val profileNames: Set<String>,
)
