/*
 * An immutable status report for a client order: order number, status text, certificate type and
 * serial number. It uses the same scheme as LrsCommand. The values are stored once as Strings in
 * an unmodifiable map, and the certificate type is encoded as its numeric DeviceType id. The
 * getters decode them, and equality and hashing are based on the map.
 */
package lu.jalvovo.rsa.icc.invocation.shared.lrs;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lu.jalvovo.rsa.gwt.icc.share.DeviceType;

/**
 * Status of an order passed by a client
 */
public class LrsCommandStatus
	implements
		Serializable{
	public static final String ORDER_STATUS_ACTIVATED = "ACTIVATED";
	public static final String ORDER_STATUS_CANCELED = "CANCELED";
	/**
	 * Status strings for callers to use; the constructor accepts any text for the status and does
	 * not validate it.
	 */
	public static final String ORDER_STATUS_ONGOING = "ONGOING";
	public static final String ORDER_STATUS_PRODUCED = "PRODUCED";
	public static final String ORDER_STATUS_WAITING = "WAITING";

	/**
	 * long serialVersionUID
	 */
	private static final long serialVersionUID = -5521416176070358827L;

	private final Map<String,String> unmodifiableMap;

	/**
	 * Empty Constructor - <br/>Correct state but semantically incorrect.
	 */
	protected LrsCommandStatus(){
		unmodifiableMap = Collections.<String,String>emptyMap();
	}

	/**
	 * Primary constructor
	 * @param __orderNumber
	 * @param __orderStatus
	 * @param __type
	 * @param __serialNumber
	 */
	public LrsCommandStatus(
		final String __orderNumber,
		final String __orderStatus,
		final DeviceType __type,
		final String __serialNumber){
		final Map<String,String> tmpMap = new HashMap<String,String>();
		tmpMap.put("orderNumber",__orderNumber);
		tmpMap.put("status",__orderStatus);
		// A null type is stored as NONE's id, so a status built here always has a numeric
		// certificate type.
		tmpMap.put("certificateType",String.valueOf((__type==null?DeviceType.NONE.id():__type.id())));
		tmpMap.put("serialNumber",__serialNumber);
		unmodifiableMap = Collections.unmodifiableMap(tmpMap);
	}

	/**
	 * @return the orderNumber
	 */
	public String getOrderNumber(){
		return unmodifiableMap.get("orderNumber");
	}

	/**
	 * @return the orderStatus
	 */
	public String getStatus(){
		return unmodifiableMap.get("status");
	}

	/**
	 * @return the certificateType
	 */
	public DeviceType getCertificateType(){
		final String certificateType = unmodifiableMap.get("certificateType");
		// The stored id text is parsed and mapped back through DeviceType.valueOf. A status made
		// by the no-arg constructor has no key and reports NONE.
		return (certificateType==null)?DeviceType.NONE:DeviceType.valueOf(Integer.valueOf(Integer.parseInt(certificateType)));
	}

	/**
	 * @return the serialNumber
	 */
	public String getSerialNumber(){
		return unmodifiableMap.get("serialNumber");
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
		if(__object instanceof LrsCommandStatus){
			// The comparison covers all four entries, including null values. The field constructor
			// always stores four keys, so its instances never equal an empty no-arg instance.
			return unmodifiableMap.equals(((LrsCommandStatus)__object).unmodifiableMap);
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
