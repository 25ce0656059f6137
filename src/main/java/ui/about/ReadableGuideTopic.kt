/*
 * Holds a guide topic in displayable form: the source GuideTopic, its text fields, an ordered list
 * of steps and a tip. Equality, hashing and the string form cover all six fields.
 */
package ui.about

import java.util.ArrayList

/**
 * steps is a mutable ArrayList exposed as a field. Adding or removing steps changes equals and
 * hashCode, so a topic used as a map key must not be edited.
 */
class ReadableGuideTopic(
  @JvmField
  val source: GuideTopic,
  @JvmField
  val title: String,
  @JvmField
  val summary: String,
  @JvmField
  val location: String,
  @JvmField
  val steps: ArrayList<ReadableGuideStep>,
  @JvmField
  val tip: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ReadableGuideTopic) return false
    if (source != other.source) return false
    if (title != other.title) return false
    if (summary != other.summary) return false
    if (location != other.location) return false
    // ArrayList equality compares elements pairwise in order. The same steps in a different order
    // make two topics unequal.
    if (steps != other.steps) return false
    if (tip != other.tip) return false
    return true
  }

  override fun hashCode(): Int {
    var result: Int = source.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + summary.hashCode()
    result = 31 * result + location.hashCode()
    result = 31 * result + steps.hashCode()
    result = 31 * result + tip.hashCode()
    return result
  }

  override fun toString(): String =
      "ReadableGuideTopic(source=${source}, title=${title}, summary=${summary}, location=${location}, steps=${steps}, tip=${tip})"
}
