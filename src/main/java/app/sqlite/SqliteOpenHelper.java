package app.sqlite;

import java.io.Closeable;

/**
 * Abstraction over opening a database.
 */
public interface SqliteOpenHelper extends Closeable {

    // Returns the database file name.
    String getDatabaseName();

    // Returns the database instance.
    SqliteDatabase getSqliteDatabase();

    // Enables or disables Write-Ahead Logging (WAL) mode.
    void setWriteAheadLoggingEnabled(boolean enabled);

}
