package lu.cyvanex.spm.data.utils.network;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

/**
 * SPMRestTemplate that never follows a redirect, GET included: the redirect itself (status and
 * Location) is handed to the caller.
 */
public class SPMRestTemplateWithoutFollowRedirect extends SPMRestTemplate {

    public SPMRestTemplateWithoutFollowRedirect(int timeOutMilliSeconds) {
        super(new NoRedirectRequestFactory(), timeOutMilliSeconds);
    }

    private static class NoRedirectRequestFactory extends SimpleClientHttpRequestFactory {
        @Override
        protected void prepareConnection(HttpURLConnection connection, String httpMethod) throws IOException {
            super.prepareConnection(connection, httpMethod);
            connection.setInstanceFollowRedirects(false);
        }
    }
}
