package com.fentera.veggies3;

/**
 * 构建相关的宏变量
 */
public final class BuildConfig {
  /** 是否为调试模式 */
  public static final boolean DEBUG = false;
  /** 是否输出调试Log */
  public static final boolean LOG_DEBUG = false;
  /** 游戏包名 */
  public static final String APPLICATION_ID = "com.fentera.veggies3_4399";
  /** build类型 */
  public static final String BUILD_TYPE = "release";
  /** 版本特有标识 */
  public static final String FLAVOR = "m4399";
  /** 应用版本号码 */
  public static final int VERSION_CODE = 20180912;
  /** 应用完整版本名 */
  public static final String VERSION_NAME = "1.5.4";
}
