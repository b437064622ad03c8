/*
 * Component names from UI layout files, grouped by screen, which touch handlers compare with
 * Component.getName.
 */
package com.fentera.ui;

/** 界面组件名 */
public class UIStr {
	// 各界面共用的顶栏
	public static final String json_public_name_coinnum = "coin_num";
	public static final String json_public_name_diamondnum = "diamond_num";
	public static final String json_public_name_button_addcoin = "button_addcoin";
	public static final String json_public_name_button_adddiamand = "button_adddiamand";
	/**
	 * Names for the grow, daily task, bank and resurrection screens. Several are generic, such as
	 * button_yes, so each one identifies a component only inside its own screen's layout.
	 */
	public static final String json_grow01_grow01_confirm = "grow01_confirm";
	public static final String json_grow01_button_close01 = "button_close01";
	public static final String json_daily_Button_get01 = "Button_get01";
	public static final String json_daily_button_back03 = "button_back03";
	public static final String json_daily_clear_num01 = "clear_num01";
	public static final String json_daily_progress_bar_02 = "progress_bar_02";
	public static final String json_daily_clear01 = "clear01";
	public static final String json_daily_clear02 = "clear02";
	public static final String json_daily_clear03 = "clear03";
	public static final String json_daily_clear04 = "clear04";
	public static final String json_daily_clear05 = "clear05";
	public static final String json_daily_clear06 = "clear06";
	public static final String json_bank_bank_button_back = "bank_button_back";
	public static final String json_Resurrection_button_yes = "button_yes";
	public static final String json_Resurrection_button_no = "button_no";
}
