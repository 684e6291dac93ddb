/*
 * Serializable Principal that identifies a caller by application type alone. Both public
 * constructors reduce to storing the type's enum name in a one-key map. getName reports that name,
 * so both the principal's name and its equality follow the type.
 */
package lu.jalvovo.rsa.icc.invocation.shared.profile;

import java.io.Serializable;
import java.security.Principal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lu.jalvovo.rsa.gwt.icc.share.ApplicationType;

public class IApplicationProfile implements Serializable, Principal {
    private static final long       serialVersionUID    = 8539849344306314743L;
    private final Map<String, ?>    unmodifiableMap;

    /**
     * Serialization support.
     */
    @SuppressWarnings("unused")
    protected IApplicationProfile() {
        // The empty map makes getApplicationCode return NONE. Even so, such an instance is not
        // equal to one built with NONE, because that one's map holds a key.
        this.unmodifiableMap = Collections.emptyMap();
    }

    public IApplicationProfile(final String applicationCode) {
        // ApplicationType.valueOf throws for a null or unknown string, so the NONE fallback of the
        // enum constructor applies only to a null enum argument.
        this(ApplicationType.valueOf(applicationCode));
    }

    public IApplicationProfile(final ApplicationType applicationCode) {
        final Map<String, String> temp = new HashMap<String, String>();
        temp.put("applicationCode"      , (applicationCode == null ? ApplicationType.NONE : applicationCode).name());
        this.unmodifiableMap = Collections.unmodifiableMap(temp);
    }

    public ApplicationType getApplicationCode() {
        final String value = (String)this.unmodifiableMap.get("applicationCode");
        return value == null ? ApplicationType.NONE : ApplicationType.valueOf(value);
    }
    public String getName() {
        return getApplicationCode().name();
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // object overloading
    // ///////////////////////////////////////////////////////////////////////////////////////////
    public String toString(){
        return this.unmodifiableMap.toString();
    }
    public boolean equals(final Object object){
        // Profiles built from null and from NONE are equal, because both store NONE's name.
        if (object instanceof IApplicationProfile)
            return this.unmodifiableMap.equals(((IApplicationProfile)object).unmodifiableMap);
        return false;
    }
    public int hashCode(){
        return this.unmodifiableMap.hashCode();
    }
}
