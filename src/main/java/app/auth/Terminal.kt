/*
 * Card data that carries an AccountTab as its outcome.
 */
package app.auth

data class Terminal(
    val outcome: AccountTab,
) : CardData
