/*
 * Opens the lucky-tree box reward dialog. The reward is granted as soon as it opens, and closing
 * it empties the tree's box slot and moves tutorial 16 from step 6 to step 7.
 */
package com.fentera.ui;

/** 幸运树宝箱的奖励：发放并显示，关闭时空出打开的宝箱位 */
public class UI_LuckyTree_Reword extends UI_showawardRenwu {
	private final UI_luckyTree tree;

	public UI_LuckyTree_Reword(UI_luckyTree tree, int kind, int amount) {
		super(new int[] { kind, amount });
		this.tree = tree;
	}

	@Override
	public boolean initialize() {
		super.initialize();
		// Granted here, once per dialog, not on close.
		grant(kind, amount);
		if (Jiaoxue.instance().isbegin(16, 5)) {
			// Step 6 is pointed at the close button.
			Jiaoxue.instance().next(16, 6, ui.getComponent("dialog_close"));
		}
		return false;
	}

	@Override
	protected void close() {
		super.close();
		tree.cleanBox();
		if (Jiaoxue.instance().isbegin(16, 6)) {
			Jiaoxue.instance().next(16, 7, null);
		}
	}
}
