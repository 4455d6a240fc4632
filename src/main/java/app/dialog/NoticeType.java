/*
 * Holds the type constant the notification dialog is shown with.
 */
package app.dialog;

/** Type given to the notification dialog's show(key, type): 1 = slide in from the top. */
public class NoticeType {
    public static final int PRICE = 1;
}
