package app.auth

/**
 * A sync push prepared from the stored state: [Ready] to send, or [Terminal] with an outcome.
 */
interface CardData
