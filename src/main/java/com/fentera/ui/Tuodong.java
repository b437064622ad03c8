/*
 * Computes the top offset of each row in a dragged list from row heights and a fixed gap.
 */
package com.fentera.ui;

/** 拖动列表：每一行的顶部位置；拖动的偏移由使用的界面自己记录 */
public class Tuodong {
	public int[] jiedian;
	public int mimiPage;

	public void init(int gap, int[] heights) {
		jiedian = new int[heights.length];
		int top = 0;
		// For example, gap 10 and heights {50, 60, 70} give tops {0, 60, 130}.
		for (int i = 0; i < heights.length; i++) {
			jiedian[i] = top;
			top += heights[i] + gap;
		}
	}

	public void run() {
	}
}
