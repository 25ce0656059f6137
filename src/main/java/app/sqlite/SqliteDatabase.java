package app.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

/**
 * Core database interface providing transaction management,
 * query execution, and lifecycle handling.
 */
public interface SqliteDatabase extends Closeable {

    // =========================================================
    // Transaction Lifecycle Management
    // =========================================================

    /** Begins a database transaction. */
    void beginTransaction();

    /** Begins a non-exclusive database transaction. */
    void beginTransactionNonExclusive();

    /** Ends the current transaction. */
    void endTransaction();

    /** Marks the current transaction as successful. */
    void setTransactionSuccessful();

    /** Indicates whether a database transaction is currently active. */
    boolean inTransaction();


    // =========================================================
    // Query Execution Layer
    // =========================================================

    /**
     * Executes a raw SQL string query.
     *
     * @param sql SQL query.
     * @return Cursor for result traversal.
     */
    Cursor rawQuery(String sql);


    /**
     * Executes a bindable query.
     *
     * @param bindableQuery encapsulated SQL + bindings.
     * @return Cursor result set.
     */
    Cursor queryWithBindings(BindableQuery bindableQuery);

    /**
     * Executes SQL query with bindings and a cancellation signal.
     *
     * @param query query builder.
     * @param signal cancellation control signal.
     * @return Cursor result set.
     */
    Cursor queryWithSignal(BindableQuery query, CancellationSignal signal);


    // =========================================================
    // Data Mutation Layer (DML)
    // =========================================================

    /**
     * Executes a statement with the given bind arguments.
     *
     * @param bindArgs bound parameters.
     */
    void executeSqlWithArgs(Object[] bindArgs);

    /**
     * Executes a direct SQL command.
     *
     * @param sql SQL string.
     */
    void executeSql(String sql);

    /**
     * Updates rows in database using bindable values argument set.
     *
     * @param values column-value mapping.
     * @param bindArgs binding of arguments
     */
    int update(ContentValues values, Object[] bindArgs);


    // =========================================================
    // Configuration
    // =========================================================

    /** Returns whether WAL mode is enabled. */
    boolean isWriteAheadLoggingEnabled();


    // =========================================================
    // Metadata & Introspection
    // =========================================================

    /** Indicates whether the database connection is open. */
    boolean isOpen();


    // =========================================================
    // Advanced Features
    // =========================================================

    /**
     * Compiles a reusable SqliteStatement.
     *
     * @param sql SQL template.
     * @return compiled statement wrapper.
     */
    SqliteStatement compileStatement(String sql);


    // =========================================================
    // Resource Management
    // =========================================================

    /** Releases internal database resources. */
    void releaseResources();
}
