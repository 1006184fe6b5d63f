package com.galnotix.taptap;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galnotix.cgamett";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 49;
  public static final String VERSION_NAME = "1.0.48";
  public static final String CGAME_APP_VERSION = "1.0.0.0";
  public static final String CGAME_UPDATE_VERSION = "1.0.0.0";
}
