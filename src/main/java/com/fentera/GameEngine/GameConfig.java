/*
 * Static global settings shared by the engine: log level constants, screen sizes, frame rate, zoom
 * factors, default asset paths and debug bounding flags, all mutable and read without
 * synchronisation.
 */
package com.fentera.GameEngine;

public class GameConfig {

	public final static int LOG_LEVEL_NONE = 0;
	public final static int LOG_LEVEL_DEBUG = 1;
	public final static int LOG_LEVEL_WARNING = 2;
	public final static int LOG_LEVEL_ERROR = 3;
	public static boolean USE_BLACK_BOARD=false;
	public static int OSW = 533;
	public static int OSH = 854;
	/**
	 * SW, SH, RW and RH copy OSW and OSH once at class initialisation, so later changes to OSW or
	 * OSH do not reach them.
	 */
	public static int SW = OSW;
	public static int SH = OSH;
	public static int RW = OSW;
	public static int RH = OSH;
	/**
	 * Computed once at class load from equal values, (533 - 533) / 2 = 0, and not recomputed when
	 * RW or SW are reassigned.
	 */
	public static int DW = (RW - SW)/2;
	public static float clipDW = DW;
	public static int FPS = 30;
	public static int logLevel = LOG_LEVEL_ERROR;
	public static String gameVersion = "1.0.0.1.1.android"; //版本信息
	public static boolean HAS_LOGO = true;      //是否有Logo
	public static boolean SHOW_FPS = true;
	
	//Zoom
	public static float f_zoomx;
	public static float f_zoomy;
	public static float f_zoom;
	public static String cocoUIJsonPack="uijson";
	
	public static float f_zoom2;
	
	/**
	 * Index equals digit value, so numbers[7] is "7".
	 */
	public static String[] numbers = {"0","1","2","3","4","5","6","7","8","9"};
	
	public static float lastTime =0;
	public static float nowTime =0;
	public static float speed=1f;
	public static boolean usePadAjust=true;         //是否使用iPad缩放
	public static float ajustScale=0.6f;
	//iPad缩放对下按钮点击的理解支持
	public static float checkPadScale=0.7f;
	//默认字体
	public static String defalutFont = "font/v3.fnt";
	//点击音效
	public static String defalutButtonClickSound=null;
	public static String defalutLoadMusic=null;
	//默认读取界面
	public static String defalutLoadUI="uijson/win.json";
	public static boolean SHOW_COCOUI_BOUNDING=true;
	public static boolean SHOW_PARTICAL_BOUNDING=true;
	public static boolean SHOW_SPINE_BOUNDING=true;
	public static boolean danJi=false;
	
	/**
	 * Empty array rather than null, so loops over it run zero times.
	 */
	public static String[] spinePreLoadJson=new String[0];
}
