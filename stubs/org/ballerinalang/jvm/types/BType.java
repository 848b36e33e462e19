// Stand-in for the runtime these record classes are generated for: only what they call.
package org.ballerinalang.jvm.types;

public class BType {
    public final String name;

    public BType(String name) {
        this.name = name;
    }
}
