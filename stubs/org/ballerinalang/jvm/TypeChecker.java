// Stand-in for the runtime these record classes are generated for: only what they call.
package org.ballerinalang.jvm;

import org.ballerinalang.jvm.types.BFiniteType;
import org.ballerinalang.jvm.types.BType;

public class TypeChecker {

    /**
     * Returns the value when it belongs to the type: for a finite type, when its value set holds it.
     */
    public static Object checkCast(Object sourceVal, BType targetType) {
        if (targetType instanceof BFiniteType && !((BFiniteType) targetType).valueSpace.contains(sourceVal)) {
            throw new ClassCastException("'" + sourceVal + "' cannot be cast to '" + targetType.name + "'");
        }
        return sourceVal;
    }

    /**
     * The long value of a number.
     */
    public static long anyToInt(Object sourceVal) {
        if (sourceVal instanceof Number) {
            return ((Number) sourceVal).longValue();
        }
        throw new ClassCastException("'" + sourceVal + "' cannot be converted to 'int'");
    }
}
