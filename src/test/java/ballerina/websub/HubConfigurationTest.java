/*
 * Checks the HubConfiguration record. After init it holds three defaults. getKeys, values and
 * entrySet list its nine named fields in a fixed order ahead of any extra key. The six optional
 * fields and extra keys can be removed but the three required ones cannot, and required fields
 * refuse values of the wrong type. HubConfiguration__init_ resumes a frame found on the strand or
 * saves it again, and it writes into the frame's self, not into its argument.
 */
package ballerina.websub;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.junit.jupiter.api.Test;

class HubConfigurationTest {
    /**
     * The expected listing order, whatever the insertion order; the ordering test inserts the
     * optional fields in reverse to show this.
     */
    static final String[] FIXED_ORDER = {"leaseSeconds", "signatureMethod", "remotePublish",
            "topicRegistrationRequired", "clientConfig", "hubPersistenceStore", "tapOnMessage", "tapOnDelivery",
            "tapOnDeliveryFailure"};
    /**
     * Fields absent after init and removable; the other three in FIXED_ORDER are required and
     * carry defaults.
     */
    static final List<String> OPTIONAL = List.of("remotePublish", "clientConfig", "hubPersistenceStore",
            "tapOnMessage", "tapOnDelivery", "tapOnDeliveryFailure");

    static $value$HubConfiguration<String, Object> newHub() {
        return new $value$HubConfiguration<>(new BType("HubConfiguration"));
    }

    static $value$HubConfiguration<String, Object> initializedHub() {
        $value$HubConfiguration<String, Object> hub = newHub();
        $value$HubConfiguration.$init(new Strand(), hub);
        return hub;
    }

    /**
     * Gives each optional field a value of its kind: a map record for remotePublish and
     * clientConfig, an ObjectValue for hubPersistenceStore, and a function value for the three tap
     * fields through the default branch.
     */
    static Object valueFor(String key) {
        switch (key) {
            case "remotePublish":
            case "clientConfig":
                return new $value$_anonType_44<String, Object>(new BType("map"));
            case "hubPersistenceStore":
                return new ObjectValue() { };
            default:
                return new FPValue() { };
        }
    }

    @Test
    void initStoresTheDefaultsAndNothingElse() {
        $value$HubConfiguration<String, Object> hub = initializedHub();
        // Only the three defaulted fields are listed, still in fixed order, because the optional
        // fields were never set.
        assertArrayEquals(new String[] {"leaseSeconds", "signatureMethod", "topicRegistrationRequired"},
                hub.getKeys());
        assertEquals(86400L, hub.get("leaseSeconds"));
        assertEquals("SHA256", hub.get("signatureMethod"));
        assertEquals(true, hub.get("topicRegistrationRequired"));
        assertEquals(3, hub.size());
        OPTIONAL.forEach(key -> assertFalse(hub.containsKey(key), key));
    }

    @Test
    void keysAreSetReadAndListedInTheFixedOrder() {
        $value$HubConfiguration<String, Object> hub = initializedHub();
        // Storing null still marks the key present, raising the size from 3 to 4, so presence does
        // not depend on a non-null value.
        hub.put("remotePublish", null);
        assertTrue(hub.containsKey("remotePublish"));
        assertNull(hub.get("remotePublish"));
        assertEquals(4, hub.size());

        // The extra key is stored before any optional field, yet it is expected last in every
        // listing.
        hub.put("extra", "value");
        List<Object> expected = new ArrayList<>();
        for (int i = OPTIONAL.size() - 1; i >= 0; i--) {
            hub.put(OPTIONAL.get(i), valueFor(OPTIONAL.get(i)));
        }
        // An Integer 60 is read back as the long 60L.
        hub.put("leaseSeconds", 60);
        for (String key : FIXED_ORDER) {
            assertTrue(hub.containsKey(key), key);
            expected.add(hub.get(key));
        }
        assertEquals(60L, hub.get("leaseSeconds"));
        expected.add("value");
        assertFalse(hub.containsKey("missing"));

        List<String> keys = new ArrayList<>(Arrays.asList(FIXED_ORDER));
        keys.add("extra");
        assertEquals(keys, Arrays.asList(hub.getKeys()));
        assertEquals(expected, new ArrayList<>(hub.values()));
        List<Object> entryValues = new ArrayList<>();
        List<String> entryKeys = new ArrayList<>();
        for (Map.Entry<String, Object> entry : hub.entrySet()) {
            entryKeys.add(entry.getKey());
            entryValues.add(entry.getValue());
        }
        assertEquals(keys, entryKeys);
        assertEquals(expected, entryValues);
        // The count of 10 is the nine named fields plus the extra key.
        assertEquals(10, hub.size());
    }

    @Test
    void optionalAndExtraKeysAreRemovedButRequiredKeysAreRefused() {
        $value$HubConfiguration<String, Object> hub = initializedHub();
        hub.put("extra", "value");
        for (String key : OPTIONAL) {
            Object value = valueFor(key);
            hub.put(key, value);
            // remove returns the very object stored, after which get yields null as for a
            // never-set key.
            assertSame(value, hub.remove(key), key);
            assertFalse(hub.containsKey(key), key);
            assertNull(hub.get(key), key);
        }
        assertEquals("value", hub.remove("extra"));
        assertEquals(3, hub.size());

        for (String key : List.of("leaseSeconds", "signatureMethod", "topicRegistrationRequired")) {
            // Each required key refuses removal, as does clear, and the size stays at 3.
            assertThrows(UnsupportedOperationException.class, () -> hub.remove(key), key);
        }
        assertThrows(UnsupportedOperationException.class, hub::clear);
        assertEquals(3, hub.size());
    }

    @Test
    void aFrozenHubRefusesRemoveAndStaysUnchanged() {
        $value$HubConfiguration<String, Object> hub = initializedHub();
        Object remote = valueFor("remotePublish");
        hub.put("remotePublish", remote);
        hub.freeze();
        // Freezing blocks even the removal of an optional field, leaving the value and the size of
        // 4 in place.
        assertThrows(UnsupportedOperationException.class, () -> hub.remove("remotePublish"));
        assertSame(remote, hub.get("remotePublish"));
        assertEquals(4, hub.size());
    }

    @Test
    void requiredKeysRejectValuesOfTheWrongType() {
        $value$HubConfiguration<String, Object> hub = initializedHub();
        assertThrows(ClassCastException.class, () -> hub.put("topicRegistrationRequired", "yes"));
        // null for the boolean field fails with NullPointerException, not ClassCastException, and
        // each rejected put leaves the default intact.
        assertThrows(NullPointerException.class, () -> hub.put("topicRegistrationRequired", null));
        assertThrows(ClassCastException.class, () -> hub.put("leaseSeconds", "3600"));
        assertEquals(true, hub.get("topicRegistrationRequired"));
        assertEquals(86400L, hub.get("leaseSeconds"));
    }

    @Test
    void initOnACancelledStrandThrowsBeforeStoringAnything() {
        $value$HubConfiguration<String, Object> hub = newHub();
        Strand strand = new Strand();
        strand.cancel = true;
        assertThrows(CancellationException.class, () -> $value$HubConfiguration.$init(strand, hub));
        // The cancellation happens before anything is stored, so the uninitialized record reads 0L
        // for leaseSeconds and null for signatureMethod.
        assertEquals(0L, hub.get("leaseSeconds"));
        assertNull(hub.get("signatureMethod"));
    }

    @Test
    void initResumesTheSelfOfTheFrameLeftOnTheStrand() {
        $value$HubConfiguration<String, Object> given = newHub();
        $value$HubConfiguration<String, Object> saved = newHub();
        HubConfiguration__init_Frame frame = new HubConfiguration__init_Frame();
        frame.$__self = saved;
        Strand strand = new Strand();
        strand.frames[strand.resumeIndex++] = frame;

        // The pushed frame has the default state 0, so init pops it, returns null and stores the
        // defaults into the frame's self, leaving the argument untouched.
        assertNull($value$HubConfiguration.HubConfiguration__init_(strand, given));
        assertEquals(0, strand.resumeIndex);
        assertEquals("SHA256", saved.get("signatureMethod"));
        assertNull(given.get("signatureMethod"));
    }

    @Test
    void initWithAStateOutsideZeroToThreeSavesItsFrameAgain() {
        $value$HubConfiguration<String, Object> saved = newHub();
        HubConfiguration__init_Frame frame = new HubConfiguration__init_Frame();
        frame._1 = "result";
        frame.$__self = saved;
        frame._2 = 5L;
        frame._4 = "four";
        frame._5 = 5;
        frame._6 = 6;
        frame._7 = "seven";
        frame._9 = "nine";
        frame._10 = true;
        frame._12 = "twelve";
        frame.state = 4;
        Strand strand = new Strand();
        strand.frames[strand.resumeIndex++] = frame;

        // State 4 makes init return the frame's _1 and push a new frame that copies every field,
        // without storing any default.
        assertEquals("result", $value$HubConfiguration.HubConfiguration__init_(strand, newHub()));
        assertEquals(1, strand.resumeIndex);
        HubConfiguration__init_Frame again = (HubConfiguration__init_Frame) strand.frames[0];
        assertNotSame(frame, again);
        assertSame(saved, again.$__self);
        assertEquals(List.of("result", 5L, "four", 5, 6, "seven", "nine", true, "twelve", 4),
                Arrays.asList(again._1, again._2, again._4, again._5, again._6, again._7, again._9, again._10,
                        again._12, again.state));
        assertNull(saved.get("signatureMethod"));
    }
}
