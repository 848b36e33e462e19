/*
 * Holds result, self and state so $anonType$46__init_ can resume.
 */
package ballerina.websub;

import org.ballerinalang.jvm.values.MapValue;

public class $anonType$46__init_Frame {
    public Object _1;
    public MapValue $__self;
    public int state;
}
