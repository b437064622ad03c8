/*
 * Holds only the key code of a released key; GameManager.keyUp creates one per release.
 */
package com.fentera.key;

public class SocoKeyEvent {
	public final int keyCode;

	public SocoKeyEvent(int keyCode) {
		this.keyCode = keyCode;
	}
}
