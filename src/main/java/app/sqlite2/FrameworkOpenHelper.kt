/*
 * Adapts a lazily built AudioManagerHidden to the SqliteOpenHelper interface, so nothing is built
 * until the first getSqliteDatabase call. The write-ahead-logging flag is kept in walEnabled, so a
 * value set before that first call is applied when the helper is created.
 */
package app.sqlite2

import android.content.Context
import app.sqlite.SqliteOpenHelper
import app.sqlite.SqliteOpenHelperCallback
import app.sqlite.SqliteDatabase

internal class FrameworkOpenHelper(
    private val context: Context,
    override val databaseName: String?,
    private val callback: SqliteOpenHelperCallback,
    private val useNoBackup: Boolean,
    private val readOnly: Boolean,
) : SqliteOpenHelper {
    private var walEnabled = false
    private val openHelper = lazy {
        AudioManagerHidden(context, databaseName, callback, useNoBackup).also {
            it.setWriteAheadLoggingEnabled(walEnabled)
        }
    }

    override fun getSqliteDatabase(): SqliteDatabase =
        openHelper.value.getWritableDatabase(true)

    override fun close() {
        // Checking isInitialized avoids building the helper only to close it.
        if (openHelper.isInitialized()) {
            openHelper.value.close()
        }
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        if (openHelper.isInitialized()) {
            openHelper.value.setWriteAheadLoggingEnabled(enabled)
        }
        walEnabled = enabled
    }
}
