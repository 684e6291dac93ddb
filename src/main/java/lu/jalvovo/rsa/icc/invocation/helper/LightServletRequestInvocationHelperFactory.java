package lu.jalvovo.rsa.icc.invocation.helper;

import javax.servlet.ServletRequest;

import lu.jalvovo.rsa.icc.security.cookieprovider.IccLightCookieProvider;
import lu.jalvovo.rsa.icc.security.icontext.SimpleIContextProvider;

/**
 * Construit un {@link RsaLightInvocationHelper} à partir d'une
 * requête servlet.
 * <p>
 * <pre>
 * IccInvocationHelper helper =
 *     LightServletRequestInvocationHelperFactory.getInstance().createInvocationHelper(request);
 * </pre>
 * </p>
 */
public class LightServletRequestInvocationHelperFactory implements IccInvocationHelperFactory<ServletRequest> {

    private static LightServletRequestInvocationHelperFactory INSTANCE;
    private String hostParameterName = "HOST";
    public String portParameterName = "PORT";
    public String readTimeoutParameterName = "READ_TIMEOUT";
    public String connectTimeoutParameterName = "CONNECT_TIMEOUT";
    public String applicationIdParameterName = "APPLICATION_ID";
    public String typeParameterName = "icc.invocationhelper.type";

    /**
     * Singleton pattern.
     *
     * @return instance de cette factory.
     */
    public static LightServletRequestInvocationHelperFactory getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LightServletRequestInvocationHelperFactory();
        }
        return INSTANCE;
    }

    @Override
    public IccInvocationHelper createInvocationHelper(ServletRequest request) throws Exception {

        String host = request.getParameter(getHostParameterName());
        int port = Integer.parseInt(request.getParameter(getPortParameterName()));
        int readTimeout = Integer.parseInt(request.getParameter(getReadTimeoutParameterName()));
        int connectTimeout = Integer.parseInt(request.getParameter(getConnectTimeoutParameterName()));
        SimpleIContextProvider iContextProvider = new SimpleIContextProvider
                (request.getParameter(getApplicationIdParameterName()));
        String type = request.getParameter(getTypeParameterName());
        IccLightCookieProvider cookieProvider = new IccLightCookieProvider();

        RsaLightInvocationHelper helper = new RsaLightInvocationHelper(host, port, readTimeout, connectTimeout,
                iContextProvider, cookieProvider);
        helper.setHttpValidationAdresses(null);
        helper.setSecurityTokenType(type);
        return helper;
    }

    /**
     * Le nom du parametre qui contient le HOST, par défaut, le parametre se nomme "HOST".
     *
     * @return parametre du HOST
     */
    public String getHostParameterName() {
        return hostParameterName;
    }

    /**
     * Le nom du parametre qui contient le HOST, par défaut, le parametre se nomme "HOST".
     *
     * @param hostParameterName nom du parametre du HOST
     */
    public void setHostParameterName(String hostParameterName) {
        this.hostParameterName = hostParameterName;
    }

    /**
     * Le nom du parametre qui contient le PORT, par défaut, le parametre se nomme "PORT".
     *
     * @return parametre du PORT
     */
    public String getPortParameterName() {
        return portParameterName;
    }

    /**
     * Le nom du parametre qui contient le PORT, par défaut, le parametre se nomme "PORT".
     *
     * @param portParameterName nom du parametre du PORT
     */
    public void setPortParameterName(String portParameterName) {
        this.portParameterName = portParameterName;
    }

    /**
     * Le nom du parametre qui contient le READ_TIMEOUT, par défaut, le parametre se nomme "READ_TIMEOUT".
     *
     * @return parametre du READ_TIMEOUT
     */
    public String getReadTimeoutParameterName() {
        return readTimeoutParameterName;
    }

    /**
     * Le nom du parametre qui contient le READ_TIMEOUT, par défaut, le parametre se nomme "READ_TIMEOUT".
     *
     * @param readTimeoutParameterName nom du parametre du READ_TIMEOUT
     */
    public void setReadTimeoutParameterName(String readTimeoutParameterName) {
        this.readTimeoutParameterName = readTimeoutParameterName;
    }

    /**
     * Le nom du parametre qui contient le CONNECT_TIMEOUT, par défaut, le parametre se nomme "CONNECT_TIMEOUT".
     *
     * @return parametre du CONNECT_TIMEOUT
     */
    public String getConnectTimeoutParameterName() {
        return connectTimeoutParameterName;
    }

    /**
     * Le nom du parametre qui contient le CONNECT_TIMEOUT, par défaut, le parametre se nomme "CONNECT_TIMEOUT".
     *
     * @param connectTimeoutParameterName nom du parametre du CONNECT_TIMEOUT
     */
    public void setConnectTimeoutParameterName(String connectTimeoutParameterName) {
        this.connectTimeoutParameterName = connectTimeoutParameterName;
    }

    /**
     * Le nom du parametre qui contient le APPLICATION_ID, par défaut, le parametre se nomme
     * "APPLICATION_ID".
     *
     * @return parametre du APPLICATION_ID
     */
    public String getApplicationIdParameterName() {
        return applicationIdParameterName;
    }

    /**
     * Le nom du parametre qui contient le APPLICATION_ID, par défaut, le parametre se nomme
     * "APPLICATION_ID".
     *
     * @param applicationIdParameterName nom du parametre du APPLICATION_ID
     */
    public void setApplicationIdParameterName(String applicationIdParameterName) {
        this.applicationIdParameterName = applicationIdParameterName;
    }

    /**
     * Le nom du parametre qui contient le TYPE du security token, par défaut, le parametre se nomme
     * "icc.invocationhelper.type".
     *
     * @return parametre TYPE du security token
     */
    public String getTypeParameterName() {
        return typeParameterName;
    }

    /**
     * Le nom du parametre qui contient le TYPE du security token, par défaut, le parametre se nomme
     * "icc.invocationhelper.type".
     *
     * @param typeParameterName nom du parametre du TYPE du security token
     */
    public void getTypeParameterName(String typeParameterName) {
        this.typeParameterName = typeParameterName;
    }
}
