package ui.hotspot

/**
 * Outcome of a bulk run over hotspot items: how many items succeeded and how many failed.
 */
data class CardGeneratorState2(val succeeded: Int, val failed: Int)
