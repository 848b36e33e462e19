// Stand-in for the runtime these record classes are generated for: only what they call.
package org.ballerinalang.jvm.values;

import java.util.Map;

public interface MapValue<K, V> extends Map<K, V> {
}
