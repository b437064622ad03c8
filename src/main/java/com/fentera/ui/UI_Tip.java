/*
 * Bank hint dialog that only shows its text picture.
 */
package com.fentera.ui;

/** 银行的提示 */
public class UI_Tip extends UI_Dialog {
	public UI_Tip() {
		super("cocoUI/text/text_tip.png");
	}
}
