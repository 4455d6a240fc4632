// Stand-in: minified Guava ImmutableList; only the one-element of(e) is used.
package i4;

import java.util.AbstractList;

public class c_2<E> extends AbstractList<E> {
    private final E e;

    private c_2(E e) {
        this.e = e;
    }

    // of(e)
    public static <E> c_2<E> D(E e) {
        return new c_2<>(e);
    }

    @Override
    public E get(int index) {
        if (index != 0) throw new IndexOutOfBoundsException(index);
        return e;
    }

    @Override
    public int size() {
        return 1;
    }
}
