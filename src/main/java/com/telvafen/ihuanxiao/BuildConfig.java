package com.telvafen.ihuanxiao;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.telvafen.ihuanxiao";
  public static final String BUILD_TYPE = "huanxiao";
  public static final String FLAVOR = "anzhi";
  public static final int VERSION_CODE = 83;
  public static final String VERSION_NAME = "5.3.1.5";
  // Fields from build type: huanxiao
  public static final String API_ENV = " https://api.example:8446/";
  public static final String APP_VERSION_NAME = " ";
}
