/*
 * Declares a getter returning a property's value for a given receiver.
 */
package delegates;

import reflect.PropertyReference;

public interface ReadOnlyDelegate {
    Object getValue(Object thisRef, PropertyReference property);
}
