package lu.cyvanex.spm.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "lu.cyvanex.spm.retail";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "retail";
  public static final int VERSION_CODE = 277;
  public static final String VERSION_NAME = "3.4.9";
  public static final String APP2APP_LUXTRUST_SP_ID = "YOUR_LUXTRUST_SP_ID";
}
