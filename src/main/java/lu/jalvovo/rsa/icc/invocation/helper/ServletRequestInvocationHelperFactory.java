package lu.jalvovo.rsa.icc.invocation.helper;

/**
 * Construit un {@link IccInvocationHelper} à partir d'une
 * requête servlet.
 * <p>
 * <pre>
 * IccInvocationHelper helper =
 *     ServletRequestInvocationHelperFactory.getInstance().createInvocationHelper(request);
 * </pre>
 * </p>
 */
@Deprecated
public class ServletRequestInvocationHelperFactory
        extends LightServletRequestInvocationHelperFactory {

    private static ServletRequestInvocationHelperFactory INSTANCE;


    /**
     * Singleton pattern.
     *
     * @return instance de cette factory.
     */
    public static ServletRequestInvocationHelperFactory getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ServletRequestInvocationHelperFactory();
        }
        return INSTANCE;
    }

}
