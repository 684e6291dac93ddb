package lu.jalvovo.rsa.icc.invocation.shared.challenge;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lu.jalvovo.rsa.gwt.icc.share.DeviceType;

/**
 * A user's device
 */
public final class DeviceItem
	implements
		Serializable{

	/**
	 * long serialVersionUID
	 */
	private static final long serialVersionUID = 9066403130923010622L;

	/**
	 * The values of these keys name the entries of the backing map. Getters look them up, and
	 * equals, hashCode and toString work on that map.
	 */
	private static final String ID = "id";

	private static final String SERIAL = "serial";
	private static final String TYPE = "type";
	private static final String NIP = "nip";
	private static final String MODE = "mode";
	private static final String IS_PASSWORD_NEEDED = "passwordNeeded";

	/**
	 * Holds every field as a String in a private copy made by the constructor, so it never changes
	 * afterwards. Equality covers all six entries, null values included.
	 */
	private final Map<String,String> unmodifiableMap;

	/**
	 * Empty Constructor - Correct state but semantically incorrect
	 */
	public DeviceItem(){
		// A no-arg item has no entries: getters return null, getType gives NONE and
		// isPasswordNeeded gives false. It never equals an item built with null arguments, whose
		// map holds six keys.
		unmodifiableMap = Collections.<String,String>emptyMap();
	}

	/**
	 * New device item
	 * @param __serial
	 * @param __id
	 * @param __type
	 * @param __nip
	 * @param __mode
	 * @param __isPasswordNeeded
	 */
	public DeviceItem(
		final String __serial,
		final String __id,
		final DeviceType __type,
		final String __nip,
		final String __mode,
		final boolean __isPasswordNeeded){
		final Map<String,String> tmpMap = new HashMap<String,String>();
		tmpMap.put(ID,__id);
		// A null type is stored as the id text of NONE.
		tmpMap.put(TYPE,String.valueOf(__type==null?DeviceType.NONE.id():__type.id()));
		tmpMap.put(NIP,__nip);
		tmpMap.put(MODE,__mode);
		tmpMap.put(IS_PASSWORD_NEEDED,String.valueOf(__isPasswordNeeded));
		tmpMap.put(SERIAL,__serial);
		unmodifiableMap = Collections.<String,String>unmodifiableMap(tmpMap);
	}

	/**
	 * Return device type
	 * @return device type
	 */
	public DeviceType getType(){
		String strType = unmodifiableMap.get(TYPE);
		// Parses the id text written by the constructor; the null branch is reached only on a
		// no-arg item.
		return strType==null?DeviceType.NONE:DeviceType.valueOf(Integer.valueOf(Integer.parseInt(strType)));
	}

	/**
	 * Return device id
	 * @return device id
	 */
	public String getId(){
		return unmodifiableMap.get(ID);
	}

	/**
	 * Return NIP value
	 * @return NIP value
	 */
	public String getNip(){
		return unmodifiableMap.get(NIP);
	}

	/**
	 * Return device mode
	 * @return device mode
	 */
	public String getMode(){
		return unmodifiableMap.get(MODE);
	}

	/**
	 * Return serial number
	 * @return serial number
	 */
	public String getSerial(){
		return unmodifiableMap.get(SERIAL);
	}

	/**
	 * Return true if password is required
	 * @return true if password is required
	 */
	public boolean isPasswordNeeded(){
		// The constructor stores "true" or "false"; a missing entry parses to false.
		return Boolean.parseBoolean(unmodifiableMap.get(IS_PASSWORD_NEEDED));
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
		if(__object instanceof DeviceItem){
			return unmodifiableMap.equals(((DeviceItem)__object).unmodifiableMap);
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
