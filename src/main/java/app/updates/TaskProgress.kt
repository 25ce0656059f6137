package app.updates

/** How far a background task has come, from 0 to 1. */
data class TaskProgress(val fraction: Float)
