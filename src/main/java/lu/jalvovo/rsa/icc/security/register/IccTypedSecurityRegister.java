/*
 * Adds a security token type to the register and mirrors it in the additional parameters map as a
 * single entry named after the type with the value "true". Subclasses pass this map along for
 * validation. Setting a type swaps the old marker for the new one, and a null type becomes
 * SECURITY. Setting a whole map strips the markers of every type and adds back the current one.
 */
package lu.jalvovo.rsa.icc.security.register;

import java.util.HashMap;
import java.util.Map;

import lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenType;
import lu.jalvovo.rsa.icc.invocation.helper.IccInvocationHelper;
import lu.jalvovo.rsa.icc.security.securitymanager.IccSecurityHelper;

public abstract class IccTypedSecurityRegister extends IccSecurityRegister {

    private Map<String, String> additionnalParametters = null;
    private transient SecurityTokenType securityTokenType = null;

    public IccTypedSecurityRegister() {
    }
    
    public IccTypedSecurityRegister(IccSecurityHelper iccSecurityHelper, IccInvocationHelper iccInvocationHelper, boolean registerProfile, String restrictedRole) {
        super(iccSecurityHelper, iccInvocationHelper, registerProfile, restrictedRole);
    }

    public SecurityTokenType getSecurityTokenType() {
        return securityTokenType;
    }

    public void setSecurityTokenType(String tokenName) {
        setSecurityTokenType(SecurityTokenType.valueFrom(tokenName));
    }

    public void setSecurityTokenType(SecurityTokenType securityTokenType) {
        // Removes the previous type's marker so that only one type entry stays in the map.
        if (this.additionnalParametters != null && this.securityTokenType != null) {
            this.additionnalParametters.remove(this.securityTokenType.name());
        }
        if (securityTokenType == null) {
            this.securityTokenType = SecurityTokenType.SECURITY;
        } else {
            this.securityTokenType = securityTokenType;
        }
        if (this.additionnalParametters == null) {
            // The map is created lazily, so setting a type always leaves a non-null map.
            this.additionnalParametters = new HashMap<String, String>();
        }
        this.additionnalParametters.put(this.securityTokenType.name(), Boolean.TRUE.toString());
    }

    public Map<String, String> getAdditionnalParametters() {
        return additionnalParametters;
    }

    public void setAdditionnalParametters(Map<String, String> additionnalParametters) {
        this.additionnalParametters = additionnalParametters;
        //ensure that the SecurityTokenType stored in additionnalParametters is correct
        if (this.securityTokenType != null) {
            if (additionnalParametters == null) {
                additionnalParametters = new HashMap<String, String>();
                this.additionnalParametters = additionnalParametters;
            }
            // The caller's own map is changed in place. For example, {EMPLOYEE=true, x=y} with the
            // current type APPLICATION becomes {x=y, APPLICATION=true}.
            for (SecurityTokenType type : SecurityTokenType.values()) {
                additionnalParametters.remove(type.name());
            }
            additionnalParametters.put(this.securityTokenType.name(), Boolean.TRUE.toString());
        }
    }
}
