/*
 * Prepares statements from SQL text; the connection is closed through AutoCloseable, so it fits
 * try-with-resources.
 */
package db;

public interface Connection extends AutoCloseable {
    Statement prepare(String sql);
}
