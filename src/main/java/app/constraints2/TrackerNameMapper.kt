/*
 * Turns a constraint controller into its class's simple name.
 */
package app.constraints2

import app.flow.ConstraintController

internal object TrackerNameMapper {
    val SIMPLE_NAME_MAPPER: (ConstraintController<*>) -> CharSequence = { it.javaClass.simpleName }
}
