package app.sqlite;

/**
 * Represents a pre-compiled SQL statement wrapper.
 */
public interface SqliteStatement extends SqliteStatementBinder {

    /**
     * Runs the statement and discards any result.
     */
    void execute();

    /**
     * Returns the number of rows changed.
     */
    int executeUpdateDelete();

    /**
     * Returns the row id of the inserted row.
     */
    long executeInsert();
}
