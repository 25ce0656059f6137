/*
 * A serializable question record that holds a numeric id and its text.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
public data class SecurityQuestionDto(
   public val id: Int,
   public final val text: String
)
