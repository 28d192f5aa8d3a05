/*
 * Stores values in a SparseArray ordered by int key and returns the entry with the largest key not
 * above a query. Each lookup walks a cursor from where the previous lookup left it, so nearby
 * queries take few steps.
 */
package com.google.android.gms.internal.ads;

import android.util.SparseArray;

public final class ll1 {
    public final SparseArray b = new SparseArray();
    public int a = -1;

    public final Object a(int i) {
        if (this.a == -1) {
            this.a = 0;
        }
        // Step back until the current entry's key is not above i.
        while (true) {
            int current = this.a;
            // With keys 0, 10 and 20, the cursor at index 2 and i = 15, the walk back stops at key
            // 10 and the forward walk stops before key 20.
            if (current <= 0 || i >= this.b.keyAt(current)) {
                break;
            }
            this.a--;
        }
        // Step forward while the next entry's key is not above i.
        while (this.a < this.b.size() - 1 && i >= this.b.keyAt(this.a + 1)) {
            this.a++;
        }
        return this.b.valueAt(this.a);
    }

    public final void b(int i, el1 el) {
        if (this.a == -1) {
            r4.Strings.checkState(this.b.size() == 0);
            this.a = 0;
        }
        if (this.b.size() > 0) {
            SparseArray sparseArray = this.b;
            int keyAt = sparseArray.keyAt(sparseArray.size() - 1);
            // Keys must arrive in non-decreasing order, and an equal key makes SparseArray.append
            // replace the last value.
            r4.Strings.checkArgument(i >= keyAt);
            if (keyAt == i) {
                SparseArray sparseArray2 = this.b;
                ((el1) sparseArray2.valueAt(sparseArray2.size() - 1)).getClass();
            }
        }
        this.b.append(i, el);
    }
}
