// Stand-in: libGDX AndroidApplicationConfiguration; no setting is read.
package com.badlogic.gdx.backends.android;

/**
 * Has none of libGDX's settings fields.
 */
public class AndroidApplicationConfiguration {
}
