/*
 * Carries one server reply as a generic holder: the status code, an optional SPMServerError, the
 * decoded body of type T and the HTTP headers, each readable and settable through accessors.
 * Jackson can build it through the no-argument constructor and skips JSON properties the class
 * does not declare. equals and hashCode use only the status code, the error and the body, so two
 * responses that differ only in headers are equal. getLocation reads the Location header out of
 * the stored headers.
 */
package lu.cyvanex.spm.data.utils.network.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lu.cyvanex.spm.data.utils.network.errors.SPMServerError;

import org.springframework.http.HttpHeaders;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMServerResponse<T> {

    private HttpHeaders headers;
    private int statusCode;
    private SPMServerError serverError;
    private T object;

    public SPMServerResponse() {
    }

    public SPMServerResponse(int statusCode) {
        this.statusCode = statusCode;
    }

    public SPMServerResponse(T object) {
        this.object = object;
    }

    public SPMServerResponse(int statusCode, String errorMessage) {
        this.statusCode = statusCode;
        this.serverError = new SPMServerError(errorMessage);
    }

    @Override
    public String toString() {
        return "SPMServerResponse{" +
                "statusCode=" + statusCode +
                ", serverError=" + serverError +
                ", objectString='" + (object == null ? "null" : object.toString()) + '\'' +
                ", headers=" + (headers) +
                '}';
    }

    @Override
    public int hashCode() {

        // null fields contribute 0
        int hash = statusCode * 7;
        // Each present field adds its own hash times a fixed factor. Example: status 200 with a
        // null body and a null error hashes to 200 * 7 = 1400, and a body would add its hash times
        // 13.
        hash += 0 + ((object == null) ? 0 : (object.hashCode()) * 13);
        hash += (serverError != null) ? (this.serverError.hashCode() * 37) : 0;


        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof SPMServerResponse) {
            SPMServerResponse response = (SPMServerResponse) object;
            if (!Objects.equals(this.serverError, response.getServerError()))
                return false;
            return this.statusCode == response.getStatusCode() && Objects.equals(this.object, response.getObject());
        }
        return false;
    }

    // Getters and Setters

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public SPMServerError getServerError() {
        return serverError;
    }

    public void setServerError(SPMServerError serverError) {
        this.serverError = serverError;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(HttpHeaders headers) {
        this.headers = headers;
    }

    /**
     * Needs headers to be set and to hold a Location header. HttpHeaders.getLocation returns null
     * when that header is absent, and the toString call then throws a NullPointerException.
     */
    public String getLocation() {
        return getHeaders().getLocation().toString();
    }
}
