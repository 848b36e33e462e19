/*
 * Stores a map value whose nine known keys live in typed Java fields, while any other key is kept
 * in the inherited MapValueImpl storage. HubConfiguration__init_ writes defaults for the three
 * keys that are always present, leaseSeconds, signatureMethod and topicRegistrationRequired, into
 * self through MapUtils.handleMapStore. The six other known keys start absent, and each has a
 * matching $isPresent flag. get, putValue, containsKey, remove, entrySet, values, size and getKeys
 * first handle the known keys and then defer to super, so the fields and the inherited storage
 * together make up the full key set, with known keys listed first in one fixed order.
 */
package ballerina.websub;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BFiniteType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * For each of the nine known keys, putValue returns before super.putValue, so stores of those keys
 * land in the fields; the listing methods then append super's contents after the fields'.
 */
public class $value$HubConfiguration<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {
    /**
     * Primitive long with no presence flag, so reads always see a number: the Java default 0
     * before any store.
     */
    long leaseSeconds;

    /**
     * Held as a plain Object; like leaseSeconds and topicRegistrationRequired it has no presence
     * flag and cannot be removed.
     */
    Object signatureMethod;

    /**
     * Each optional field is paired with an $isPresent flag, and the flag, not a null check,
     * decides presence: putValue with a null value still marks the key present, and remove clears
     * both.
     */
    MapValue remotePublish;
    boolean remotePublish$isPresent;

    /**
     * Required boolean, reported as present by containsKey even before any store.
     */
    boolean topicRegistrationRequired;

    MapValue clientConfig;
    boolean clientConfig$isPresent;

    ObjectValue hubPersistenceStore;
    boolean hubPersistenceStore$isPresent;

    FPValue tapOnMessage;
    boolean tapOnMessage$isPresent;

    FPValue tapOnDelivery;
    boolean tapOnDelivery$isPresent;

    FPValue tapOnDeliveryFailure;
    boolean tapOnDeliveryFailure$isPresent;

    /**
     * Runs the initializer that fills self with defaults as a resumable step: it restores any
     * saved frame, dispatches on state, and then either finishes or pushes a frame back onto the
     * strand.
     */
    public static Object HubConfiguration__init_(Strand strand, MapValue self) {
        // Checked before any store, so a cancelled strand leaves self untouched and gets a
        // cancelled-future error instead.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Start of fields to be preserved in frame
        long leaseSeconds = 0L;
        // These locals share names with fields but are separate; here they are only copied to and
        // from the frame, since case 0 writes its defaults straight into self.
        String signatureMethod = null;
        Object local5 = null;
        Object local6 = null;
        String local7 = null;
        String local9 = null;
        boolean local10 = false;
        String local12 = null;
        // End of fields to be preserved in frame

        Object result = null;

        // 0 means start from the beginning; a resumed call replaces it with the state saved in its
        // frame.
        int state = 0;

        // Resume from the frame saved when the strand yielded
        if (strand.resumeIndex > 0) {
            // Pre-decrement pops the most recent frame; it pairs with the post-increment push in
            // the default branch, so frames behave as a stack.
            HubConfiguration__init_Frame frame = (HubConfiguration__init_Frame) strand.frames[--strand.resumeIndex];
            result = frame._1;
            self = frame.$__self;
            // Start of field assignments
            leaseSeconds = frame._2;
            signatureMethod = frame._4;
            local5 = frame._5;
            local6 = frame._6;
            local7 = frame._7;
            local9 = frame._9;
            local10 = frame._10;
            local12 = frame._12;
            // End of field assignments
            state = frame.state;
        }

        // Example: a fresh call has state 0, stores the three defaults, sets result to null, falls
        // through into case 1's break and returns null; states 1 to 3 return the current result at
        // once.
        switch (state) {
            case 0: {
                // 86400 seconds is 24 hours; the long literal makes the stored value a Long.
                MapUtils.handleMapStore(self, "leaseSeconds", 86400L);

                // A one-element value set, so the finite type built next admits only the string
                // SHA256.
                Set<Object> signatureMethodValues = new LinkedHashSet<>();
                signatureMethodValues.add("SHA256");
                // The constant goes through TypeChecker.checkCast against that single-value finite
                // type before handleMapStore receives it; the type is built anew on every call.
                MapUtils.handleMapStore(self, "signatureMethod",
                        TypeChecker.checkCast("SHA256", new BFiniteType("$anonType$31", signatureMethodValues, 6)));

                // Third always-present key; the six optional keys get no store here, so they start
                // absent.
                MapUtils.handleMapStore(self, "topicRegistrationRequired", true);
                // No break follows, so control falls into case 1 and leaves the switch.
                result = null;
            }
            // States 1 to 3 have no work left, so a resume into any of them just returns the
            // restored result.
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            // Reached only for a state outside 0 to 3; it saves result, self, state and every
            // preserved local so a later call can continue.
            default: {
                // Save the state so the strand can resume here
                HubConfiguration__init_Frame frame = new HubConfiguration__init_Frame();
                frame._1 = result;
                frame.$__self = self;
                // Start of field preservation
                frame._2 = leaseSeconds;
                frame._4 = signatureMethod;
                frame._5 = local5;
                frame._6 = local6;
                frame._7 = local7;
                frame._9 = local9;
                frame._10 = local10;
                frame._12 = local12;
                // End of field preservation
                frame.state = state;
                // Post-increment push: the frame lands at the current resumeIndex, which then
                // points past it for the next push.
                strand.frames[strand.resumeIndex++] = frame;
                return result;
            }
        }
        return result;
    }

    /**
     * Known keys are read from their fields and any other key from super; a null key throws
     * NullPointerException at the string switch, and a non-String key fails the cast.
     */
    @Override
    public V get(Object key) {
        String stringKey = (String) key;
        switch (stringKey) {
            case "clientConfig": {
                // An absent optional key reads as null, the same as a present key that holds null;
                // containsKey tells the two apart.
                if (!this.clientConfig$isPresent) {
                    return null;
                }
                return (V) this.clientConfig;
            }

            case "tapOnDeliveryFailure": {
                if (!this.tapOnDeliveryFailure$isPresent) {
                    return null;
                }
                return (V) this.tapOnDeliveryFailure;
            }

            case "tapOnMessage": {
                if (!this.tapOnMessage$isPresent) {
                    return null;
                }
                return (V) this.tapOnMessage;
            }

            case "signatureMethod": {
                return (V) this.signatureMethod;
            }

            case "hubPersistenceStore": {
                if (!this.hubPersistenceStore$isPresent) {
                    return null;
                }
                return (V) this.hubPersistenceStore;
            }

            case "leaseSeconds": {
                // Boxed on every read, so callers receive a Long rather than the primitive.
                return (V) Long.valueOf(this.leaseSeconds);
            }

            case "remotePublish": {
                if (!this.remotePublish$isPresent) {
                    return null;
                }
                return (V) this.remotePublish;
            }

            case "topicRegistrationRequired": {
                return (V) Boolean.valueOf(this.topicRegistrationRequired);
            }

            case "tapOnDelivery": {
                if (!this.tapOnDelivery$isPresent) {
                    return null;
                }
                return (V) this.tapOnDelivery;
            }

            default:
                break;
        }
        // Keys outside the nine, such as LeaseSeconds with a capital L, are looked up in the
        // inherited storage.
        return super.get(stringKey);
    }

    /**
     * Each known key replaces its field and returns the previous field value; for an optional key
     * never set before, that previous value is null.
     */
    @Override
    protected V putValue(K key, V value) {
        String stringKey = (String) key;
        switch (stringKey) {
            case "clientConfig": {
                MapValue oldVal = this.clientConfig;
                // Casting null succeeds, so storing null still sets the flag and the key becomes
                // present with a null value; a value of another type throws ClassCastException.
                this.clientConfig = (MapValue) value;
                this.clientConfig$isPresent = true;
                return (V) oldVal;
            }

            case "tapOnDeliveryFailure": {
                FPValue oldVal = this.tapOnDeliveryFailure;
                this.tapOnDeliveryFailure = (FPValue) value;
                this.tapOnDeliveryFailure$isPresent = true;
                return (V) oldVal;
            }

            case "tapOnMessage": {
                FPValue oldVal = this.tapOnMessage;
                this.tapOnMessage = (FPValue) value;
                this.tapOnMessage$isPresent = true;
                return (V) oldVal;
            }

            case "signatureMethod": {
                Object oldVal = this.signatureMethod;
                this.signatureMethod = value;
                return (V) oldVal;
            }

            case "hubPersistenceStore": {
                ObjectValue oldVal = this.hubPersistenceStore;
                this.hubPersistenceStore = (ObjectValue) value;
                this.hubPersistenceStore$isPresent = true;
                return (V) oldVal;
            }

            case "leaseSeconds": {
                // The old primitive is boxed to Long for the return; the new value is converted
                // through TypeChecker.anyToInt rather than cast.
                Long oldVal = this.leaseSeconds;
                this.leaseSeconds = TypeChecker.anyToInt(value);
                return (V) oldVal;
            }

            case "remotePublish": {
                MapValue oldVal = this.remotePublish;
                this.remotePublish = (MapValue) value;
                this.remotePublish$isPresent = true;
                return (V) oldVal;
            }

            case "topicRegistrationRequired": {
                Boolean oldVal = this.topicRegistrationRequired;
                // Unboxing a null Boolean here throws NullPointerException, so this key accepts
                // only a non-null Boolean.
                this.topicRegistrationRequired = (Boolean) value;
                return (V) oldVal;
            }

            case "tapOnDelivery": {
                FPValue oldVal = this.tapOnDelivery;
                this.tapOnDelivery = (FPValue) value;
                this.tapOnDelivery$isPresent = true;
                return (V) oldVal;
            }

            default:
                break;
        }
        // Only keys outside the nine reach the inherited storage.
        return super.putValue(key, value);
    }

    /**
     * Builds a fresh LinkedHashSet on each call: known keys first in a fixed order (required ones
     * always, optional ones when flagged), then super's entries; adding to or removing from the
     * returned set does not change the map.
     */
    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        Set<Map.Entry<K, V>> entries = new LinkedHashSet<>();
        entries.add(new AbstractMap.SimpleEntry("leaseSeconds", Long.valueOf(this.leaseSeconds)));
        entries.add(new AbstractMap.SimpleEntry("signatureMethod", this.signatureMethod));
        if (this.remotePublish$isPresent) {
            entries.add(new AbstractMap.SimpleEntry("remotePublish", this.remotePublish));
        }
        entries.add(new AbstractMap.SimpleEntry("topicRegistrationRequired", Boolean.valueOf(this.topicRegistrationRequired)));
        if (this.clientConfig$isPresent) {
            entries.add(new AbstractMap.SimpleEntry("clientConfig", this.clientConfig));
        }
        if (this.hubPersistenceStore$isPresent) {
            entries.add(new AbstractMap.SimpleEntry("hubPersistenceStore", this.hubPersistenceStore));
        }
        if (this.tapOnMessage$isPresent) {
            entries.add(new AbstractMap.SimpleEntry("tapOnMessage", this.tapOnMessage));
        }
        if (this.tapOnDelivery$isPresent) {
            entries.add(new AbstractMap.SimpleEntry("tapOnDelivery", this.tapOnDelivery));
        }
        if (this.tapOnDeliveryFailure$isPresent) {
            entries.add(new AbstractMap.SimpleEntry("tapOnDeliveryFailure", this.tapOnDeliveryFailure));
        }
        // Inherited entries follow the known keys, so they are listed last.
        entries.addAll(super.entrySet());
        return entries;
    }

    /**
     * Required keys always answer true and optional keys answer with their flag, whether or not
     * the stored value is null.
     */
    @Override
    public boolean containsKey(Object key) {
        String stringKey = (String) key;
        switch (stringKey) {
            case "clientConfig": {
                return this.clientConfig$isPresent;
            }

            case "tapOnDeliveryFailure": {
                return this.tapOnDeliveryFailure$isPresent;
            }

            case "tapOnMessage": {
                return this.tapOnMessage$isPresent;
            }

            case "signatureMethod": {
                return true;
            }

            case "hubPersistenceStore": {
                return this.hubPersistenceStore$isPresent;
            }

            case "leaseSeconds": {
                return true;
            }

            case "remotePublish": {
                return this.remotePublish$isPresent;
            }

            case "topicRegistrationRequired": {
                return true;
            }

            case "tapOnDelivery": {
                return this.tapOnDelivery$isPresent;
            }

            default:
                break;
        }
        return super.containsKey(stringKey);
    }

    /**
     * Returns a new list in the same order as entrySet, so each value lines up with the matching
     * entry.
     */
    @Override
    public Collection<V> values() {
        List list = new ArrayList();
        list.add(Long.valueOf(this.leaseSeconds));
        list.add(this.signatureMethod);
        if (this.remotePublish$isPresent) {
            list.add(this.remotePublish);
        }
        list.add(Boolean.valueOf(this.topicRegistrationRequired));
        if (this.clientConfig$isPresent) {
            list.add(this.clientConfig);
        }
        if (this.hubPersistenceStore$isPresent) {
            list.add(this.hubPersistenceStore);
        }
        if (this.tapOnMessage$isPresent) {
            list.add(this.tapOnMessage);
        }
        if (this.tapOnDelivery$isPresent) {
            list.add(this.tapOnDelivery);
        }
        if (this.tapOnDeliveryFailure$isPresent) {
            list.add(this.tapOnDeliveryFailure);
        }
        list.addAll(super.values());
        return list;
    }

    /**
     * Example: with clientConfig and tapOnMessage set and two extra keys in super, size is 2 + 2 +
     * 3 = 7.
     */
    @Override
    public int size() {
        // super.size counts only the keys stored outside the nine.
        int size = super.size();
        if (this.remotePublish$isPresent) {
            size++;
        }
        if (this.clientConfig$isPresent) {
            size++;
        }
        if (this.hubPersistenceStore$isPresent) {
            size++;
        }
        if (this.tapOnMessage$isPresent) {
            size++;
        }
        if (this.tapOnDelivery$isPresent) {
            size++;
        }
        if (this.tapOnDeliveryFailure$isPresent) {
            size++;
        }
        // leaseSeconds, signatureMethod and topicRegistrationRequired are always present
        return size + 3;
    }

    @Override
    public void clear() {
        // Always refused, since leaseSeconds, signatureMethod and topicRegistrationRequired cannot
        // be removed and so the map can never be emptied.
        throw new UnsupportedOperationException();
    }

    /**
     * Removing an optional key clears its flag and field and returns the old value, which is null
     * if the key was absent; a required key throws UnsupportedOperationException; other keys go to
     * super.
     */
    @Override
    public V remove(Object key) {
        String stringKey = (String) key;
        // Runs before the switch, so the freeze check applies to every key, required ones
        // included.
        super.validateFreezeStatus();
        switch (stringKey) {
            case "clientConfig": {
                // Once the flag is cleared, get, containsKey, size and the listings all treat the
                // key as absent.
                this.clientConfig$isPresent = false;
                MapValue oldVal = this.clientConfig;
                this.clientConfig = null;
                return (V) oldVal;
            }

            case "tapOnDeliveryFailure": {
                this.tapOnDeliveryFailure$isPresent = false;
                FPValue oldVal = this.tapOnDeliveryFailure;
                this.tapOnDeliveryFailure = null;
                return (V) oldVal;
            }

            case "tapOnMessage": {
                this.tapOnMessage$isPresent = false;
                FPValue oldVal = this.tapOnMessage;
                this.tapOnMessage = null;
                return (V) oldVal;
            }

            case "signatureMethod": {
                // Required keys have no absent state, so their removal is refused.
                throw new UnsupportedOperationException();
            }

            case "hubPersistenceStore": {
                this.hubPersistenceStore$isPresent = false;
                ObjectValue oldVal = this.hubPersistenceStore;
                this.hubPersistenceStore = null;
                return (V) oldVal;
            }

            case "leaseSeconds": {
                throw new UnsupportedOperationException();
            }

            case "remotePublish": {
                this.remotePublish$isPresent = false;
                MapValue oldVal = this.remotePublish;
                this.remotePublish = null;
                return (V) oldVal;
            }

            case "topicRegistrationRequired": {
                throw new UnsupportedOperationException();
            }

            case "tapOnDelivery": {
                this.tapOnDelivery$isPresent = false;
                FPValue oldVal = this.tapOnDelivery;
                this.tapOnDelivery = null;
                return (V) oldVal;
            }

            default:
                break;
        }
        return super.remove(stringKey);
    }

    /**
     * Uses the same key order as entrySet and values, with super's keys last; the result is a
     * String array cast to K[].
     */
    public K[] getKeys() {
        Set keys = new LinkedHashSet<>();
        keys.add("leaseSeconds");
        keys.add("signatureMethod");
        if (this.remotePublish$isPresent) {
            keys.add("remotePublish");
        }
        keys.add("topicRegistrationRequired");
        if (this.clientConfig$isPresent) {
            keys.add("clientConfig");
        }
        if (this.hubPersistenceStore$isPresent) {
            keys.add("hubPersistenceStore");
        }
        if (this.tapOnMessage$isPresent) {
            keys.add("tapOnMessage");
        }
        if (this.tapOnDelivery$isPresent) {
            keys.add("tapOnDelivery");
        }
        if (this.tapOnDeliveryFailure$isPresent) {
            keys.add("tapOnDeliveryFailure");
        }
        keys.addAll(super.keySet());
        return (K[]) keys.toArray(new String[keys.size()]);
    }

    /**
     * Passes the type to MapValueImpl; the fields keep Java defaults (0, null, false, every flag
     * false) until stores happen.
     */
    public $value$HubConfiguration(BType type) {
        super(type);
    }

    /**
     * Entry point that runs the initializer and drops its result.
     */
    public static void $init(Strand strand, MapValue self) {
        HubConfiguration__init_(strand, self);
    }
}
