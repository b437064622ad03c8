// Stand-in for the 4399 operate SDK's configuration; build() keeps the last config (getConfig()).
package cn.m4399.operate;

import android.content.Context;

public class OperateCenterConfig {
	private static OperateCenterConfig config;
	public boolean debugEnabled;
	public int orientation;
	public boolean supportExcess;
	public String gameKey;
	public String gameName;

	public static OperateCenterConfig getConfig() {
		return config;
	}

	public static class Builder {
		private OperateCenterConfig c = new OperateCenterConfig();

		public Builder(Context context) {
		}

		public Builder setDebugEnabled(boolean debugEnabled) {
			c.debugEnabled = debugEnabled;
			return this;
		}

		public Builder setOrientation(int orientation) {
			c.orientation = orientation;
			return this;
		}

		public Builder setSupportExcess(boolean supportExcess) {
			c.supportExcess = supportExcess;
			return this;
		}

		public Builder setGameKey(String gameKey) {
			c.gameKey = gameKey;
			return this;
		}

		public Builder setGameName(String gameName) {
			c.gameName = gameName;
			return this;
		}

		public OperateCenterConfig build() {
			config = c;
			return c;
		}
	}
}
