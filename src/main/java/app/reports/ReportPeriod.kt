/*
 * Lists the time spans a usage report can cover.
 */
package app.reports

/**
 * The time span a usage report covers; CUSTOM takes the start and end dates from the state.
 */
enum class ReportPeriod {
    ALL,
    CUSTOM,
}
