// Stand-in: play-services ObjectWrapper, which hands an object to a remote call.
package com.google.android.gms.dynamic;

public final class ObjectWrapper {
    private final Object wrapped;

    private ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static ObjectWrapper wrap(Object object) {
        return new ObjectWrapper(object);
    }
}
