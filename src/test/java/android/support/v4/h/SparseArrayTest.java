package android.support.v4.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SparseArrayTest {

    @Test
    public void worksAsAnIntKeyedMap() throws Exception {
        k<String> map = new k<String>();
        map.b(30, "c");
        map.b(10, "a");
        map.b(20, "b");
        map.b(20, "B");

        assertEquals(3, map.b());
        assertEquals("a", map.a(10));
        assertEquals("B", map.a(20));
        assertNull(map.a(15));
        assertEquals("x", map.a(15, "x"));
        assertEquals("{10=a, 20=B, 30=c}", map.toString());

        map.b(10);
        map.c(30);
        assertNull(map.a(10));
        assertEquals(1, map.b());
        map.b(10, "again");
        assertEquals("{10=again, 20=B}", map.toString());

        @SuppressWarnings("unchecked")
        k<String> copy = (k<String>) map.clone();
        map.c();
        assertEquals(0, map.b());
        assertEquals("{}", map.toString());
        assertEquals(2, copy.b());
        assertEquals("again", copy.a(10));
    }

    @Test
    public void removalCompactsReusesSlotsAndGrows() {
        k<String> map = new k<String>(4);
        for (int key = 1; key <= 4; key++) {
            map.b(key * 10, "v" + key);
        }
        map.b(20);

        // Size and index reads compact the removed slot away.
        assertEquals(3, map.b());
        assertEquals(30, map.d(1));
        assertEquals("v3", map.e(1));
        assertEquals(2, map.f(40));
        assertTrue(map.f(20) < 0);

        // A new key whose place is a removed slot, before any compaction, takes it over.
        map.b(30);
        map.b(25, "new");
        assertNull(map.a(30));
        assertEquals(3, map.b());
        assertEquals(25, map.d(1));
        assertEquals("new", map.a(25));

        // Growth past the first capacity keeps every entry in key order.
        for (int key = 100; key > 50; key--) {
            map.b(key, "g" + key);
        }
        assertEquals(53, map.b());
        assertEquals(10, map.d(0));
        assertEquals(51, map.d(3));
        assertEquals("g100", map.a(100));
        assertEquals("new", map.a(25));
    }
}
