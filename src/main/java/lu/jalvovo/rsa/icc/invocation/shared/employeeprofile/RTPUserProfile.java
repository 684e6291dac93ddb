/*
 * Holds a user's identity and rights: a user id, an LDAP profile, free-form additional infos, and
 * a runtime profile that maps object references to maps of right names to values. The constructor
 * filters the runtime profile and stores all of it in one unmodifiable map under reserved keys.
 * The getters read those keys back and cast the values. checkValidAction does not depend on
 * instance state; it only checks a name against ACTIONS.
 */
package lu.jalvovo.rsa.icc.invocation.shared.employeeprofile;

import java.io.Serializable;
import java.security.Principal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Used to return user's binding informations
 */
public class RTPUserProfile
	implements
		Principal,
		Serializable{

	public static final String[] ACTIONS = new String[]{"READ","CREATE","DELETE","MODIFY","UPDATE","VIEW","EXECUTE","PRINT"};

	/**
	 * Check valid action names
	 * @param strAction
	 */
	public void checkValidAction(
		final String strAction){
		// The scan is linear and case-sensitive, so "read" or a null name matches nothing and
		// falls through to the IllegalArgumentException below.
		for(int i = 0;i<ACTIONS.length;++i){
			if(ACTIONS[i].equals(strAction)){
				return;
			}
		}
		throw new IllegalArgumentException("Action '"+strAction+"' is not allowed !!!");
	}


	/* (non-Javadoc)
	 * @see java.security.Principal#getName()
	 */
	@Override
	public String getName(){
		// Returns null for an instance made by the no-arg constructor.
		return userId;
	}

	public static final String INFO_AGENCY_CODE = "AGENCY_CODE";
	public static final String INFO_CENTER_MANAGER_CODE = "CENTER_MANAGER_CODE";
	public static final String INFO_RUNTIME_PROFILE = "runtimeProfile";

	public static final String READ = "READ";
	public static final String CREATE = "CREATE";
	public static final String DELETE = "DELETE";
	public static final String MODIFY = "MODIFY";
	public static final String UPDATE = "UPDATE";
	public static final String VIEW = "VIEW";
	public static final String EXECUTE = "EXECUTE";
	public static final String PRINT = "PRINT";

	/**
	 * long serialVersionUID
	 */
	private static final long serialVersionUID = 8539849344306314743L;

	private final Map<String,?> unmodifiableMap;

	private final String userId;

	/**
	 * Empty Constructor - <br/> Correct state but semantically incorrect.
	 */
	protected RTPUserProfile(){
		userId = null;
		unmodifiableMap = Collections.<String,Object>emptyMap();
	}

	/**
	 * @param __userId
	 * @param __runtimeProfile
	 * @param __ldapProfile
	 * @param __additionalInfos
	 */
	public RTPUserProfile(
		final String __userId,
		final Map<String,?> __runtimeProfile,
		final LdapUserProfile __ldapProfile,
		final Map<String,String> __additionalInfos){
		final Map<String,Object> cleanRuntimeProfile = new HashMap<String,Object>();
		if(__runtimeProfile!=null){
			final Set<? extends Map.Entry<String,?>> profFlatMapEntries = __runtimeProfile.entrySet();
			for(final Map.Entry<String,?> entry : profFlatMapEntries){
				final Object key = entry.getKey();
				// The declared generics are not checked at runtime, so a raw caller can still pass
				// non-String keys; such entries are skipped here instead of failing on the cast at
				// the put below.
				if(!(key instanceof String)){
					continue;
				}
				final Object valueMap = entry.getValue();
				// Entries whose value is not a Map are dropped. For example,
				// {"doc":{"READ":"Y","n":5},"flag":"x"} becomes {"doc":{"READ":"Y"}}: the non-map
				// "flag" entry and the Integer under "n" both disappear.
				if(!(valueMap instanceof Map)){
					continue;
				}
				final Map submapClean = new HashMap();
				final Set<Map.Entry<String,?>> subEntries = (Set)((Map)valueMap).entrySet();
				for(final Map.Entry<String,?> subEntry : subEntries){
					final Object subKey = subEntry.getKey();
					final Object subValue = subEntry.getValue();
					// Keep only String keys with String or null values
					if(!(subKey instanceof String)){
						continue;
					}
					if(subValue!=null){
						if(!(subValue instanceof String)){
							continue;
						}
					}
					submapClean.put(subKey,subValue);
				}
				// Each kept sub-map is wrapped read-only, so the rights returned by getRights
				// cannot be changed through it.
				cleanRuntimeProfile.put((String)key,Collections.unmodifiableMap(submapClean));
			}
		}
		final Map<String,Object> tmpMap = new HashMap<String,Object>();
		// The runtime entries are copied first, so the three reserved keys put next replace any
		// runtime entry that has the same name.
		tmpMap.putAll(cleanRuntimeProfile);
		tmpMap.put("RTPUserProfile.flatRuntimeProfile",cleanRuntimeProfile);
		tmpMap.put("RTPUserProfile.ldapProfile",__ldapProfile);
		// The additional infos are stored as passed, without a wrapper; getAdditionalInfos returns
		// this same reference, which may be null.
		tmpMap.put("RTPUserProfile.additionalInfos",__additionalInfos);
		unmodifiableMap = Collections.unmodifiableMap(tmpMap);
		userId = __userId;
	}

	/**
	 * Return rights for an objectReference
	 * @param __objectReference
	 * @return rights
	 */
	public Map<String,String> getRights(
		final String __objectReference){
		return getFlatRuntimeProfile().get(__objectReference);
	}

	/**
	 * Return LDAP profile
	 * @return LDAP profile
	 */
	public LdapUserProfile getLdapUserProfile(){
		return (LdapUserProfile)unmodifiableMap.get("RTPUserProfile.ldapProfile");
	}

	/**
	 * Return all rights and flags
	 * @return all rights and flags
	 */
	@SuppressWarnings("unchecked")
	public Map<String,Map<String,String>> getFlatRuntimeProfile(){
		final Map<String,Map<String,String>> value = (Map<String,Map<String,String>>)unmodifiableMap.get("RTPUserProfile.flatRuntimeProfile");
		// Returns null for the no-arg constructor; otherwise it returns a read-only view of the
		// filtered runtime profile.
		return value == null ? null : Collections.unmodifiableMap(value);
	}

	/**
	 * @return the additionalInfos
	 */
	@SuppressWarnings("unchecked")
	public Map<String,String> getAdditionalInfos(){
		return (Map<String,String>)unmodifiableMap.get("RTPUserProfile.additionalInfos");
	}
}
