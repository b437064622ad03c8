/*
 * Fixed tables of diamond amounts per pack index, a parallel iOS table, and gift contents given as
 * item-id and count pairs.
 */
package com.fentera.game.iap;

/** 钻石包与礼包的内容 */
public class IapHandler {
	/** 按银行钻石列表的下标：礼包1、礼包2、五个钻石包 */
	public static final int[] diamond = { 300, 600, 1200, 200, 1888, 2586, 500 };
	public static final int[] dia_num_ios = { 300, 600, 600, 1200, 3000, 12800, 58800 };
	/** {道具, 数量} */
	public static final int[][] GIFT_1_ITEM = { { 0, 5 }, { 2, 3 } };
	public static final int[][] GIFT_2_ITEM = { { 0, 10 }, { 2, 5 }, { 4, 5 } };
}
