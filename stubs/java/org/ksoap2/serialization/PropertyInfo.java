/*
 * Replacement for ksoap2-android's PropertyInfo, which no registry serves: a property's name, as
 * SoapObject.getPropertyInfo fills it.
 */
package org.ksoap2.serialization;

public class PropertyInfo {
    String name;

    public String getName() {
        return name;
    }
}
