// Stand-in for the runtime these record classes are generated for: a function value, only stored.
package org.ballerinalang.jvm.values;

public interface FPValue {
}
