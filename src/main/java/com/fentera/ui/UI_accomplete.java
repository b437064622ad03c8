/*
 * Achievement dialog, plus static checks that compare GameData.Gamechengjiu counts with the tier
 * goals of each type.
 */
package com.fentera.ui;

/** 达成成就的提示 */
public class UI_accomplete extends UI_Dialog {
	/** 各类成就每一档的目标，4 为开宝箱次数 */
	static final int[][] GOALS = { {}, {}, {}, {}, { 1, 10, 50, 100, 500 } };

	public UI_accomplete(int type) {
		super("cocoUI/text/text_achievement.png");
	}

	/** 已达到的最高一档（一档都没有时为 0） */
	public static int getIndex(int type) {
		int i = 0;
		// Climbs while the next tier is reached: a count of 60 passes 10 and 50 but not 100,
		// giving 2.
		while (i + 1 < GOALS[type].length && GameData.Gamechengjiu[type] >= GOALS[type][i + 1]) {
			i++;
		}
		return i;
	}

	public static boolean isCompleted(int type) {
		// Index 0 alone can't tell a reached first tier from none, so the count is tested again;
		// types without goals never complete.
		return GOALS[type].length > 0 && GameData.Gamechengjiu[type] >= GOALS[type][getIndex(type)];
	}
}
