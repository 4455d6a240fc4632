/*
 * Holds the type constant the obsolete-version dialog is shown with.
 */
package app.dialog;

/** Type given to the obsolete-version dialog's show(key, type): 2 = centred. */
public class MessageType {
    public static final int OBSOLETE = 2;
}
