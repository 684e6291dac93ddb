/*
 * Authenticates HTTP requests against RSA ICC when the parent filter yields no security token,
 * turning a user id and password from request parameters into a signed token that is also stored
 * in a SEC_TOKEN cookie. init reads init-params into fields through the setters, and doFilter
 * delegates to the parent while catching the private AutoLogonException that getSecurityToken
 * throws when there is neither a token nor a user id. Depending on autoLoginPage, that exception
 * becomes a SecurityException or a generated login page. The page is either an auto-posting form
 * to an external login URL or an inline form whose script encrypts the password with a challenge
 * key before posting back to the same URL. The inline form's hidden autoLoginPage=true field tells
 * the next getSecurityToken call that the password is already encrypted.
 */
package lu.jalvovo.rsa.icc.security.filter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lu.jalvovo.rsa.icc.exception.AuthenticationFailedException;
import lu.jalvovo.rsa.icc.invocation.cman.CmanException;
import lu.jalvovo.rsa.icc.invocation.facade.employee.EmployeeChallengeFacade;
import lu.jalvovo.rsa.icc.invocation.facade.employee.EmployeeValidationFacade;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeEmployeeRequest;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeEmployeeResponse;
import lu.jalvovo.rsa.icc.invocation.utils.ChallengeHelper;
import lu.jalvovo.rsa.icc.utils.J2eeHelper;
import lu.jalvovo.rsa.icc.utils.MiscHelper;

/**
 * This filter authenticate the user on RSA ICC
 * it accept the following init-param :<br/>
 *   - applicationId : the applicationId of RSA ICC<br/>
 *   - useridParameterName : the userid parameter name. (default USER_ID) <br/>
 *   - passwordParameterName : the password parameter name. (default PASSWORD) <br/>
 *   - passwordCrypted : send password in crypted or not. (default : true) <br/>
 *   - autoLoginPage : Display the login page automatically if set to true and if securityToken is missing. (default false) <br/>
 *   - urlLoginPage : the URL of the login page where your applicationId is send.
 */
public class IccAuthenticationFilter extends IccSecurityFilter {

    /** the default value for the configuration key : {@value} */
    public static final String URL_LOGIN_PAGE_DEFAULT = null;
    /** the default value for the configuration key : {@value} */
    public static final String APPLICATION_ID_DEFAULT = null;
    /** the default value for the configuration key : {@value} */
    public static final String DOMAIN_DEFAULT = null;
    
    /** the configuration USER_ID extra parameter name : {@value} */
    public static final String USERID_PARAMETER_NAME = "icc.security.filter.useridParameterName";
    /** the default value for the configuration key : {@value} */
    public static final String USERID_PARAMETER_NAME_DEFAULT = "USER_ID";

    /** the configuration PASSWORD extra parameter name : {@value} */
    public static final String PASSWORD_PARAMETER_NAME = "icc.security.filter.passwordParameterName";
    /** the default value for the configuration key : {@value} */
    public static final String PASSWORD_PARAMETER_NAME_DEFAULT = "PASSWORD";

    /** the configuration appId extra parameter name : {@value} */
    public static final String APPLICATION_ID = "icc.security.filter.applicationId";

    /** the configuration passwordCrypted extra parameter name : {@value} */
    public static final String PASSWORD_CRYPTED = "icc.security.filter.passwordCrypted";
    /** the default value for the configuration key : {@value} */
    public static final boolean PASSWORD_CRYPTED_DEFAULT = true;

    /** the configuration autoLoginPage extra parameter name : {@value} */
    public static final String AUTO_LOGIN_PAGE = "icc.security.filter.autoLoginPage";
    /** the default value for the configuration key : {@value} */
    public static final boolean AUTO_LOGIN_PAGE_DEFAULT = false;
    
    /** the configuration urlLoginPage extra parameter name : {@value} */
    public static final String URL_LOGIN_PAGE = "icc.security.filter.urlLoginPage";
    
    /** the configuration domain extra parameter name : {@value} */
    public static final String DOMAIN = "icc.security.filter.domain";
	
    /**
     * Fields start at their defaults, so a filter configured only through setters still has
     * parameter names; init overwrites all seven fields.
     */
    private String userIdParameterName = USERID_PARAMETER_NAME_DEFAULT;
    private String passwordParameterName = PASSWORD_PARAMETER_NAME_DEFAULT;
    /**
     * applicationId, urlLoginPage and domain default to null. A null urlLoginPage selects the
     * inline form in autoLoginPage, and a null domain leaves the server name untouched in
     * getInitialUrl.
     */
    private String applicationId = APPLICATION_ID_DEFAULT;
    /**
     * When true, the password parameter is sent to validation exactly as received; when false,
     * getSecurityToken encrypts it on the server unless the request came from the inline form.
     */
    private boolean passwordCrypted = PASSWORD_CRYPTED_DEFAULT;
    private boolean autoLoginPage = AUTO_LOGIN_PAGE_DEFAULT;
    private String urlLoginPage = URL_LOGIN_PAGE_DEFAULT;
    private String domain = DOMAIN_DEFAULT;
    
    /**
     * init stores every parsed value through these setters, so a subclass overriding a setter also
     * sees the configured values.
     */
    public String getUserIdParameterName() {
        return userIdParameterName;
    }
    public void setUserIdParameterName(String userIdParameterName) {
        this.userIdParameterName = userIdParameterName;
    }
    public String getPasswordParameterName() {
        return passwordParameterName;
    }
    public void setPasswordParameterName(String passwordParameterName) {
        this.passwordParameterName = passwordParameterName;
    }
    public String getApplicationId() {
        return applicationId;
    }
    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }
    public boolean isPasswordCrypted() {
        return passwordCrypted;
    }
    public void setPasswordCrypted(boolean passwordCrypted) {
        this.passwordCrypted = passwordCrypted;
    }
    public boolean isAutoLoginPage() {
        return autoLoginPage;
    }
    public void setAutoLoginPage(boolean autoLoginPage) {
        this.autoLoginPage = autoLoginPage;
    }
    public String getUrlLoginPage() {
        return urlLoginPage;
    }
    public void setUrlLoginPage(String urlLoginPage) {
        this.urlLoginPage = urlLoginPage;
    }
    public String getDomain() {
    	return domain;
    }
    public void setDomain(String domain) {
    	this.domain = domain;
    }
    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        // loading super configuration
        super.init(filterConfig);
        // loading own configuration
        String userIdParameterName = filterConfig.getInitParameter(USERID_PARAMETER_NAME);
        // A string parameter falls back to its default only when it is absent. An empty value is
        // kept, so an empty useridParameterName makes getSecurityToken look up a parameter named
        // "".
        if (userIdParameterName == null) {
            userIdParameterName = USERID_PARAMETER_NAME_DEFAULT;
        }
        String passwordParameterName = filterConfig.getInitParameter(PASSWORD_PARAMETER_NAME);
        if (passwordParameterName == null) {
            passwordParameterName = PASSWORD_PARAMETER_NAME_DEFAULT;
        }
        String applicationId = filterConfig.getInitParameter(APPLICATION_ID);
        if (applicationId == null) {
            applicationId = APPLICATION_ID_DEFAULT;
        }
        String passwordCrypted = filterConfig.getInitParameter(PASSWORD_CRYPTED);
        boolean bPasswordCrypted;
        if (passwordCrypted == null) {
            bPasswordCrypted = PASSWORD_CRYPTED_DEFAULT;
        } else {
            // Boolean.parseBoolean returns true only for "true", ignoring case, so a value such as
            // "yes" or "1" gives false rather than the default.
            bPasswordCrypted = Boolean.parseBoolean(passwordCrypted);
        }
        String autoLoginPage = filterConfig.getInitParameter(AUTO_LOGIN_PAGE);
        boolean bAutoLoginPage;
        if (autoLoginPage == null) {
            bAutoLoginPage = AUTO_LOGIN_PAGE_DEFAULT;
        } else {
            bAutoLoginPage = Boolean.parseBoolean(autoLoginPage);
        }
        String urlLoginPage = filterConfig.getInitParameter(URL_LOGIN_PAGE);
        if (urlLoginPage == null) {
            urlLoginPage = URL_LOGIN_PAGE_DEFAULT;
        }
        String domain = filterConfig.getInitParameter(DOMAIN);
        if (domain == null) {
            domain = DOMAIN_DEFAULT;
        }
        // Values are assigned only after every parameter has been read and after super.init, so
        // the parent's configuration is always loaded first.
        setUserIdParameterName(userIdParameterName);
        setPasswordParameterName(passwordParameterName);
        setApplicationId(applicationId);
        setPasswordCrypted(bPasswordCrypted);
        setAutoLoginPage(bAutoLoginPage);
        setUrlLoginPage(urlLoginPage);
        setDomain(domain);
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response,FilterChain chain) throws IOException, ServletException {
        try {
            // AutoLogonException from getSecurityToken reaches this catch only if it propagates
            // out of the parent's doFilter. Other runtime exceptions, including the
            // SecurityExceptions built in getSecurityToken, pass through unchanged.
            super.doFilter(request, response, chain);
        } catch (AutoLogonException auto) {
        	if (!isAutoLoginPage()) {
        		log("No AutoLogon allowed.",auto);
        		// AutoLogonException carries no message, so getMessage returns null and the
        		// resulting text is "No SecurityToken. null".
        		throw new SecurityException("No SecurityToken. "+auto.getMessage());
        	} else {
            // Here the response receives a login page instead of continuing the chain; the user's
            // submission then arrives as a new request.
            autoLoginPage(request,response);
        	}
        }
    }
    
    @Override
    protected String getSecurityToken(HttpServletRequest request, HttpServletResponse response) {
        // The request's credentials are used only when the parent yields no token. An existing
        // token skips everything below, and no cookie is set.
        String securityToken = super.getSecurityToken(request, response);
        if (securityToken == null) {
            String userId = request.getParameter(getUserIdParameterName());
            if (userId == null) {
                // A missing user id parameter, as opposed to a wrong one, is the signal that no
                // login was attempted; doFilter turns it into the login page or an error.
                throw new AutoLogonException();
            }
            // The password may be null when its parameter is absent; it is passed on without a
            // check.
            String password = request.getParameter(getPasswordParameterName());
            String applicationId = getApplicationId();
            // ip and hostname describe the machine running this filter, not the client.
            String ip = MiscHelper.getInstance().getLocalHostIp();
            String hostname = MiscHelper.getInstance().getLocalHostName();
            ChallengeEmployeeResponse challengeResponse = null;
            try {
                // The server encrypts the password only when passwordCrypted is false and the
                // request lacks autoLoginPage=true. Example: with passwordCrypted=false and no
                // autoLoginPage parameter, a challenge is fetched and the password is encrypted.
                // When the inline form posts autoLoginPage=true with its script-encrypted
                // password, the else branch runs even though passwordCrypted is false.
                if (!Boolean.parseBoolean(request.getParameter("autoLoginPage")) && !isPasswordCrypted()) {
                    // password need to be encrypted
                    EmployeeChallengeFacade facade = getIccInvocationHelper().getFacade(EmployeeChallengeFacade.class);
                    // The challenge supplies the public key and timestamp salt for this user and
                    // application, and both go into adaptChallengeEmployeeResponse together with
                    // the raw password.
                    ChallengeEmployeeRequest challenge = facade.retrieveEmployeeChallenge(userId, applicationId);
                    // crypt password
                    challengeResponse = ChallengeHelper.getInstance().adaptChallengeEmployeeResponse(challenge.getRSAPublicKey(null), null, userId, password, challenge.getTimestampSalt(), applicationId, ip, hostname, null);
                } else {
                    // The password is forwarded exactly as received, which matches the already
                    // encrypted value that the inline form posts.
                    challengeResponse = new ChallengeEmployeeResponse(userId, password, null, applicationId, ip, hostname, null);
                }
                EmployeeValidationFacade facade = getIccInvocationHelper().getFacade(EmployeeValidationFacade.class);
                // The returned token is both this method's result and the cookie value. The cookie
                // is added with the request's context path and -1 as arguments.
                securityToken = facade.signCredentialsWithLdapMapping(MiscHelper.getInstance().getLocalHostIp(), userId, false, challengeResponse);
                J2eeHelper.getInstance().addCookie(response, "SEC_TOKEN", securityToken, request.getContextPath(), -1);
            } catch (AuthenticationFailedException e) {
                // Both failure kinds are logged and rethrown as SecurityException. doFilter does
                // not catch SecurityException, so it escapes the filter.
                log("Error occured while validating the usr/pwd.",e);
                throw new SecurityException("Error occured while validating the usr/pwd. "+e.getMessage());
            } catch (CmanException e) {
                log("Error occured while uncrypt the pwd.",e);
                throw new SecurityException("Error occured while uncrypt the pwd. "+e.getMessage());
            }
        }
        return securityToken;
    }

    /**
     * Display the login page automatically.
     * @param request the HttpServletRequest
     * @param response the HttpServletResponse
     * @throws IOException
     */
    protected void autoLoginPage(ServletRequest request,ServletResponse response) throws IOException {
        // The casts assume HTTP; a request or response of any other type raises
        // ClassCastException.
        HttpServletRequest httpServletRequest = (HttpServletRequest) request;
        HttpServletResponse httpServletResponse = (HttpServletResponse) response;
        // A configured external URL takes precedence. That page posts no credentials, only the
        // return address and the application id.
        if (getUrlLoginPage() != null) {
            // use the url
            response.setContentType("text/html");
            ServletOutputStream out = httpServletResponse.getOutputStream();
            out.println("<!DOCTYPE html PUBLIC '-//W3C//DTD HTML 4.01 Transitional//EN' 'http://www.w3.org/TR/html4/loose.dtd'>");
            out.println("<html>");
            out.println("<head>");
            out.println("  <meta http-equiv='Content-Type' content='text/html; charset=ISO-8859-1'>");
            out.println("  <title>IccAuthenticationFilter</title>");
            out.println("</head>");
            // onload submits the form at once, so the browser moves on to the login URL without
            // any user action.
            out.println("<body onload='javascript:document.myform.submit();'>");
            out.println("  <form  id='myform' name='myform' action='"+getUrlLoginPage()+"' method='post'>");
            // redirect carries this request's full URL so the login page can send the user back.
            // It is escaped because it holds request-derived host, path and query text, while
            // urlLoginPage and applicationId come from configuration and are written as they are.
            out.println("  <input type='hidden' id='redirect' name='redirect'/ value='"+escapeHtml(getInitialUrl(httpServletRequest))+"'>");
            out.println("  <input type='hidden' id='appName' name='appName'/ value='"+getApplicationId()+"'>");
            out.println("  </form>");
            out.println("</body>");
            out.println("</html>");
        } else {
            // display a simple form
            response.setContentType("text/html");
            ServletOutputStream out = httpServletResponse.getOutputStream();
            out.println("<!DOCTYPE html PUBLIC '-//W3C//DTD HTML 4.01 Transitional//EN' 'http://www.w3.org/TR/html4/loose.dtd'>");
            out.println("<html>");
            out.println("<head>");
            out.println("  <meta http-equiv='Content-Type' content='text/html; charset=ISO-8859-1'>");
            out.println("  <title>IccAuthenticationFilter</title>");
            // The three scripts are inlined from the classpath. submitMyForm calls
            // toEncryptedEmployeeCredentials, which is not defined in the page text written here,
            // so it has to come from one of these embedded scripts.
            embededJavascript("META-INF/IsiClientConnector/js/cmanIsi.js", out);
            embededJavascript("META-INF/IsiClientConnector/js/encode.js", out);
            embededJavascript("META-INF/IsiClientConnector/js/rsa.js", out);
            out.println("  <script type='text/javascript'>");
            out.println("  function submitMyForm() {");
            out.println("  \t");
            ChallengeEmployeeRequest challenge;
            try {
                EmployeeChallengeFacade facade = getIccInvocationHelper().getFacade(EmployeeChallengeFacade.class);
                // The challenge is fetched when the page is rendered, before anything is typed,
                // using the fixed user id "userId". Its key and salt are written into the page, so
                // the browser encrypts with render-time values.
                challenge = facade.retrieveEmployeeChallenge("userId", getApplicationId());
            } catch (AuthenticationFailedException e) {
                log("Error occured while retrieving the private key",e);
                // A failure here throws after the page head and scripts have already been written
                // to the output stream.
                throw new SecurityException("Error occured while retrieving the private key : "+e.getMessage());
            }
            // The modulus and exponent are written as Base64 of their byte arrays, and the salt is
            // inserted verbatim, inside single-quoted JavaScript strings.
            out.println("  \tvar encrypted = toEncryptedEmployeeCredentials('"+MiscHelper.getInstance().encodeB64(challenge.getPublicModulus().toByteArray())+"','"+MiscHelper.getInstance().encodeB64(challenge.getPublicExponent().toByteArray())+"',document.myform.diplayedPassword.value,'"+challenge.getTimestampSalt()+"');");
            // The visible diplayedPassword field is cleared before submit, and getSecurityToken
            // never reads it. Only the encrypted value travels, in the hidden field named by
            // passwordParameterName.
            out.println("  \tdocument.myform.diplayedPassword.value = '';");
            out.println("  \tdocument.myform."+getPasswordParameterName()+".value = encrypted;");
            out.println("  \t");
            out.println("  \tdocument.myform.submit();");
            out.println("  }");
            out.println("  </script>");
            out.println("\t<style>");
            out.println("\t\tbody, html {");
            out.println("\t\t\tfont-family:\"Verdana\", Verdana, sans-serif;");
            out.println("    \t\tmargin: 0;");
            out.println("    \t\twidth: 100%;");
            out.println("    \t\theight: 100%;");
            out.println("\t\t}");
            out.println("\t\tdiv.row ");
            out.println("\t\t{");
            out.println("\t\t\tclear: both;");
            out.println("\t\t\tpadding-top: 10px;");
            out.println("\t\t}");
            out.println("\t\tdiv.row span.label {");
            out.println(" \t\t\tfloat: left;");
            out.println(" \t\t\twidth: 140px;");
            out.println("\t\t\tpadding-right: 10px;");
            out.println(" \t\t\ttext-align: right;");
            out.println(" \t\t}");
            out.println("\t\tdiv.row span.formw {");
            out.println("\t\t\tfloat: right;");
            out.println(" \t\t\twidth: 200px;");
            out.println("\t\t\ttext-align: left;");
            out.println(" \t\t}");
            out.println("\t\t.logo {");
            out.println("\t\t\tposition:relative;");
            out.println(" \t\t\ttop: -60px;");
            out.println(" \t\t\tleft: -5px;");
            out.println(" \t\t}");
            out.println("\t\timg#bg {");
            out.println("\t\t\tposition: absolute;");
            out.println(" \t\t\twidth: 100%;");
            out.println(" \t\t\theight: 100%;");
            out.println(" \t\t}");
            out.println("\t\t#mysubmit {");
            out.println("\t\t\tfont-family:\"Verdana\", Verdana, sans-serif;");
            out.println("\t\t\tfont-size: 15px;");
            out.println("\t\t\tpadding: 0 20px;");
            out.println(" \t\t}");
            out.println("\t\t.letterpress {");
            out.println("\t\t\topacity: 0.3;");
            out.println(" \t\t\ttext-shadow: -1px -1px 1px #fff, 1px 1px 1px #000;");
            out.println(" \t\t\tcolor: #FFF;");
            out.println(" \t\t\tfont: 40px 'Museo700';");
            out.println(" \t\t}");
            out.println("\t</style>");
            out.println("</head>");
            out.println("<body>");
            // Images are inlined as Base64 data URIs produced by getImage, so the page needs no
            // further requests to this filter.
            out.println("  \t<img id=\"bg\" src=\"data:image/png;base64,"+getImage("green-design.jpg")+"\" alt=\"green-design.png\" />");
            out.println("<div style='width:30%;");
            out.println("\t\t\tpadding: 30px 10px 20px 10px;");
            out.println("\t\t\tborder-radius: 10px;");
            out.println("\t\t\t-moz-border-radius: 10px;");
            out.println("\t\t\t-webkit-border-radius: 10px;");
            out.println("\t\t\tborder:2px solid #007b54;");
            out.println("\t\t\tposition: relative;");
            out.println("\t\t\ttop: 10%;");
            out.println("\t\t\tmargin: auto;'>");
            // The form posts back to the current URL, so the credentials reach this same filter on
            // the next request, where getSecurityToken reads them.
            out.println("  <form  id='myform' name='myform' action='"+escapeHtml(getInitialUrl(httpServletRequest))+"' method='post'>");
            // getSecurityToken checks this field to skip server-side encryption of the already
            // encrypted password.
            out.println("  <input type='hidden' id='autoLoginPage' name='autoLoginPage'/ value='true'>");
            out.println("  \t<div style=\"height: 10px\">");
            out.println("  \t\t<img src=\"data:image/png;base64,"+getImage("bnp.png")+"\" alt='bnp.png' class=\"logo\"/>");
            out.println(" \t</div>");
            out.println("  \t<div class='row'>");
            out.println("\t\t<span class='label'>Identifiant :</span>");
            // The user id input uses the configured parameter name, which is the name
            // getSecurityToken reads.
            out.println(" \t\t<span class='formw'><input type='text' id='"+getUserIdParameterName()+"' name='"+getUserIdParameterName()+"'/></span>");
            out.println(" \t</div>");
            out.println("  \t<div class='row'>");
            out.println("\t\t<span class='label'>Mot de passe :</span>");
            out.println(" \t\t<span class='formw'><input type='password' id='diplayedPassword' name='diplayedPassword'/></span>");
            out.println(" \t</div>");
            out.println("\t<div class='row' style='text-align: center; padding-top: 20px;'");
            // This is a plain button rather than a submit input, so clicking it posts the form
            // only through submitMyForm, after encryption.
            out.println("\t\t<span style=' width: 100px;'><input type='button' id='mysubmit' value='Valider' onclick='javascript:submitMyForm();'/></span>");
            out.println("  </div>");
            // This hidden field is filled by submitMyForm and is named so that getSecurityToken
            // reads it as the password.
            out.println("  <input type='hidden' id='"+getPasswordParameterName()+"' name='"+getPasswordParameterName()+"'/></td></tr>");
            out.println("  </form>");
            out.println("  </div>");
            out.println("  <div style=\"position: absolute; bottom:10px; right:30px;\">");
            out.println("\t\t<span class='letterpress'>Powered by RSA-ICC</span>");
            out.println("  </div>");
            out.println("</body>");
            out.println("</html>");
        }
        
    }

    private String getImage(String imageName) {
    	// Uses this class's loader, whereas embededJavascript uses the thread context loader, so
    	// the two kinds of resource may resolve from different places.
    	try (InputStream inputStream = this.getClass().getClassLoader().getResourceAsStream(imageName)) {
    		
    		ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
    		byte[] buffer = new byte[1024];
    		int read;
    	  	// Reads in 1024-byte chunks until end of stream and Base64-encodes the whole content.
    	  	// An IOException yields null, which string concatenation writes into the src as
    	  	// "null".
    	  	while ((read = inputStream.read(buffer)) != -1) {
    	   		byteOutStream.write(buffer, 0, read);
    	  	}
    	  	byte[] buffer2 = byteOutStream.toByteArray();
    	  	String encoded = MiscHelper.getInstance().encodeB64(buffer2);
    	  	return encoded;
    	 }catch(IOException ex) {
    		 return null;
    	 }
	}
	/**
     * Return the initial URL using to fetch this page. this url is add PROTOCOL + DOMAIN + URI_REQUEST + PARAMETER.
     * @param request the HttpServletRequest.
     * @return the initial URL using to fetch this page.
     */
	private String getInitialUrl(HttpServletRequest request) {
		StringBuilder url = new StringBuilder();
		url.append(request.getScheme());
		url.append("://");
		url.append(request.getServerName());
        if (getDomain() != null) {
            // The domain is appended only when the host does not already end with it, which avoids
            // a doubled suffix. No separator is added, so the configured value has to carry its
            // own leading dot.
            if (!request.getServerName().endsWith(getDomain())) {
                url.append(getDomain());
            }
        }
		url.append(':');
		url.append(request.getServerPort());
		url.append(request.getRequestURI());
		String queryString = request.getQueryString();
		// A null or blank query is dropped, so the URL never ends with a bare '?'.
		if (queryString != null && queryString.trim().length() > 0) {
			url.append('?');
			url.append(queryString);
		}
		return url.toString();
	}
    /**
     * Escapes a request-derived value before writing it into an HTML attribute.
     * @param value the raw value
     * @return the escaped value, or null if value is null
     */
    private static String escapeHtml(String value) {
        // null passes through unchanged; getInitialUrl, the only value escaped here, never returns
        // null.
        if (value == null) {
            return null;
        }
        StringBuilder escaped = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            // Both quote characters are escaped because the pages use single-quoted attributes.
            // For example, a'b<c becomes a&#39;b&lt;c.
            switch (c) {
                case '&':
                    escaped.append("&amp;");
                    break;
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                case '\'':
                    escaped.append("&#39;");
                    break;
                default:
                    escaped.append(c);
            }
        }
        return escaped.toString();
    }
    /**
     * Embeded the javascript file into html
     * @param jsLocation the javascript file path
     * @param out the servlet output
     * @throws IOException
     */
    private void embededJavascript(String jsLocation,ServletOutputStream out) throws IOException {
        out.println("  <script language='Javascript'>");
        out.println("  // embeded :"+jsLocation);
        // A missing resource does not fail the page; a placeholder JavaScript comment is written
        // in its place.
        InputStream stream = Thread.currentThread().getContextClassLoader().getResourceAsStream(jsLocation);
        if (stream != null){
            try {
                // The stream is read one byte at a time and each byte is printed as one char, so
                // bytes 0 to 255 reach the client unchanged under the page's ISO-8859-1
                // declaration.
                int value = stream.read();
                while(value != -1) {
                    out.print((char) value);
                    value = stream.read();
                }
                out.println();
            } finally {
                // The finally block closes the stream even when writing to the response fails.
                stream.close();
            }
        } else {
            out.println("  //InputStream is null");
        }
        out.println("  </script>");
    }

    // inner classes
    /**
     * Used to throw an AutoLogonException
     */
    private static final class AutoLogonException extends RuntimeException {
        /**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 5758026861986594990L;
    }
}
