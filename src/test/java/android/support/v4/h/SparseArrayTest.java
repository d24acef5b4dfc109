/*
 * Checks SparseArrayCompat as a sorted int map: overwriting, default values, key-ordered printing,
 * lazy removal, slot reuse, clone independence and growth.
 */
package android.support.v4.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SparseArrayTest {

    @Test
    public void worksAsAnIntKeyedMap() {
        SparseArrayCompat<String> map = new SparseArrayCompat<String>();
        map.put(30, "c");
        map.put(10, "a");
        map.put(20, "b");
        // The same key is overwritten, so the size stays 3.
        map.put(20, "B");

        assertEquals(3, map.size());
        assertEquals("a", map.get(10));
        assertEquals("B", map.get(20));
        assertNull(map.get(15));
        assertEquals("x", map.get(15, "x"));
        // Printed in key order, although the keys were inserted as 30, 10, 20.
        assertEquals("{10=a, 20=B, 30=c}", map.toString());

        map.delete(10);
        map.remove(30);
        assertNull(map.get(10));
        assertEquals(1, map.size());
        // size() above compacted 10 and 30 away, so 10 is inserted anew before 20.
        map.put(10, "again");
        assertEquals("{10=again, 20=B}", map.toString());

        SparseArrayCompat<String> copy = map.clone();
        // The clone has its own arrays, so clearing the original leaves the clone intact.
        map.clear();
        assertEquals(0, map.size());
        assertEquals("{}", map.toString());
        assertEquals(2, copy.size());
        assertEquals("again", copy.get(10));
    }

    @Test
    public void removalCompactsReusesSlotsAndGrows() {
        SparseArrayCompat<String> map = new SparseArrayCompat<String>(4);
        for (int key = 1; key <= 4; key++) {
            map.put(key * 10, "v" + key);
        }
        map.delete(20);

        // Size and index reads compact the removed slot away.
        assertEquals(3, map.size());
        assertEquals(30, map.keyAt(1));
        assertEquals("v3", map.valueAt(1));
        assertEquals(2, map.indexOfKey(40));
        assertTrue(map.indexOfKey(20) < 0);

        // A new key whose place is a removed slot, before any compaction, takes it over.
        map.delete(30);
        map.put(25, "new");
        assertNull(map.get(30));
        assertEquals(3, map.size());
        assertEquals(25, map.keyAt(1));
        assertEquals("new", map.get(25));

        // Growth past the first capacity keeps every entry in key order.
        for (int key = 100; key > 50; key--) {
            map.put(key, "g" + key);
        }
        assertEquals(53, map.size());
        assertEquals(10, map.keyAt(0));
        assertEquals(51, map.keyAt(3));
        assertEquals("g100", map.get(100));
        assertEquals("new", map.get(25));
    }
}
