package lu.cyvanex.spm.data.utils.network;

import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

/**
 * RestTemplate of the RestService calls: plain HttpURLConnection requests (RestService reads the
 * factory back as a SimpleClientHttpRequestFactory) with the given connect and read timeout.
 * Like the factory, it follows redirects for GET only, so a POST answered by a redirect (e.g.
 * the .auth logins) reaches the caller as its 302. RestService adds the message converters and
 * the cookie headers.
 */
public class SPMRestTemplate extends RestTemplate {

    public SPMRestTemplate(int timeOutMilliSeconds) {
        this(new SimpleClientHttpRequestFactory(), timeOutMilliSeconds);
    }

    protected SPMRestTemplate(SimpleClientHttpRequestFactory requestFactory, int timeOutMilliSeconds) {
        super(requestFactory);
        requestFactory.setConnectTimeout(timeOutMilliSeconds);
        requestFactory.setReadTimeout(timeOutMilliSeconds);
    }
}
