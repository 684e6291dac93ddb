package lu.cyvanex.spm.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the bank's back end: one HTTP answer (status, headers, body).
 */
final class Reply {
    final int status;
    final String contentType;
    final byte[] body;
    final List<String[]> headers = new ArrayList<>();

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Reply json(Object value) {
        return json(200, value);
    }

    static Reply json(int status, Object value) {
        try {
            return new Reply(status, "application/json;charset=UTF-8", Json.M.writeValueAsBytes(Json.node(value)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Reply text(int status, String contentType, String text) {
        return new Reply(status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    static Reply bytes(String contentType, byte[] data) {
        return new Reply(200, contentType, data);
    }

    static Reply empty(int status) {
        return new Reply(status, null, new byte[0]);
    }

    /** The bank's answer to the sign-in calls: a 302 whose Location carries the outcome. */
    static Reply redirect(String location) {
        return empty(302).header("Location", location);
    }

    /** An error as the app parses it (SPMServerError and its wrapper subclasses read errorCode). */
    static Reply error(int status, String errorCode) {
        return json(status, Json.obj("errorCode", errorCode));
    }

    /** A WLO error (SPMWloWrapperError): errorCode and errors[0].type, which the login maps to a message. */
    static Reply wloError(int status, String type) {
        return json(status, Json.obj("errorCode", type, "errors", Json.arr(java.util.Collections.singletonList(Json.obj("type", type)))));
    }

    Reply header(String name, String value) {
        headers.add(new String[]{name, value});
        return this;
    }

    Reply cookie(String name, String value, String path) {
        return header("Set-Cookie", name + "=" + value + "; Path=" + path + "; Secure; HttpOnly");
    }

    /** Thrown by a handler to answer at once with the given reply. */
    static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final transient Reply reply;

        Failure(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }
}
