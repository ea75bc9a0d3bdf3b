package com.vs2.guidetvbelgique;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vs2.programmetvsuisse";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Switzerland";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "2.7";
  public static final String APP_OPEN_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
  public static final String BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/1111111111";
}
