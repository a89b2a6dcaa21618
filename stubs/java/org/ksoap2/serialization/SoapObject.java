/*
 * Replacement for ksoap2-android's SoapObject, which no registry serves: an element of a SOAP
 * message with its child properties in order. A property's value is a nested SoapObject, or the
 * text of a leaf element; an empty element is a SoapObject named anyType, printed "anyType{}".
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    final String namespace;
    final String name;
    final List<String> names = new ArrayList<String>();
    final List<Object> values = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }

    public Object getProperty(int index) {
        return values.get(index);
    }

    /** The first property of that name; throws when there is none. */
    public Object getProperty(String name) {
        int index = names.indexOf(name);
        if (index < 0) {
            throw new RuntimeException("illegal property: " + name);
        }
        return values.get(index);
    }

    public int getPropertyCount() {
        return values.size();
    }

    public void getPropertyInfo(int index, PropertyInfo info) {
        info.name = names.get(index);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name).append('{');
        for (int i = 0; i < names.size(); i++) {
            text.append(names.get(i)).append('=').append(values.get(i)).append("; ");
        }
        return text.append('}').toString();
    }
}
