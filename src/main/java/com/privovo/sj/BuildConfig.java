package com.privovo.sj;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.cszr.aligames";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "UC";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "1.1.5";
  public static final String ENVIRONMENT = "JYSJ";
  public static final String GAME_URL = "http://127.0.0.1:8080/index.html";
}
