package app.router

import app.diagnostics.ReadOnlyReport

/**
 * Pairs a router name with its [ReadOnlyReport]. `toString()` returns a fixed
 * placeholder instead of printing the fields.
 */
data class RouterReport(val routerName: String, val report: ReadOnlyReport) {
    /**
     * Any string built from this object, such as log text or interpolation, shows neither the
     * router name nor the report.
     */
    override fun toString(): String = "[REDACTED_H4_FIELD_RESULT]"
}
