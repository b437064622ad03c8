/*
 * Constant asset paths for sound effects and music. Screens pass them to ResourceManager to load
 * and unload, and to AudioUtil to play. The Sound and Music folders are part of each path, so the
 * values must match the asset layout exactly.
 */
package com.fentera.resource;

/** 音效与音乐路径 */
public class AudioDef {
	/**
	 * UI_Dialog and UI_Farm load and unload the click sound as a pair and play it on button
	 * releases.
	 */
	public static final String Sound_click_ogg = "Sound/click.ogg";
	public static final String Sound_return_ogg = "Sound/return.ogg";
	public static final String Sound_search_ogg = "Sound/search.ogg";
	public static final String Sound_gold_ogg = "Sound/gold.ogg";
	public static final String Sound_openchest_ogg = "Sound/openchest.ogg";
	public static final String Sound_refresh_ogg = "Sound/refresh.ogg";
	public static final String Sound_daygift_ogg = "Sound/daygift.ogg";
	public static final String Sound_star1_ogg = "Sound/star1.ogg";
	public static final String Sound_reply_ogg = "Sound/reply.ogg";
	public static final String Music_treasure_ogg = "Music/treasure.ogg";
	public static final String Music_levelfail_ogg = "Music/levelfail.ogg";
}
