package cos.easyrecovery.in;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "cos.easyrecovery.in.mpAssociates";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mpAssociates";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "1.6";
  public static final String BASE_URL = "https://agency-portal.example/api/MobileAPI/";
  public static final String BASE_URL2 = "https://agency-portal.example/Mobile/";
}
