/*
 * Bundles one check of a subscriber: its summary, the symptom and cause, the time of the check,
 * and the login, session and entitlement evidence.
 */
package app.subscriber

/**
 * profileUsed and profilePresent are nullable, so either can be left unset rather than true or
 * false.
 */
data class SubscriberDiagnosis(
    val subscriber: SubscriberSummary,
    val symptom: SymptomType,
    val description: String,
    val sessions: SubscriberEvidence,
    val profileUsed: Boolean?,
    val profilePresent: Boolean?,
    val network: List<String>,
    val cause: SubscriberStatus,
    val checkedAt: Long,
    val login: SubscriberLoginEvidence,
    val entitlements: SubscriberEntitlements,
)
