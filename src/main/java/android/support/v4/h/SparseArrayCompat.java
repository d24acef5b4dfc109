/*
 * Keeps the entries sorted by key so that ContainerHelpers.binarySearch over the first mSize keys
 * finds them. Removal is lazy: delete swaps the value for the DELETED marker, and gc squeezes the
 * markers out when size, keyAt, valueAt or indexOfKey is called, or when put finds the arrays
 * full. put reuses a marked slot when the new key sorts exactly into it. Otherwise put shifts
 * later entries up, growing both arrays together when needed.
 */
package android.support.v4.h;

/**
 * Maps int keys to values in parallel arrays: mKeys holds keys, mValues holds the value at the same
 * index, and only the first mSize slots are live.
 */
public class SparseArrayCompat<E> implements Cloneable {
    // Marks removed slots until the arrays are compacted.
    private static final Object DELETED = new Object();
    /**
     * True when some live slot in mValues holds the marker DELETED; size and index reads compact
     * first.
     */
    private boolean mGarbage = false;
    /**
     * Ascending over the first mSize slots, including the keys of removed slots, which stay in
     * place until gc.
     */
    private int[] mKeys;
    /**
     * Counts removed slots too until gc runs.
     */
    private int mSize;
    private Object[] mValues;

    public SparseArrayCompat() {
        this(10);
    }

    public SparseArrayCompat(int initialCapacity) {
        // Zero capacity shares the ContainerHelpers empty arrays, so the first put grows them.
        if (initialCapacity == 0) {
            this.mKeys = ContainerHelpers.EMPTY_INTS;
            this.mValues = ContainerHelpers.EMPTY_OBJECTS;
        } else {
            initialCapacity = ContainerHelpers.idealIntArraySize(initialCapacity);
            this.mKeys = new int[initialCapacity];
            this.mValues = new Object[initialCapacity];
        }
        this.mSize = 0;
    }

    // Drops removed slots and shifts the remaining entries down.
    private void gc() {
        // Example: keys 10, 20, 30, 40 with 20 removed; 30 moves to index 1, 40 moves to index 2,
        // and mSize becomes 3. Keys past mSize are left as they were.
        int n = this.mSize;
        int[] ks = this.mKeys;
        Object[] vs = this.mValues;
        int dst = 0;
        for (int src = 0; src < n; src++) {
            Object o = vs[src];
            if (o != DELETED) {
                if (src != dst) {
                    ks[dst] = ks[src];
                    vs[dst] = o;
                    // Nulling the vacated slot keeps every slot past mSize null.
                    vs[src] = null;
                }
                dst++;
            }
        }
        this.mGarbage = false;
        this.mSize = dst;
    }

    @Override
    public SparseArrayCompat<E> clone() {
        SparseArrayCompat<E> copy = null;
        try {
            // The copy gets its own arrays, but the values in them are the same objects; the catch
            // can't be reached because the class implements Cloneable.
            copy = (SparseArrayCompat<E>) super.clone();
            copy.mKeys = this.mKeys.clone();
            copy.mValues = this.mValues.clone();
        } catch (CloneNotSupportedException e) {
        }
        return copy;
    }

    public E get(int key) {
        return get(key, null);
    }

    public E get(int key, E valueIfKeyNotFound) {
        // Reads without compacting; a negative result means the key was never there or was
        // compacted away.
        int i = ContainerHelpers.binarySearch(this.mKeys, this.mSize, key);
        // A removed entry keeps its key until compaction, so it must read as absent.
        if (i < 0 || this.mValues[i] == DELETED) {
            return valueIfKeyNotFound;
        }
        return (E) this.mValues[i];
    }

    public int size() {
        if (this.mGarbage) {
            gc();
        }
        return this.mSize;
    }

    /**
     * Removal only marks the slot; an absent or already removed key changes nothing.
     */
    public void delete(int key) {
        int i = ContainerHelpers.binarySearch(this.mKeys, this.mSize, key);
        if (i >= 0 && this.mValues[i] != DELETED) {
            this.mValues[i] = DELETED;
            this.mGarbage = true;
        }
    }

    public void put(int key, E value) {
        int i = ContainerHelpers.binarySearch(this.mKeys, this.mSize, key);
        if (i >= 0) {
            // An existing key is overwritten even when removed, which brings it back; mGarbage
            // stays true, and a later gc simply finds no marker there.
            this.mValues[i] = value;
        } else {
            // A negative lookup result is complemented into the index where the key belongs.
            i = ~i;
            // Reuse needs the slot at the insertion point to be marked, so a new key that sorts
            // just before a removed one takes its slot without moving anything.
            if (i >= this.mSize || this.mValues[i] != DELETED) {
                // Compacting a full array may free room without growing it; it moves entries, so
                // the index is recomputed.
                if (this.mGarbage && this.mSize >= this.mKeys.length) {
                    gc();
                    i = ~ContainerHelpers.binarySearch(this.mKeys, this.mSize, key);
                }
                if (this.mSize >= this.mKeys.length) {
                    // Both arrays are copied whole, marked slots included.
                    int newCapacity = ContainerHelpers.idealIntArraySize(this.mSize + 1);
                    int[] newKeys = new int[newCapacity];
                    Object[] newValues = new Object[newCapacity];
                    System.arraycopy(this.mKeys, 0, newKeys, 0, this.mKeys.length);
                    System.arraycopy(this.mValues, 0, newValues, 0, this.mValues.length);
                    this.mKeys = newKeys;
                    this.mValues = newValues;
                }
                // Entries from i on shift up one slot to make room, keeping their order.
                if (this.mSize - i != 0) {
                    System.arraycopy(this.mKeys, i, this.mKeys, i + 1, this.mSize - i);
                    System.arraycopy(this.mValues, i, this.mValues, i + 1, this.mSize - i);
                }
                this.mKeys[i] = key;
                this.mValues[i] = value;
                this.mSize++;
            } else {
                // Example: keys 10, 30, 40 with 30 removed; put(25) lands on index 1, overwriting
                // key 30, and the order stays 10, 25, 40.
                this.mKeys[i] = key;
                this.mValues[i] = value;
            }
        }
    }

    public void clear() {
        // Values are nulled so they can be collected; the keys and the capacity remain.
        int n = this.mSize;
        Object[] vs = this.mValues;
        for (int i = 0; i < n; i++) {
            vs[i] = null;
        }
        this.mSize = 0;
        this.mGarbage = false;
    }

    public void remove(int key) {
        delete(key);
    }

    public int keyAt(int index) {
        // Positions count live entries only, because compaction runs first; valid positions are 0
        // to size()-1.
        if (this.mGarbage) {
            gc();
        }
        return this.mKeys[index];
    }

    public E valueAt(int index) {
        if (this.mGarbage) {
            gc();
        }
        return (E) this.mValues[index];
    }

    public int indexOfKey(int key) {
        if (this.mGarbage) {
            gc();
        }
        // Negative when absent: the complement of the index where the key would be inserted.
        return ContainerHelpers.binarySearch(this.mKeys, this.mSize, key);
    }

    public String toString() {
        // size() compacts first, so the loop over mSize meets no marker, and keyAt and valueAt
        // have nothing left to compact.
        if (size() <= 0) {
            return "{}";
        }
        StringBuilder builder = new StringBuilder(this.mSize * 28);
        builder.append('{');
        for (int i = 0; i < this.mSize; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(keyAt(i));
            builder.append('=');
            Object value = valueAt(i);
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
