// Stand-in for libGDX's Android backend configuration (gdx-backend-android); the stand-in backend reads nothing from it.
package com.badlogic.gdx.backends.android;

/**
 * Has no fields, unlike libGDX's.
 */
public class AndroidApplicationConfiguration {
}
