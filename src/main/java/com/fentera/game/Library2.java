/*
 * Random helpers built on one shared java.util.Random: a weighted pick, an inclusive range and a
 * shuffled range.
 */
package com.fentera.game;

import java.util.Random;

/** 随机工具 */
public class Library2 {
	static final Random random = new Random();

	/** 按权重抽一个下标 */
	public static int throwDice(int[] weights) {
		int sum = 0;
		for (int w : weights) {
			sum += w;
		}
		// The sum must be positive, or nextInt throws. For example, with weights {30, 20, 15, 15,
		// 10, 10}, r = 45 becomes 15 after the first weight and -5 after the second, so index 1 is
		// returned.
		int r = random.nextInt(sum);
		for (int i = 0; i < weights.length; i++) {
			r -= weights[i];
			if (r < 0) {
				return i;
			}
		}
		// Reached only if the loop ends without r going negative.
		return weights.length - 1;
	}

	/** min 到 max 之间的随机数（含两端） */
	public static int throwDice(int min, int max) {
		// max - min + 1 must be positive. For example, 3..5 gives 3 + nextInt(3), so 3, 4 or 5.
		return min + random.nextInt(max - min + 1);
	}

	/** min 到 max 的所有数，打乱顺序 */
	public static int[] RandomForRange(int min, int max) {
		int[] a = new int[max - min + 1];
		for (int i = 0; i < a.length; i++) {
			a[i] = min + i;
		}
		// Fisher–Yates shuffle: each position swaps with a random index at or below it, which
		// gives every order an equal chance.
		for (int i = a.length - 1; i > 0; i--) {
			int j = random.nextInt(i + 1);
			int t = a[i];
			a[i] = a[j];
			a[j] = t;
		}
		return a;
	}
}
