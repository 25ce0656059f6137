/*
 * A prepared SQL statement: bind parameters by index, call step to advance, read column values,
 * and reset to reuse it.
 */
package db;

public interface Statement extends AutoCloseable {
    void bindLong(int index, long value);
    void bindString(int index, String value);
    void bindNull(int index);
    boolean step();
    void reset();
    boolean isNull(int index);
    int getColumnCount();
    String getColumnName(int index);
    long getLong(int index);
    String getString(int index);
}
