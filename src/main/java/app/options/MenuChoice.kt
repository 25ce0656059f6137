/*
 * Lets an options menu store a choice and restore it through its name alone.
 */
package app.options

/** A choice of an options menu, stored by its [name]. */
interface MenuChoice {
    val name: String
}
