/*
 * Carries Webtrends back-end login data (a user, a password and a named flag) as strings in one
 * read-only map that alone decides equals, hashCode and toString. The public no-argument
 * constructor and the static create factory both go through the private constructor, which builds
 * the map. getXml renders the code, user and named flag in a fixed element layout.
 */
package lu.jalvovo.rsa.icc.invocation.shared.profile;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lu.jalvovo.rsa.gwt.icc.share.BackEndType;

public class IBackEndWEBTRENDS implements IBackEnd {
    private static final long serialVersionUID = 8539849344306314743L;
    private final Map<String, String> unmodifiableMap;

    public IBackEndWEBTRENDS() {
        // Defaults to a null user and password with named set to true, so isNamed returns true.
        this(null, null, true);
    }


    private IBackEndWEBTRENDS(String backEndUser, String backEndPassword, boolean named) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("backEndUser", backEndUser);
        map.put("backEndPassword", backEndPassword);
        // The flag is stored as the text "true" or "false"; isNamed reads it back with
        // Boolean.parseBoolean, which gives false for a missing entry.
        map.put("named", Boolean.toString(named));

        unmodifiableMap = Collections.unmodifiableMap(map);
    }

    /**
     * The only public way to set a user and password, since the constructor that takes them is
     * private.
     */
    public static final IBackEndWEBTRENDS create(String backEndUser, String backEndPassword, boolean named) {
        return new IBackEndWEBTRENDS(backEndUser, backEndPassword, named);
    }

    /**
     * this object correspond to the Webtrends back end
     */
    public BackEndType getBackEndCode() {
        return BackEndType.WEBTRENDS;
    }

    /**
     * Webtrends user account
     */
    public String getBackEndUser() {
        return unmodifiableMap.get("backEndUser");
    }

    /**
     * Wetbtrends password
     */
    public String getBackEndPassword() {
        return unmodifiableMap.get("backEndPassword");
    }


    /**
     * The associateded client is named
     */
    public boolean isNamed() {
        return Boolean.parseBoolean(unmodifiableMap.get("named"));
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return getBackEndCode() + ":" + unmodifiableMap.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof IBackEndWEBTRENDS) {
            // The back-end code is the same for every instance of this class, so equality rests on
            // the user, password and flag only.
            return this.unmodifiableMap.equals(((IBackEndWEBTRENDS) o).unmodifiableMap);
        } else {
            return false;
        }
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        return unmodifiableMap.hashCode();
    }


    /**
     * XML form of this back end; the password is not written out.
     */
    public String getXml() {
        // Values are joined by plain concatenation, so a null user appears as the text null, and
        // the password element always holds the same fixed text whatever was stored.
        return "<isiBackEnd>" +
                "<code>" + getBackEndCode() + "</code>" +
                "<user>" + getBackEndUser() + "</user>" +
                "<password>ChangeMe</password>" +
                "<named>" + isNamed() + "</named>" +
                "</isiBackEnd>";
    }
}
