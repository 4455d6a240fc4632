package app.metrics;

/**
 * Interface for object that return a measurable size.
 */
public interface Measurable {
    /**
     * Gets the size of this object.
     */
    public int size();
}
