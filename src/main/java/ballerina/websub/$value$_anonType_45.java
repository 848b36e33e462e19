/*
 * Provides a map value with no fixed keys: lookups, stores, membership tests, removals and
 * listings all pass to the inherited MapValueImpl storage, while clear always throws. Its init
 * function writes nothing into self; it checks for cancellation, restores or saves a
 * $anonType$45__init_Frame, and returns its result, null on a fresh call.
 */
package ballerina.websub;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class $value$_anonType_45<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {

    /**
     * With state 0 it sets result to null, falls through into case 1's break and returns null; a
     * cancelled strand throws a cancelled-future error first.
     */
    public static Object $anonType$45__init_(Strand strand, MapValue self) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object result = null;

        int state = 0;

        // Resume from the frame saved when the strand yielded
        if (strand.resumeIndex > 0) {
            // Pre-decrement takes the newest frame off the strand, matching the post-increment
            // push in the default branch.
            $anonType$45__init_Frame frame = ($anonType$45__init_Frame) strand.frames[--strand.resumeIndex];
            result = frame._1;
            self = frame.$__self;
            state = frame.state;
        }

        switch (state) {
            case 0: {
                result = null;
            }
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            // Reached only when state is outside 0 to 3; it keeps result, self and state for a
            // later resume.
            default: {
                // Save the state so the strand can resume here
                $anonType$45__init_Frame frame = new $anonType$45__init_Frame();
                frame._1 = result;
                frame.$__self = self;
                frame.state = state;
                strand.frames[strand.resumeIndex++] = frame;
                return result;
            }
        }
        return result;
    }

    @Override
    public V get(Object key) {
        String stringKey = (String) key;
        // Only a default case exists, so every key is handled by super; a null key throws
        // NullPointerException at hashCode.
        switch (stringKey.hashCode()) {
            default:
                return super.get(stringKey);
        }
    }

    @Override
    protected V putValue(K key, V value) {
        String stringKey = (String) key;
        switch (stringKey.hashCode()) {
            default:
                return super.putValue(key, value);
        }
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // A new LinkedHashSet is built on each call, so changing it does not change the map.
        Set<Map.Entry<K, V>> entries = new LinkedHashSet<>();
        entries.addAll(super.entrySet());
        return entries;
    }

    @Override
    public boolean containsKey(Object key) {
        String stringKey = (String) key;
        switch (stringKey.hashCode()) {
            default:
                return super.containsKey(stringKey);
        }
    }

    @Override
    public Collection<V> values() {
        List list = new ArrayList();
        list.addAll(super.values());
        return list;
    }

    @Override
    public int size() {
        return super.size();
    }

    @Override
    public void clear() {
        // Throws UnsupportedOperationException for every call, including on an empty map.
        throw new UnsupportedOperationException();
    }

    @Override
    public V remove(Object key) {
        String stringKey = (String) key;
        // The freeze check comes before super.remove is called.
        super.validateFreezeStatus();
        switch (stringKey.hashCode()) {
            default:
                return super.remove(stringKey);
        }
    }

    /**
     * Keys follow super's keySet order and are returned as a String array cast to K[].
     */
    public K[] getKeys() {
        Set keys = new LinkedHashSet<>();
        keys.addAll(super.keySet());
        return (K[]) keys.toArray(new String[keys.size()]);
    }

    public $value$_anonType_45(BType type) {
        super(type);
    }

    /**
     * Runs the initializer and ignores its result.
     */
    public static void $init(Strand strand, MapValue self) {
        $anonType$45__init_(strand, self);
    }
}
