// Stand-in for the runtime these record classes are generated for: only what they call.
package org.ballerinalang.jvm;

import org.ballerinalang.jvm.values.MapValue;

public class MapUtils {

    /**
     * Stores the value through the map's put, so that a record's putValue override receives it.
     */
    public static void handleMapStore(MapValue mapValue, String fieldName, Object value) {
        ((MapValue<String, Object>) mapValue).put(fieldName, value);
    }
}
