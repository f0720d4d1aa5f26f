/*
 * Bidirectional list iterator over a zzds list that only supports reading. A cursor index between
 * 0 and size moves forward in next and backward in previous, and every mutating method throws
 * UnsupportedOperationException.
 */
package app.location.internal;

import com.google.android.gms.internal.location.zzds;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ImmutableListIterator implements ListIterator, Iterator {
    public final zzds list;
    public int index;
    /**
     * Captured at construction, so the iteration bounds do not follow later changes to the list's
     * size.
     */
    public final int size;

    public ImmutableListIterator(zzds elements, int start) {
        int size = elements.size();
        // A start equal to size is allowed and gives an iterator that is already at the end.
        if (start >= 0 && start <= size) {
            this.size = size;
            this.index = start;
            this.list = elements;
            return;
        }
        throw new IndexOutOfBoundsException(IndexChecks.badPositionIndex(start, size, "index"));
    }

    public final Object elementAt(int index) {
        return this.list.get(index);
    }

    @Override
    @Deprecated
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Returns the element at the cursor and then advances it; previous works the other way
            // round, decrementing first.
            return elementAt(this.index++);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            return elementAt(--this.index);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        // At the start this is -1, as ListIterator specifies.
        return this.index - 1;
    }

    @Override
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
