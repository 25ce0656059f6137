/*
 * Holds a default index and a prefixed logger tag built once on first use.
 */
package app.constraints

import logging.WorkLogger

object ConstraintLogTags {
    const val DEFAULT_INDEX = 0
    private val DEFAULT_TAG = WorkLogger.tagWithPrefix("ConstraintTrkngWrkr")
}
