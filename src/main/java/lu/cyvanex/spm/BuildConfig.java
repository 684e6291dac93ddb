package lu.cyvanex.spm;

/**
 * BuildConfig of the app module (namespace lu.cyvanex.spm), the same values as
 * lu.cyvanex.spm.core.BuildConfig.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "lu.cyvanex.spm.retail";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "retail";
  public static final int VERSION_CODE = 277;
  public static final String VERSION_NAME = "3.4.9";
}
