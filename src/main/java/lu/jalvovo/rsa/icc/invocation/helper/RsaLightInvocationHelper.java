/*
 * Builds client-side proxies for remote AccessValidator services. Each proxy's URL is the scheme,
 * the address, "/AccessValidator/remoting/", the interface's simple name and an optional
 * "?"-prefixed context string, and calls go through an IContextInvocationHandler. Generic facades
 * from getFacade are built once per interface class and kept for the helper's lifetime. The two
 * security-token facades are cached separately and depend on the token type and on an optional map
 * of HTTP validation addresses. Both setters discard those two cached facades, so the next getter
 * call rebuilds them.
 */
package lu.jalvovo.rsa.icc.invocation.helper;

import com.fortis.rsa.integration.light.client.CookieProvider;
import com.fortis.rsa.integration.light.client.LightProxyFactory;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import lu.jalvovo.rsa.icc.invocation.facade.application.ApplicationProfileFacade;
import lu.jalvovo.rsa.icc.invocation.facade.application.ApplicationValidationFacade;
import lu.jalvovo.rsa.icc.invocation.facade.customer.CustomerAssignationFacade;
import lu.jalvovo.rsa.icc.invocation.facade.customer.CustomerChallengeFacade;
import lu.jalvovo.rsa.icc.invocation.facade.customer.CustomerProfileFacade;
import lu.jalvovo.rsa.icc.invocation.facade.customer.CustomerValidationFacade;
import lu.jalvovo.rsa.icc.invocation.facade.employee.EmployeeChallengeFacade;
import lu.jalvovo.rsa.icc.invocation.facade.employee.EmployeeProfileFacade;
import lu.jalvovo.rsa.icc.invocation.facade.employee.EmployeeValidationFacade;
import lu.jalvovo.rsa.icc.invocation.facade.lrs.LuxTrustRegistrationServiceFacade;
import lu.jalvovo.rsa.icc.invocation.facade.ltas.LuxTrustAuthenticationServiceFacade;
import lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenProfileFacade;
import lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenProfileImpl;
import lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenType;
import lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenValidationFacade;
import lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenValidationImpl;
import lu.jalvovo.rsa.icc.security.icontext.IContextInvocationHandler;
import lu.jalvovo.rsa.icc.security.icontext.IContextProvider;

public class RsaLightInvocationHelper implements IccInvocationHelper {

    /**
     * When non-null, the token getters build one plain-HTTP proxy per entry instead of a single
     * proxy on host:port; null selects the single-proxy path.
     */
    private Map<String, String> httpValidationAdresses;
    /**
     * Default token type, which is also restored when setSecurityTokenType receives null.
     */
    private SecurityTokenType securityTokenType = SecurityTokenType.SECURITY;
    /**
     * Proxies from getFacade, keyed by interface class. This map is never cleared, so later
     * changes to the token type or the address map do not affect it.
     */
    private final Map<Class<?>, Object> generics = new HashMap<Class<?>, Object>();
    /**
     * Built lazily; both setters reset it and the profile facade below to null so the next getter
     * call rebuilds them.
     */
    private SecurityTokenValidationFacade securityTokenValidationFacade = null;
    private SecurityTokenProfileFacade securityTokenProfileFacade = null;
    private final String host;
    private final int port;
    private final int readTimeout;
    private final int connectTimeout;
    private final boolean https;
    private final SSLSocketFactory usedSSLSocketFactory;
    private final IContextProvider iContextProvider;
    private final CookieProvider cookieProvider;

    /**
     * Plain-HTTP variant: no SSL socket factory is kept.
     */
    public RsaLightInvocationHelper(String host, int port, int readTimeout, int connectTimeout,
                                    IContextProvider iContextProvider,
                                    CookieProvider cookieProvider) {
        this.host = host;
        this.port = port;
        this.readTimeout = readTimeout;
        this.connectTimeout = connectTimeout;
        this.https = false;
        this.usedSSLSocketFactory = null;
        this.iContextProvider = iContextProvider;
        this.cookieProvider = cookieProvider;
    }

    /**
     * HTTPS variant: the given socket factory is handed to every handler built by
     * makeFacade(Class).
     */
    public RsaLightInvocationHelper(String host, int port, int readTimeout, int connectTimeout,
                                    SSLSocketFactory usedSSLSocketFactory,
                                    IContextProvider iContextProvider,
                                    CookieProvider cookieProvider) {
        this.host = host;
        this.port = port;
        this.readTimeout = readTimeout;
        this.connectTimeout = connectTimeout;
        this.https = true;
        this.usedSSLSocketFactory = usedSSLSocketFactory;
        this.iContextProvider = iContextProvider;
        this.cookieProvider = cookieProvider;
    }

    private <T> T makeFacade(Class<T> facadeClass,
                             boolean https,
                             String address,
                             int readTimeout,
                             int connectTimeout,
                             SSLSocketFactory sslSocketFactory,
                             IContextProvider iContextProvider,
                             CookieProvider cookieProvider) {
        // The context is read once, when the proxy is built, and frozen into the URL string. A
        // proxy cached afterwards keeps that query even if the provider's current context changes.
        String iContext = "";
        if ((iContextProvider != null) && (iContextProvider.getCurrentIContext() != null)) {
            iContext = "?" + iContextProvider.getCurrentIContext().toString();
        }
        StringBuilder urlText = new StringBuilder()
                .append((https ? "https://" : "http://"))
                .append(address)
                .append("/AccessValidator/remoting/")
                .append(facadeClass.getSimpleName())
                .append(iContext);
        IContextInvocationHandler iContextInvocationHandler =
                new IContextInvocationHandler(urlText.toString(), readTimeout,
                        connectTimeout, sslSocketFactory, iContextProvider);
        // The cookie provider is attached after construction because the handler constructor does
        // not take it.
        iContextInvocationHandler.setCookieProvider(cookieProvider);
        // Unchecked cast: the proxy is assumed to implement facadeClass.
        return (T) LightProxyFactory.createProxy(facadeClass, iContextInvocationHandler);

    }

    /**
     * The address comes from the constructor's host and port, e.g. "srv" and 8443 give "srv:8443".
     * The scheme and socket factory are also the constructor's.
     */
    protected <T> T makeFacade(Class<T> facadeClass) {
        String address = host + ":" + port;
        return makeFacade(facadeClass, https, address, readTimeout, connectTimeout,
                usedSSLSocketFactory, iContextProvider, cookieProvider);
    }

    /**
     * Clearing both token facades makes the new map take effect on the next getter call; passing
     * null returns to a single proxy on host:port.
     */
    public void setHttpValidationAdresses(Map<String, String> httpValidationAdresses) {
        securityTokenValidationFacade = null;
        securityTokenProfileFacade = null;
        this.httpValidationAdresses = httpValidationAdresses;
    }

    /**
     * The text is mapped through SecurityTokenType.valueFrom, and the overload below turns a null
     * result into SECURITY.
     */
    public void setSecurityTokenType(String securityTokenTypeText) {
        this.setSecurityTokenType(SecurityTokenType.valueFrom(securityTokenTypeText));
    }

    public void setSecurityTokenType(SecurityTokenType securityTokenType) {
        securityTokenValidationFacade = null;
        securityTokenProfileFacade = null;
        if (securityTokenType == null) {
            this.securityTokenType = SecurityTokenType.SECURITY;
        } else {
            this.securityTokenType = securityTokenType;
        }
    }

    private <T> T makeHttpFacade(Class<T> facadeClass, String address) {
        return makeFacade(facadeClass, false, address, readTimeout, connectTimeout,
                null, iContextProvider, cookieProvider);
    }

    /**
     * The first call for a class builds the proxy through makeFacade(Class), and later calls
     * return the same instance.
     */
    @Override
    public <F> F getFacade(Class<F> facadeClass) {
        F facade = (F) generics.get(facadeClass);
        if (facade == null) {
            facade = makeFacade(facadeClass);
            generics.put(facadeClass, facade);
        }
        return facade;
    }


    @Override
    public SecurityTokenValidationFacade getSecurityTokenValidationFacade() {
        // The remote interface is chosen by the token type, so changing the type changes which
        // remote service is called.
        if (securityTokenValidationFacade == null) {
            if (httpValidationAdresses == null) {
                securityTokenValidationFacade = makeFacade(securityTokenType.getSecurityTokenValidationFacade());
            } else {
                // Each map entry becomes an HTTP proxy stored under the entry's key and handed to
                // SecurityTokenValidationImpl. An empty map yields an implementation holding an
                // empty map.
                SecurityTokenValidationImpl attactedSecurityTokenValidationFacadeImpl = new SecurityTokenValidationImpl();
                Map<String, SecurityTokenValidationFacade> attachedSecurityTokenValidationFacade = new HashMap<String, SecurityTokenValidationFacade>();
                for (Map.Entry<String, String> entry : httpValidationAdresses.entrySet())
                    attachedSecurityTokenValidationFacade.put(entry.getKey(),
                            makeHttpFacade(securityTokenType.getSecurityTokenValidationFacade(), entry.getValue()));
                attactedSecurityTokenValidationFacadeImpl.setOffshoreDomain(attachedSecurityTokenValidationFacade);
                securityTokenValidationFacade = attactedSecurityTokenValidationFacadeImpl;

            }
        }
        return securityTokenValidationFacade;
    }

    @Override
    public SecurityTokenProfileFacade getSecurityTokenProfileFacade() {
        if (securityTokenProfileFacade == null) {
            if (httpValidationAdresses == null) {
                securityTokenProfileFacade = makeFacade(securityTokenType.getSecurityTokenProfileFacade());
            } else {
                SecurityTokenProfileImpl attactedSecurityTokenProfileFacadeImpl = new SecurityTokenProfileImpl();
                Map<String, SecurityTokenProfileFacade> attactedSecurityTokenProfileFacade = new HashMap<String, SecurityTokenProfileFacade>();
                // Same construction as the validation facade, iterating keys and looking up each
                // address.
                for (String address : httpValidationAdresses.keySet()) {
                    String link = httpValidationAdresses.get(address);
                    attactedSecurityTokenProfileFacade.put(address,
                            makeHttpFacade(securityTokenType.getSecurityTokenProfileFacade(), link));
                }
                attactedSecurityTokenProfileFacadeImpl.setOffshoreDomain(attactedSecurityTokenProfileFacade);
                securityTokenProfileFacade = attactedSecurityTokenProfileFacadeImpl;
            }
        }
        return securityTokenProfileFacade;
    }

    /**
     * Each deprecated shortcut below delegates to getFacade and therefore shares its per-class
     * cache.
     */
    @Deprecated
    public CustomerProfileFacade getCustomerProfileFacade() {
        return getFacade(CustomerProfileFacade.class);
    }

    @Deprecated
    public CustomerChallengeFacade getCustomerChallengeFacade() {
        return getFacade(CustomerChallengeFacade.class);
    }

    @Deprecated
    public CustomerAssignationFacade getCustomerAssignationFacade() {
        return getFacade(CustomerAssignationFacade.class);
    }

    @Deprecated
    public CustomerValidationFacade getCustomerValidationFacade() {
        return getFacade(CustomerValidationFacade.class);
    }

    @Deprecated
    public EmployeeChallengeFacade getEmployeeChallengeFacade() {
        return getFacade(EmployeeChallengeFacade.class);
    }

    @Deprecated
    public EmployeeValidationFacade getEmployeeValidationFacade() {
        return getFacade(EmployeeValidationFacade.class);
    }

    @Deprecated
    public EmployeeProfileFacade getEmployeeProfileFacade() {
        return getFacade(EmployeeProfileFacade.class);
    }

    @Deprecated
    public ApplicationProfileFacade getApplicationProfileFacade() {
        return getFacade(ApplicationProfileFacade.class);
    }

    @Deprecated
    public ApplicationValidationFacade getApplicationValidationFacade() {
        return getFacade(ApplicationValidationFacade.class);
    }

    @Deprecated
    public LuxTrustAuthenticationServiceFacade getLuxTrustAuthenticationServiceFacade() {
        return getFacade(LuxTrustAuthenticationServiceFacade.class);
    }

    @Deprecated
    public LuxTrustRegistrationServiceFacade getLuxTrustRegistrationServiceFacade() {
        return getFacade(LuxTrustRegistrationServiceFacade.class);
    }
}
