package app.ui;

/** Base of the nodes a Binding connects. */
public abstract class Node {
}
