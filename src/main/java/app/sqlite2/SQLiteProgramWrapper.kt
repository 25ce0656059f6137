/*
 * Forwards each bind call and close unchanged to the wrapped framework SQLiteProgram, exposing it
 * as a SqliteStatementBinder. Every override is final, so subclasses can add members but cannot
 * change how values are bound.
 */
package app.sqlite2

import android.database.sqlite.SQLiteProgram
import app.sqlite.SqliteStatementBinder

open class SQLiteProgramWrapper constructor(private val delegate: SQLiteProgram) : SqliteStatementBinder {
    /**
     * Indexes follow SQLiteProgram and start at 1.
     */
    final override fun bindBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    final override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    final override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

    final override fun close() {
        delegate.close()
    }

    final override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    final override fun bindDouble(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }
}
