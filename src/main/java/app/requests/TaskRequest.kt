package app.requests

/** A background task the app asked for, by its [id]. */
data class TaskRequest(val id: String)
