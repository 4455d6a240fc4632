// Stand-in: minified name of libGDX Array; hands on to the real com.badlogic.gdx.utils.Array and keeps field n equal to size.
package u1;

import com.badlogic.gdx.utils.Array;

public class a_2<T> extends Array<T> {
    public int n;

    @Override
    public void add(T value) {
        super.add(value);
        n = size;
    }

    @Override
    public void addAll(T[] array, int start, int count) {
        super.addAll(array, start, count);
        n = size;
    }

    @Override
    public void insert(int index, T value) {
        super.insert(index, value);
        n = size;
    }

    @Override
    public T removeIndex(int index) {
        T value = super.removeIndex(index);
        n = size;
        return value;
    }

    @Override
    public void clear() {
        super.clear();
        n = size;
    }

    public boolean B() { return notEmpty(); }

    public T E(int index) { return removeIndex(index); }

    public void g(T value) { add(value); }

    public void J() { reverse(); }

    @SafeVarargs
    public final void k(T... values) { addAll(values); }

    public void L() { shuffle(); }

    public int y(T value, boolean identity) { return indexOf(value, identity); }

    public void z(int index, T value) { insert(index, value); }
}
