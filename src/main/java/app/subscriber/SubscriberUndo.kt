package app.subscriber

/** Undo data: the subscriber state [before] a disable/enable and the
 *  disabled state expected after it ([expectedDisabled]). */
data class SubscriberUndo(
    val before: SubscriberSummary,
    val expectedDisabled: Boolean,
)
