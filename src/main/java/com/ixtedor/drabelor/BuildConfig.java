package com.ixtedor.drabelor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixtedor.drabelor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ixtedor";
  public static final int VERSION_CODE = 1139;
  public static final String VERSION_NAME = "3.10.11";
}
