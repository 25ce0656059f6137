/*
 * Opens a Connection for a given URL string.
 */
package db;

public interface Driver {
    Connection connect(String url);
}
