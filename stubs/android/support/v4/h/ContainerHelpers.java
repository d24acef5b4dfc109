/*
 * Empty arrays, power-of-two capacities and key search through java.util.Arrays.
 */
package android.support.v4.h;

import java.util.Arrays;

/**
 * Stand-in for the support library's ContainerHelpers (package-private in android.support.v4.util),
 * the helper of SparseArrayCompat: empty arrays, capacities, and the key search, handed on to
 * java.util.Arrays.
 */
class ContainerHelpers {

    static final int[] EMPTY_INTS = new int[0];
    static final Object[] EMPTY_OBJECTS = new Object[0];

    /** A capacity of at least n: the next power of two. */
    static int idealIntArraySize(int n) {
        return Integer.highestOneBit(Math.max(n - 1, 1)) << 1;
    }

    /** Index of key among the first size keys, or the complement of its insertion point. */
    static int binarySearch(int[] keys, int size, int key) {
        return Arrays.binarySearch(keys, 0, size, key);
    }
}
