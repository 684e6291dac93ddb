/*
 * Holds two public base URL constants, one for production and one for a test environment.
 */
package lu.cyvanex.spm.data.utils;

public class GradleValues {

    public static final String ORELY_URL = "https://orely.luxtrust.com/";
    public static final String ORELY_TEST_URL = "https://orely.test.luxtrust.com/";

}
