// Stand-in for the 4399 operate SDK's update check answer: result code 0 newest, 1 an update, other codes a failed check.
package cn.m4399.operate;

public class UpgradeInfo {
	private int resultCode;
	private String resultMsg;
	private String versionName;
	private int versionCode;
	private String upgradeTime;
	private boolean compel;
	private String upgradeSize;
	private String newApkSize;
	private String upgradeMsg;
	private boolean haveLocalSrc;

	/** No update: code 0, or a failed check with its code and message. */
	public UpgradeInfo(int resultCode, String resultMsg) {
		this.resultCode = resultCode;
		this.resultMsg = resultMsg;
	}

	/** A newer version (code 1); sizes in MB. */
	public UpgradeInfo(String versionName, int versionCode, String upgradeTime, boolean compel, String upgradeSize,
			String newApkSize, String upgradeMsg, boolean haveLocalSrc) {
		this(1, "");
		this.versionName = versionName;
		this.versionCode = versionCode;
		this.upgradeTime = upgradeTime;
		this.compel = compel;
		this.upgradeSize = upgradeSize;
		this.newApkSize = newApkSize;
		this.upgradeMsg = upgradeMsg;
		this.haveLocalSrc = haveLocalSrc;
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public boolean haveLocalSrc() {
		return haveLocalSrc;
	}

	public String getVersionName() {
		return versionName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getUpgradeTime() {
		return upgradeTime;
	}

	public boolean isCompel() {
		return compel;
	}

	public String getUpgradeSize() {
		return upgradeSize;
	}

	public String getNewApkSize() {
		return newApkSize;
	}

	public String getUpgradeMsg() {
		return upgradeMsg;
	}
}
