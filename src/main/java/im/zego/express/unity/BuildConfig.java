package im.zego.express.unity;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "im.zego.express.unity";
  public static final String BUILD_TYPE = "releaseYN";
}
