package android.support.v4.h;

/**
 * Maps int keys to values in parallel arrays: c holds keys, d holds the value at the same index,
 * and only the first e slots are live.
 */
public class k<E> implements Cloneable {
    // Marks removed slots until the arrays are compacted.
    private static final Object a = new Object();
    /**
     * True when some live slot in d holds the marker a; size and index reads compact first.
     */
    private boolean b_3 = false;
    private int[] c;
    private int e;
    private Object[] d;

    public k() {
        this(10);
    }

    public k(int initialCapacity) {
        if (initialCapacity == 0) {
            this.c = b.a;
            this.d = b.c;
        } else {
            initialCapacity = b.a(initialCapacity);
            this.c = new int[initialCapacity];
            this.d = new Object[initialCapacity];
        }
        this.e = 0;
    }

    // Drops removed slots and shifts the remaining entries down.
    private void d() {
        int n = this.e;
        int[] ks = this.c;
        Object[] vs = this.d;
        int dst = 0;
        for (int src = 0; src < n; src++) {
            Object o = vs[src];
            if (o != a) {
                if (src != dst) {
                    ks[dst] = ks[src];
                    vs[dst] = o;
                    // Nulling the vacated slot keeps every slot past e null.
                    vs[src] = null;
                }
                dst++;
            }
        }
        this.b_3 = false;
        this.e = dst;
    }

    public k<E> a() {
        k copy = null;
        try {
            copy = (k) super.clone();
            copy.c = (int[]) this.c.clone();
            copy.d = (Object[]) this.d.clone();
        } catch (CloneNotSupportedException e) {
        }
        return copy;
    }

    public E a(int key) {
        return a(key, null);
    }

    public E a(int key, E valueIfKeyNotFound) {
        int i = b.a(this.c, this.e, key);
        // A removed entry keeps its key until compaction, so it must read as absent.
        if (i < 0 || this.d[i] == a) {
            return valueIfKeyNotFound;
        }
        return (E) this.d[i];
    }

    public int b() {
        if (this.b_3) {
            d();
        }
        return this.e;
    }

    /**
     * Removal only marks the slot; an absent or already removed key changes nothing.
     */
    public void b(int key) {
        int i = b.a(this.c, this.e, key);
        if (i >= 0 && this.d[i] != a) {
            this.d[i] = a;
            this.b_3 = true;
        }
    }

    public void b(int key, E value) {
        int i = b.a(this.c, this.e, key);
        if (i >= 0) {
            this.d[i] = value;
        } else {
            // A negative lookup result is complemented into the index where the key belongs.
            i = ~i;
            if (i >= this.e || this.d[i] != a) {
                // Compacting a full array may free room without growing it; it moves entries, so
                // the index is recomputed.
                if (this.b_3 && this.e >= this.c.length) {
                    d();
                    i = ~b.a(this.c, this.e, key);
                }
                if (this.e >= this.c.length) {
                    int newCapacity = b.a(this.e + 1);
                    int[] newKeys = new int[newCapacity];
                    Object[] newValues = new Object[newCapacity];
                    System.arraycopy(this.c, 0, newKeys, 0, this.c.length);
                    System.arraycopy(this.d, 0, newValues, 0, this.d.length);
                    this.c = newKeys;
                    this.d = newValues;
                }
                // Entries from i on shift up one slot to make room, keeping their order.
                if (this.e - i != 0) {
                    System.arraycopy(this.c, i, this.c, i + 1, this.e - i);
                    System.arraycopy(this.d, i, this.d, i + 1, this.e - i);
                }
                this.c[i] = key;
                this.d[i] = value;
                this.e++;
            } else {
                this.c[i] = key;
                this.d[i] = value;
            }
        }
    }

    public void c() {
        int n = this.e;
        Object[] vs = this.d;
        for (int i = 0; i < n; i++) {
            vs[i] = null;
        }
        this.e = 0;
        this.b_3 = false;
    }

    public void c(int key) {
        b(key);
    }

    public Object clone() throws CloneNotSupportedException {
        return a();
    }

    public int d(int index) {
        if (this.b_3) {
            d();
        }
        return this.c[index];
    }

    public E e(int index) {
        if (this.b_3) {
            d();
        }
        return (E) this.d[index];
    }

    public int f(int key) {
        if (this.b_3) {
            d();
        }
        return b.a(this.c, this.e, key);
    }

    public String toString() {
        if (b() <= 0) {
            return "{}";
        }
        StringBuilder builder = new StringBuilder(this.e * 28);
        builder.append('{');
        for (int i = 0; i < this.e; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(d(i));
            builder.append('=');
            Object value = e(i);
            // A map holding itself prints a placeholder instead of recursing.
            if (value != this) {
                builder.append(value);
            } else {
                builder.append("(this Map)");
            }
        }
        builder.append('}');
        return builder.toString();
    }
}
