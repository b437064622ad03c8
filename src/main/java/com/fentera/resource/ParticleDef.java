/*
 * Constant paths to particle effect files, named after their file names.
 */
package com.fentera.resource;

/** 粒子文件路径 */
public class ParticleDef {
	public static final String particle_SL_Open_00_p = "particle/SL_Open_00.p";
	public static final String particle_SL_Button_00_p = "particle/SL_Button_00.p";
	public static final String particle_SL_LuckyTree_00_p = "particle/SL_LuckyTree_00.p";
}
