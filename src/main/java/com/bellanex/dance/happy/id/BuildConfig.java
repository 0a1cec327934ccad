package com.bellanex.dance.happy.id;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bellanex.dance.happy.id";
  public static final String BUILD_TYPE = "releaseYN";
  public static final String FLAVOR = "google";
  public static final int VERSION_CODE = 91;
  public static final String VERSION_NAME = "21.0";
}
