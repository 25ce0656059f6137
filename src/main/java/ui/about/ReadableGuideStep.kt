/*
 * Holds one guide step as a title and a body, with equality, hashing and a readable string form
 * built from both fields.
 */
package ui.about

class ReadableGuideStep(
  @JvmField
  val title: String,
  @JvmField
  val body: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ReadableGuideStep) return false
    if (title != other.title) return false
    if (body != other.body) return false
    return true
  }

  /**
   * Title is hashed first and body second. Swapping the two texts therefore usually gives a
   * different hash.
   */
  override fun hashCode(): Int {
    var result: Int = title.hashCode()
    result = 31 * result + body.hashCode()
    return result
  }

  override fun toString(): String =
      "ReadableGuideStep(title=${title}, body=${body})"
}
