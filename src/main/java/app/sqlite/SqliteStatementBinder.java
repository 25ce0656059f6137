/*
 * Binds typed values, or null, to numbered parameters of a statement. BindableQuery.bindTo
 * receives one of these, and SqliteStatement extends it.
 */
package app.sqlite;

import java.io.Closeable;

public interface SqliteStatementBinder extends Closeable {

    // Binding
    void bindString(int position, String bindableString);
    void bindBlob(int position, byte[] bindableBlobBuffer);
    void bindLong(int position, long bindableLong);
    void bindDouble(int position, double bindableDouble);
    void bindNull(int position);

}
