/*
 * Holds a single layout identifier as a constant, assigned once in a static initializer.
 */
package app.resources;

public final class ResourceIds {


    public static final int layoutId;

    static {
        layoutId = 0x7f070002;
    }

}
