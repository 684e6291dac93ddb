/*
 * Spring request factory whose connections do not follow HTTP redirects, so a 3xx response reaches
 * the caller unchanged. All other connection setup comes from the parent.
 */
package lu.cyvanex.spm.data.services;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

public class SPMSimpleClientHttpRequestFactory extends SimpleClientHttpRequestFactory
{
    @Override
    protected void prepareConnection(HttpURLConnection connection, String httpMethod)
            throws IOException {
        super.prepareConnection(connection, httpMethod);
        connection.setInstanceFollowRedirects(false);
    }
}
