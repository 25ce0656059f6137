/*
 * Read-only property delegate: getValue returns the value for thisRef and the given property's
 * metadata.
 */
package delegate;

import reflection.PropertyMetadata;

public interface PropertyDelegate {
    Object getValue(Object thisRef, PropertyMetadata property);
}
