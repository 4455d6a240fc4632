// Stand-in: minified play-services ObjectWrapper, which hands an object to a remote call.
package t3;

public final class b_2 {
    private final Object wrapped;

    private b_2(Object wrapped) {
        this.wrapped = wrapped;
    }

    // wrap
    public static b_2 Y1(Object object) {
        return new b_2(object);
    }
}
