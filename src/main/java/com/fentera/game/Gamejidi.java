/*
 * Static state for the level's base, shared between GameBegin and other code: its top y, hit
 * points and invulnerability timer.
 */
package com.fentera.game;

/** 关卡中的基地 */
public class Gamejidi {
	public static float jidiY;
	public static int jidiHP_max = 100;
	public static int jidiHP = jidiHP_max;
	/** 无敌剩余秒数 */
	public static float wudi;
}
