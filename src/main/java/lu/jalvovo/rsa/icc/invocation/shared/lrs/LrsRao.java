/*
 * Immutable, serializable pair of an order number and a signature. The signature bytes are turned
 * into a string by MiscHelper's encodeB64 when the object is built, and turned back by decodeB64
 * on each getRaoSignature call. The map therefore holds only strings, and equals, hashCode and
 * toString work on the encoded text rather than on the identity of an array.
 */
package lu.jalvovo.rsa.icc.invocation.shared.lrs;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lu.jalvovo.rsa.icc.utils.MiscHelper;

public class LrsRao implements Serializable
{
	private static final long			serialVersionUID	= -5521416176070358827L;
	private final Map<String, String>	unmodifiableMap;

	/** Serialization support. */
    @SuppressWarnings("unused")
	protected LrsRao() {
	    this.unmodifiableMap = Collections.emptyMap();
    }

	public LrsRao(	final String	orderNumber,
					final byte[]	raoSignature)
    {
		Map<String, String> temp = new HashMap<String, String>();
		temp.put("orderNumber"		, orderNumber);
		temp.put("raoSignature"		, MiscHelper.getInstance().encodeB64(raoSignature));
		this.unmodifiableMap = Collections.unmodifiableMap(temp);
	}
	public String getOrderNumber()		{return this.unmodifiableMap.get("orderNumber");}
	public String getRaoSignatureB64()	{return this.unmodifiableMap.get("raoSignature");}
	/**
	 * Decodes on every call. Callers who only need the stored text can use getRaoSignatureB64 and
	 * skip the decoding.
	 */
	public byte[] getRaoSignature()		{return MiscHelper.getInstance().decodeB64(getRaoSignatureB64());}

	// ///////////////////////////////////////////////////////////////////////////////////////////
	// object overloading
	// ///////////////////////////////////////////////////////////////////////////////////////////
	public String toString(){
		return this.unmodifiableMap.toString();
	}
	public boolean equals(final Object object){
		if (object instanceof LrsRao)
			return this.unmodifiableMap.equals(((LrsRao)object).unmodifiableMap);
		return false;
	}
	public int hashCode(){
		return this.unmodifiableMap.hashCode();
	}
}
