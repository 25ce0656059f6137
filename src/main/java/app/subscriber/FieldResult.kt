/*
 * Pairs an optional subscriber diagnosis with a read-only report, printing only a redacted marker.
 */
package app.subscriber

import app.probe.H1ReadOnlyReport

class FieldResult(
    val identity: SubscriberDiagnosis?,
    val report: H1ReadOnlyReport
) {
    override fun toString(): String = "[REDACTED_H1_FIELD_RESULT]"
}
