package app.binding;

import app.target.Target;
import app.ui.Node;

/**
 * Base class for a Binding to a {@link Target}.
 *
 * @param <D> - The data type of the target.
 * @param <T> - The target type.
 */
public abstract class Binding<D, T extends Target<D>> extends Node {

    protected T target;

    protected Binding() {}
    
    /**
     * Checks if this binding can bind to the given target.
     * @param target The target to check.
     * @return {@code true} if accepted; {@code false} otherwise.
     */
    public abstract boolean accepts(Target<?> target);

    /**
     * Binds to the given target if it is accepted.
     * @param target The target to bind to.
     * @return {@code true} if bound; {@code false} otherwise.
     */
    public boolean bind(Target<?> target) {
        if (accepts(target)) {
            // The unchecked cast relies on accepts() admitting only instances of T; with erasure,
            // a wrong type fails only when the target is used.
            this.target = (T) target;
            return true;
        }
        // A rejected target leaves any earlier binding in place.
        return false;
    }
}
