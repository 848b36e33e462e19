/*
 * Runs two checks against three anonymous record classes, which records() supplies as a
 * constructor, a static initializer and the frame class that initializer keeps on a strand. The
 * first expects init to store nothing, after which the record acts as an insertion-ordered map
 * whose remove works while clear throws, as does remove after freeze. The second drives init
 * through the strand: a cancelled strand throws, a frame in state 4 is saved again and a frame in
 * state 0 is consumed.
 */
package ballerina.websub;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.Stream;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class AnonymousRecordsTest {
    /**
     * Every record built in these tests shares this one type object, and no assertion reads it.
     */
    static final BType TYPE = new BType("anonType");

    /**
     * Each row pairs a record constructor and its $init with that init's frame class; the casts
     * give the method references target types, which Arguments.of cannot supply because it takes
     * plain Objects.
     */
    static Stream<Arguments> records() {
        return Stream.of(
                Arguments.of((Function<BType, MapValueImpl<String, Object>>) $value$_anonType_44::new,
                        (BiConsumer<Strand, MapValue>) $value$_anonType_44::$init, $anonType$44__init_Frame.class),
                Arguments.of((Function<BType, MapValueImpl<String, Object>>) $value$_anonType_45::new,
                        (BiConsumer<Strand, MapValue>) $value$_anonType_45::$init, $anonType$45__init_Frame.class),
                Arguments.of((Function<BType, MapValueImpl<String, Object>>) $value$_anonType_46::new,
                        (BiConsumer<Strand, MapValue>) $value$_anonType_46::$init, $anonType$46__init_Frame.class));
    }

    /**
     * MapValue does not declare getKeys, so it is looked up on the runtime class; a record class
     * without a public no-argument getKeys makes this throw NoSuchMethodException.
     */
    static Object[] keysOf(MapValue record) throws ReflectiveOperationException {
        return (Object[]) record.getClass().getMethod("getKeys").invoke(record);
    }

    @ParameterizedTest
    @MethodSource("records")
    void initStoresNothingAndEveryKeyGoesToTheBackingMap(Function<BType, MapValueImpl<String, Object>> create,
            BiConsumer<Strand, MapValue> init, Class<?> frameClass) throws ReflectiveOperationException {
        MapValueImpl<String, Object> record = create.apply(TYPE);
        init.accept(new Strand(), record);
        assertEquals(0, record.size());

        record.put("a", 1L);
        record.put("b", "two");
        assertEquals(1L, record.get("a"));
        assertTrue(record.containsKey("b"));
        // Keys and values come back in put order: a, then b.
        assertArrayEquals(new String[] {"a", "b"}, keysOf(record));
        assertEquals(List.of(1L, "two"), List.copyOf(record.values()));
        assertEquals(2, record.size());
        assertEquals(1L, record.remove("a"));
        assertFalse(record.containsKey("a"));
        assertEquals(1, record.size());
        // clear throws even though removing a single key just succeeded.
        assertThrows(UnsupportedOperationException.class, record::clear);

        record.freeze();
        assertThrows(UnsupportedOperationException.class, () -> record.remove("b"));
        assertEquals("two", record.get("b"));
    }

    @ParameterizedTest
    @MethodSource("records")
    void initHandlesTheStrand(Function<BType, MapValueImpl<String, Object>> create,
            BiConsumer<Strand, MapValue> init, Class<?> frameClass) throws ReflectiveOperationException {
        Strand cancelled = new Strand();
        cancelled.cancel = true;
        assertThrows(CancellationException.class, () -> init.accept(cancelled, create.apply(TYPE)));

        MapValue saved = create.apply(TYPE);
        // The three frame classes share only field names, so the frame is built and filled
        // reflectively, with a self other than the record later passed to init.
        Object frame = frameClass.getConstructor().newInstance();
        frameClass.getField("$__self").set(frame, saved);
        frameClass.getField("state").set(frame, 4);
        Strand strand = new Strand();
        // A push stores the frame at resumeIndex and then increments it, so one frame gives a
        // count of 1.
        strand.frames[strand.resumeIndex++] = frame;
        init.accept(strand, create.apply(TYPE));
        // The count stays at 1 because init took the frame and pushed a fresh one that carries the
        // same self and state.
        assertEquals(1, strand.resumeIndex);
        Object again = strand.frames[0];
        assertNotSame(frame, again);
        assertSame(saved, frameClass.getField("$__self").get(again));
        assertEquals(4, frameClass.getField("state").get(again));

        // In state 0 the re-saved frame is taken and not replaced, so the count falls to 0.
        frameClass.getField("state").set(again, 0);
        init.accept(strand, create.apply(TYPE));
        assertEquals(0, strand.resumeIndex);
    }
}
