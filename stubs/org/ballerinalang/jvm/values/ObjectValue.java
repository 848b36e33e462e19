// Stand-in for the runtime these record classes are generated for: an object value, only stored.
package org.ballerinalang.jvm.values;

public interface ObjectValue {
}
