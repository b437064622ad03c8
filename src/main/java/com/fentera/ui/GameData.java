/*
 * Holds all save data in static fields. reset sets new-game values, resetDay sets daily values,
 * and load resets and then overwrites from libGDX Preferences when a save exists. save writes
 * every field back: int arrays as comma-terminated numbers, boolean arrays as strings of 0 and 1,
 * and boolean rows ending in semicolons. Daily fields reload only when the stored day equals
 * today; otherwise they keep the values from resetDay. Most mutators change a field and save at
 * once.
 */
package com.fentera.ui;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.fentera.GameEngine.GameConfig;
import com.fentera.util.platform.Platform;

/**
 * 游戏存档数据：静态字段，save() 写入 Preferences，load() 读回。
 */
public class GameData {
	/**
	 * Preferences file name; changing it makes existing saves unreachable.
	 */
	private static final String PREFS = "veggies3_data";
	private static GameData instance;

	public static int gem, money;
	public static int[] items;
	public static int[] landOperateState;
	public static int[][] TreeData;
	public static int[][] dropTreeData;
	public static boolean _isFirstTree;
	public static long TreeFlushtime;
	/**
	 * Free refresh count and limit, held as strings. Only the count is saved; the max always comes
	 * from resetDay.
	 */
	public static String shuaxinxingyunshu, shuaxinxingyunshu_max;
	/** 刷新时奖品类型 0..5 的权重 */
	public static int[] flushData = { 30, 20, 15, 15, 10, 10 };
	/** 宝箱类型 2..5 的奖励表，每行 {权重, 最小, 最大}，行号为奖励种类 */
	public static int[][][] LuckData = {
			{ { 40, 500, 2000 }, { 10, 2, 5 }, { 10, 1, 2 }, { 10, 1, 2 }, { 10, 1, 2 }, { 10, 1, 2 }, { 10, 1, 2 } },
			{ { 40, 1000, 3000 }, { 10, 3, 8 }, { 10, 1, 3 }, { 10, 1, 3 }, { 10, 1, 3 }, { 10, 1, 3 }, { 10, 1, 3 } },
			{ { 30, 2000, 5000 }, { 20, 10, 30 }, { 10, 2, 4 }, { 10, 2, 4 }, { 10, 2, 4 }, { 10, 2, 4 }, { 10, 2, 4 } },
			{ { 30, 5000, 10000 }, { 20, 30, 80 }, { 10, 3, 6 }, { 10, 3, 6 }, { 10, 3, 6 }, { 10, 3, 6 }, { 10, 3, 6 } } };
	public static int[] Gamechengjiu;
	public static boolean[][] chengjiucomplete;
	public static int vipScore;
	public static boolean[] vipGeted, firstPays;
	public static long[] lotuAdsRewardsLeftTime;
	public static int lotuExchangeRoomFreeGold = 2000;
	public static int lotuExchangeRoomFreeGem = 20;
	public static String[] renwu;
	/**
	 * Caps per daily task; mandi stops counting at these values. For example, task 4 counts up to
	 * 3.
	 */
	public static int[] renwu_max = { 1, 1, 1, 1, 3, 1 };
	/** 每日任务监听的事件：进入幸运树、刷新、清扫、开宝箱、捡金币、捡钻石 */
	static final int[] RENWU_EVENT = { 16, 17, 18, 19, 20, 21 };
	public static boolean isGet;
	public static int guanka, guanka2;
	public static int[] jiaoxue;
	static String day;

	static {
		// Gives the static fields valid defaults even before load runs.
		reset();
	}

	public static GameData getInstance() {
		if (instance == null) {
			instance = new GameData();
		}
		return instance;
	}

	/** 新游戏的初始值 */
	static void reset() {
		gem = 100;
		money = 1000;
		items = new int[8];
		landOperateState = new int[6];
		// 12 rows and 3 rows of pairs, with the first value set to -1 and the second to 0.
		TreeData = filled(12);
		dropTreeData = filled(3);
		_isFirstTree = true;
		TreeFlushtime = 0;
		Gamechengjiu = new int[8];
		chengjiucomplete = new boolean[8][5];
		vipScore = 0;
		vipGeted = new boolean[7];
		// Starts with every flag true.
		firstPays = new boolean[] { true, true, true, true, true, true, true };
		lotuAdsRewardsLeftTime = new long[8];
		isGet = false;
		guanka = 0;
		guanka2 = 0;
		jiaoxue = new int[20];
		resetDay();
	}

	/**
	 * Returns n rows of {-1, 0}.
	 */
	private static int[][] filled(int n) {
		int[][] a = new int[n][2];
		for (int[] r : a) {
			r[0] = -1;
		}
		return a;
	}

	/** 新的一天：每日任务、领取状态和免费刷新次数重来 */
	static void resetDay() {
		renwu = new String[] { "0", "0", "0", "0", "0", "0" };
		isGet = false;
		shuaxinxingyunshu = "0";
		shuaxinxingyunshu_max = "3";
		day = today();
	}

	static String today() {
		// Local date as yyyyMMdd, compared as text in load.
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	public static int getgem() {
		return gem;
	}

	public static int getmoney() {
		return money;
	}

	public static void addgem(int n) {
		addgem(n, true);
	}

	/**
	 * Passing save as false lets callers apply several changes and save once.
	 */
	public static void addgem(int n, boolean save) {
		gem += n;
		if (save) {
			getInstance().save();
		}
	}

	public static void addmoney(int n) {
		money += n;
		getInstance().save();
	}

	public static void addItem(int id, int n) {
		addItem(id, n, true);
	}

	public static void addItem(int id, int n, boolean save) {
		addItem(id, n, save, true);
	}

	public static void addItem(int id, int n, boolean save, boolean report) {
		// id indexes items directly, and items has 8 slots after reset, so id must be 0..7.
		items[id] += n;
		if (report) {
			Platform.platform.collectUserData("getItem", new String[] { "item=" + id, "num=" + n });
		}
		if (save) {
			getInstance().save();
		}
	}

	public static void addvipScore(int n) {
		vipScore += n;
		getInstance().save();
	}

	public static void resetLotuAdsRewardsLeftTime(int i) {
		// Thirty minutes in milliseconds: 30 * 60 * 1000 = 1,800,000.
		lotuAdsRewardsLeftTime[i] = 30 * 60 * 1000;
		getInstance().save();
	}

	/** 游戏事件：上报并计入监听该事件的每日任务 */
	public static void mandi(int id, String name) {
		// Task slot i listens for RENWU_EVENT[i]. For example, id 20 with renwu[4] = "2" and cap 3
		// becomes "3", and later calls leave it there. Saves once for each task that changed.
		Platform.platform.collectUserData(name, null);
		for (int i = 0; i < RENWU_EVENT.length; i++) {
			int n = Integer.parseInt(renwu[i]);
			if (RENWU_EVENT[i] == id && n < renwu_max[i]) {
				renwu[i] = String.valueOf(n + 1);
				getInstance().save();
			}
		}
	}

	public static boolean ispad() {
		// Width divided by height above 0.7. For example, 768x1024 gives 0.75 and counts as a pad,
		// while 720x1280 gives 0.5625.
		return GameConfig.SW / (float) GameConfig.SH > 0.7f;
	}

	public void platformIAP(int payIndex) {
		Platform.platform.collectUserData("pay", new String[] { "payIndex=" + payIndex });
		save();
	}

	public void save() {
		Preferences p = Gdx.app.getPreferences(PREFS);
		// Marker that load checks before reading anything.
		p.putBoolean("saved", true);
		p.putInteger("gem", gem);
		p.putInteger("money", money);
		p.putString("items", join(items));
		p.putString("landOperateState", join(landOperateState));
		// Rows are flattened into one list, and pairs splits them back two values at a time.
		p.putString("TreeData", join(TreeData));
		p.putString("dropTreeData", join(dropTreeData));
		p.putBoolean("_isFirstTree", _isFirstTree);
		p.putLong("TreeFlushtime", TreeFlushtime);
		p.putString("shuaxinxingyunshu", shuaxinxingyunshu);
		p.putString("Gamechengjiu", join(Gamechengjiu));
		StringBuilder c = new StringBuilder();
		// Each row ends with ';'. For example, rows {true, false} and {false, true} give 10;01;.
		for (boolean[] r : chengjiucomplete) {
			c.append(join(r)).append(';');
		}
		p.putString("chengjiucomplete", c.toString());
		p.putInteger("vipScore", vipScore);
		p.putString("vipGeted", join(vipGeted));
		p.putString("firstPays", join(firstPays));
		StringBuilder t = new StringBuilder();
		for (long l : lotuAdsRewardsLeftTime) {
			t.append(l).append(',');
		}
		p.putString("lotuAdsRewardsLeftTime", t.toString());
		// Separators go between the values here, unlike join, which ends every value with a comma.
		p.putString("renwu", String.join(",", renwu));
		p.putBoolean("isGet", isGet);
		p.putInteger("guanka", guanka);
		p.putInteger("guanka2", guanka2);
		p.putString("jiaoxue", join(jiaoxue));
		p.putString("day", day);
		p.flush();
	}

	public void load() {
		// Defaults come first, so a missing save leaves new-game values.
		reset();
		Preferences p = Gdx.app.getPreferences(PREFS);
		if (!p.getBoolean("saved", false)) {
			return;
		}
		gem = p.getInteger("gem");
		money = p.getInteger("money");
		// String.split drops the trailing empty piece, so comma-terminated text parses cleanly.
		// For example, "3,0," gives {3, 0}.
		items = ints(p.getString("items"));
		landOperateState = ints(p.getString("landOperateState"));
		TreeData = pairs(p.getString("TreeData"));
		dropTreeData = pairs(p.getString("dropTreeData"));
		_isFirstTree = p.getBoolean("_isFirstTree");
		TreeFlushtime = p.getLong("TreeFlushtime");
		Gamechengjiu = ints(p.getString("Gamechengjiu"));
		String[] rows = p.getString("chengjiucomplete").split(";");
		// Fills the 8 rows created by reset, so the saved text must hold at least 8 rows.
		for (int i = 0; i < chengjiucomplete.length; i++) {
			chengjiucomplete[i] = bools(rows[i]);
		}
		vipScore = p.getInteger("vipScore");
		vipGeted = bools(p.getString("vipGeted"));
		firstPays = bools(p.getString("firstPays"));
		String[] t = p.getString("lotuAdsRewardsLeftTime").split(",");
		// Reads exactly the 8 entries sized by reset.
		for (int i = 0; i < lotuAdsRewardsLeftTime.length; i++) {
			lotuAdsRewardsLeftTime[i] = Long.parseLong(t[i]);
		}
		guanka = p.getInteger("guanka");
		guanka2 = p.getInteger("guanka2");
		jiaoxue = ints(p.getString("jiaoxue"));
		// 存档不是今天的：每日数据重来
		if (today().equals(p.getString("day"))) {
			// Daily fields are read back only for a save from the same day. day itself is never
			// read, so it keeps today's date from resetDay and the next save stores today.
			renwu = p.getString("renwu").split(",");
			isGet = p.getBoolean("isGet");
			shuaxinxingyunshu = p.getString("shuaxinxingyunshu");
		}
	}

	private static String join(int[] a) {
		StringBuilder s = new StringBuilder();
		for (int v : a) {
			s.append(v).append(',');
		}
		return s.toString();
	}

	private static String join(int[][] a) {
		StringBuilder s = new StringBuilder();
		for (int[] r : a) {
			s.append(join(r));
		}
		return s.toString();
	}

	private static String join(boolean[] a) {
		StringBuilder s = new StringBuilder();
		for (boolean v : a) {
			s.append(v ? '1' : '0');
		}
		return s.toString();
	}

	private static int[] ints(String s) {
		// The text must come from join, because an empty piece before the first comma would make
		// parseInt throw.
		String[] v = s.split(",");
		int[] a = new int[v.length];
		for (int i = 0; i < v.length; i++) {
			a[i] = Integer.parseInt(v[i]);
		}
		return a;
	}

	private static int[][] pairs(String s) {
		int[] v = ints(s);
		// An odd trailing value is dropped by the integer division.
		int[][] a = new int[v.length / 2][];
		for (int i = 0; i < a.length; i++) {
			a[i] = new int[] { v[2 * i], v[2 * i + 1] };
		}
		return a;
	}

	private static boolean[] bools(String s) {
		// Any character other than '1' reads as false, and the array length comes from the string.
		boolean[] a = new boolean[s.length()];
		for (int i = 0; i < a.length; i++) {
			a[i] = s.charAt(i) == '1';
		}
		return a;
	}
}
