package app.sqlite;

/**
 * Pairs an SQL string with the values bound into its placeholders.
 */
public interface BindableQuery {

    // Returns the SQL string.
    String getSql();

    // Binds the query's arguments to the given statement.
    void bindTo(SqliteStatementBinder statementBinder);
}
