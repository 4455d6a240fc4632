package app.target;

/** Binding target of data type D. */
public interface Target<D> {
}
