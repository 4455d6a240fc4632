// Stand-in: UMP FormError.
package com.google.android.ump;

/**
 * Empty here; the library's FormError carries an error code and a message.
 */
public class FormError {
}
