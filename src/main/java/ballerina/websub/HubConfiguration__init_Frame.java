package ballerina.websub;

import org.ballerinalang.jvm.values.MapValue;

/**
 * Holds result, self map, the preserved locals and state saved when the initializer yields.
 */
public class HubConfiguration__init_Frame {
    public Object _1;
    public MapValue $__self;
    public long _2;
    public String _4;
    public Object _5;
    public Object _6;
    public String _7;
    public String _9;
    public boolean _10;
    public String _12;
    public int state;
}
