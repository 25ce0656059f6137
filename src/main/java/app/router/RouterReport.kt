package app.router

import probes.H4ReadOnlyReport

/**
 * Pairs a router name with its [H4ReadOnlyReport]. `toString()` returns a fixed
 * placeholder instead of printing the fields.
 */
internal data class RouterReport(val routerName: String, val report: H4ReadOnlyReport) {
    /**
     * Any string built from this object, such as log text or interpolation, shows neither the
     * router name nor the report.
     */
    override fun toString(): String = "[REDACTED_H4_FIELD_RESULT]"
}
