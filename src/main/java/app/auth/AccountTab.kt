package app.auth

/**
 * Final outcome of preparing a sync push when there is nothing left to send, e.g.
 * [AppliedRevision].
 */
interface AccountTab
