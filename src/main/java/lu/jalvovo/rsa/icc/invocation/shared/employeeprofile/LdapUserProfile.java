package lu.jalvovo.rsa.icc.invocation.shared.employeeprofile;

import java.io.Serializable;
import java.security.Principal;
import java.util.Collections;
import java.util.Map;

/**
 * Read-only view of LDAP attributes keyed by the constants below. Lookups are exact and
 * case-sensitive, so the source map must use each key as spelled, including the mixed-case
 * TELEPHONE_NUMBER value.
 */
public class LdapUserProfile
	implements
		Principal,
		Serializable{
	public static final String CODE_SICG_SERVICE = "CODE_SICG_SERVICE";
	public static final String CODE_SICG_DIRECTION = "CODE_SICG_DIRECTION";
	public static final String CODE_SICG_DEPARTEMENT = "CODE_SICG_DEPARTEMENT";
	public static final String USER_DISPLAY_NAME = "USER_DISPLAY_NAME";
	public static final String USER_EMAIL = "USER_EMAIL";
	public static final String TELEPHONE_NUMBER = "telephoneNumber";
	public static final String FUID = "FUID";
	public static final String CN = "CN";
	public static final String GLOBALLOGONID = "GLOBALLOGONID";
	public static final String REFOGID_P = "REFOGID_P";
	public static final String REGENTID_ASSIGNMENT = "REGENTID_ASSIGNMENT";
	public static final String REGENTID_CONTRACT = "REGENTID_CONTRACT";
	public static final String ISDUMMY = "ISDUMMY";

	/**
	 * long serialVersionUID
	 */
	private static final long serialVersionUID = 8539849344306314743L;

	/**
	 * Either an empty map or a view over the caller's map. The map is not copied, so later changes
	 * the caller makes to it show through in getters, equals and hashCode.
	 */
	private final Map<String,String> unmodifiableMap;

	/**
	 * Empty constructors, correct but semantically wrong result
	 */
	protected LdapUserProfile(){
		unmodifiableMap = Collections.<String,String>emptyMap();
	}

	/**
	 * @param __ldapUserProfile
	 */
	public LdapUserProfile(
		final Map<String,String> __ldapUserProfile){
		// A null map yields an empty profile: every getter returns null and isDummy returns false.
		if(__ldapUserProfile==null){
			unmodifiableMap = Collections.<String,String>emptyMap();
		} else{
			unmodifiableMap = Collections.<String,String>unmodifiableMap(__ldapUserProfile);
		}
	}

	/**
	 * @return the ldapUserProfile
	 */
	public Map<String,String> getLdapUserProfile(){
		// The returned view rejects writes with UnsupportedOperationException.
		return unmodifiableMap;
	}

	/**
	 * @param __param
	 * @return the profile for a given attribute
	 */
	public String get(
		final String __param){
		return unmodifiableMap.get(__param);
	}

	/**
	 * @return the departementSICG
	 */
	public String getDepartementSICG(){
		return get(CODE_SICG_DEPARTEMENT);
	}

	/**
	 * @return the directionSICG
	 */
	public String getDirectionSICG(){
		return get(CODE_SICG_DIRECTION);
	}

	/**
	 * @return the serviceSICG
	 */
	public String getServiceSICG(){
		return get(CODE_SICG_SERVICE);
	}

	/**
	 * @return the userDisplayName
	 */
	public String getUserDisplayName(){
		return get(USER_DISPLAY_NAME);
	}

	/**
	 * @return the userEmail
	 */
	public String getUserEmail(){
		return get(USER_EMAIL);
	}

	/**
	 * @return the telephoneNumber
	 */
	public String getTelephoneNumber(){
		return get(TELEPHONE_NUMBER);
	}

	/**
	 * @return the FUID
	 */
	public String getFUID(){
		return get(FUID);
	}

	/**
	 * @return the CN
	 */
	public String getCN(){
		return get(CN);
	}

	/**
	 * @return the GLOBALLOGONID
	 */
	public String getGlobalLogonId(){
		return get(GLOBALLOGONID);
	}

	/**
	 * @return the REFOGID_P
	 */
	public String getRefogId(){
		return get(REFOGID_P);
	}

	/**
	 * @return the regentIdAssignment
	 */
	public String getRegentIdAssignment(){
		return get(REGENTID_ASSIGNMENT);
	}

	/**
	 * @return the regentIdContract
	 */
	public String getRegentIdContract(){
		return get(REGENTID_CONTRACT);
	}

	/**
	 *@return the dummy user flag
	 */
	public boolean isDummy(){
		// Only the text "true", in any letter case, gives true; a missing or other value gives
		// false.
		return Boolean.parseBoolean(get(ISDUMMY));
	}

	/**
	 * @see java.security.Principal#getName()
	 */
	@Override
	public String getName(){
		// The principal name is the CN attribute, so it is null when the map has no CN entry.
		return getCN();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString(){
		return unmodifiableMap.toString();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(
		final Object __object){
		// The instanceof check lets a subclass instance equal a base instance that holds the same
		// map.
		if(__object instanceof LdapUserProfile){
			return unmodifiableMap.equals(((LdapUserProfile)__object).unmodifiableMap);
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode(){
		return unmodifiableMap.hashCode();
	}
}
