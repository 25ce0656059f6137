package diagnostics

/** The session/queue trace of subscribers: a summary text and the relations left unresolved. */
data class DeepSubscriberTrace(val summary: String, val blockers: Set<String>)
