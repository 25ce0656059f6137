/*
 * Failure outcomes of turning a parent vote into a child-parent pair.
 */
package app.topology

/** Why a parent vote could not be resolved to two known, different devices. */
enum class LinkStatus {
    CHILD_NOT_FOUND,
    EMPTY_PARENT,
    PARENT_NOT_FOUND,
    SELF_LINK,
}
