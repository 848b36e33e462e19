// Stand-in for the runtime these record classes are generated for: only what they call.
package org.ballerinalang.jvm.types;

import java.util.Set;

/**
 * A type whose values are the members of its value set.
 */
public class BFiniteType extends BType {
    public final Set<Object> valueSpace;

    public BFiniteType(String typeName, Set<Object> values, int typeFlags) {
        super(typeName);
        this.valueSpace = values;
    }
}
