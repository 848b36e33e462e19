// Stand-in for the runtime these record classes are generated for: only what they call.
package org.ballerinalang.jvm.values;

import java.util.LinkedHashMap;

import org.ballerinalang.jvm.types.BType;

/**
 * A map value of a type, kept in insertion order. put checks the freeze status, then stores
 * through putValue, which a record overrides for its named fields.
 */
public class MapValueImpl<K, V> extends LinkedHashMap<K, V> implements MapValue<K, V> {
    private final BType type;
    private boolean frozen;

    public MapValueImpl(BType type) {
        this.type = type;
    }

    @Override
    public V put(K key, V value) {
        validateFreezeStatus();
        return putValue(key, value);
    }

    protected V putValue(K key, V value) {
        return super.put(key, value);
    }

    protected void validateFreezeStatus() {
        if (frozen) {
            throw new UnsupportedOperationException("modification not allowed on a frozen map of type '" + type.name + "'");
        }
    }

    public void freeze() {
        this.frozen = true;
    }
}
