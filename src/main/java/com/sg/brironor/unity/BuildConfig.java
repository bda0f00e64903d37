package com.sg.brironor.unity;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sg.brironor.unity";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qihu360";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String app_name = "雷电战机（战神版）";
  public static final String orientation = "portrait";
}
