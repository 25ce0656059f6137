/*
 * Tells the caller whether the print activity was started for a PDF.
 */
package app.pdf

/** Outcome of handing a PDF to the print activity: started, or not started (bad uri, no activity). */
enum class PdfLaunchResult {
    LAUNCHED,
    FAILED,
}
