/*
 * Constant path to one Spine skeleton file, plus the names of two of its animations.
 */
package com.fentera.resource;

/** Spine 骨骼文件与动作名 */
public class SpineDef {
	public static final String spine_PC_TomatoE_json = "spine/PC_TomatoE.json";
	public static final String PC_TomatoE_clean = "clean";
	public static final String PC_TomatoE_std1 = "std1";
}
