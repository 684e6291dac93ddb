/*
 * Immutable, serializable record of sixteen strings describing a pre-order. The constructor copies
 * each argument into a string map under its parameter name and wraps the map read-only. Each
 * getter reads a single key, and toString, equals and hashCode all delegate to that map, so two
 * instances built from equal arguments are equal.
 */
package lu.jalvovo.rsa.icc.invocation.shared.lrs;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LrsPreCommand implements Serializable
{
	private static final long			serialVersionUID	= -5521416176070358827L;
	private final Map<String, String>	unmodifiableMap;

	/** Serialization support. */
    @SuppressWarnings("unused")
	protected LrsPreCommand() {
	    // An instance built here has an empty map, so it is not equal to one built with sixteen
	    // null arguments. That other map still has sixteen keys, and map equality compares
	    // entries, including keys mapped to null.
	    this.unmodifiableMap = Collections.emptyMap();
    }

	public LrsPreCommand(	final String	productProfile,
						final String	organisationName,
						final String	organisationDepartment,
						final String	organisationCountry,
						final String	organisationTva,
						final String	organisationRcsl,
						final String	organisationOther,
						final String	codeChannelMobilePhone,
						final String	deliveryCompany,
						final String	deliveryStreetNo,
						final String	deliveryStreeet1,
						final String	deliveryStreeet2,
						final String	deliveryPostalCode,
						final String	deliveryLocality,
						final String	deliveryCountry,
						final String	signedLanguage)
	{
		// HashMap accepts null values, so any argument may be null and its getter then returns
		// null. Nothing is validated or trimmed.
		final Map<String, String> temp = new HashMap<String, String>();
		// Each key literal here must match the one its getter looks up. A mismatch would make that
		// getter return null without any error.
		temp.put("productProfile"	, productProfile);
		temp.put("organisationName"			, organisationName);
		temp.put("organisationDepartment"	, organisationDepartment);
		temp.put("organisationCountry"		, organisationCountry);
		temp.put("organisationTva"			, organisationTva);
		temp.put("organisationRcsl"			, organisationRcsl);
		temp.put("organisationOther"		, organisationOther);
		temp.put("codeChannelMobilePhone"	, codeChannelMobilePhone);
		temp.put("deliveryCompany"			, deliveryCompany);
		temp.put("deliveryStreetNo"			, deliveryStreetNo);
		temp.put("deliveryStreeet1"			, deliveryStreeet1);
		temp.put("deliveryStreeet2"			, deliveryStreeet2);
		temp.put("deliveryPostalCode"		, deliveryPostalCode);
		temp.put("deliveryLocality"			, deliveryLocality);
		temp.put("deliveryCountry"			, deliveryCountry);
		temp.put("signedLanguage"			, signedLanguage);
		this.unmodifiableMap = Collections.unmodifiableMap(temp);
	}

	public String getProductProfile()			{return this.unmodifiableMap.get("productProfile");}
	public String getOrganisationName()			{return this.unmodifiableMap.get("organisationName");}
	public String getOrganisationDepartment()	{return this.unmodifiableMap.get("organisationDepartment");}
	public String getOrganisationCountry()		{return this.unmodifiableMap.get("organisationCountry");}
	public String getOrganisationTva()			{return this.unmodifiableMap.get("organisationTva");}
	public String getOrganisationRcsl()			{return this.unmodifiableMap.get("organisationRcsl");}
	public String getOrganisationOther()		{return this.unmodifiableMap.get("organisationOther");}
	public String getCodeChannelMobilePhone()	{return this.unmodifiableMap.get("codeChannelMobilePhone");}
	public String getDeliveryCompany()			{return this.unmodifiableMap.get("deliveryCompany");}
	public String getDeliveryStreetNo()			{return this.unmodifiableMap.get("deliveryStreetNo");}
	public String getDeliveryStreeet1()			{return this.unmodifiableMap.get("deliveryStreeet1");}
	public String getDeliveryStreeet2()			{return this.unmodifiableMap.get("deliveryStreeet2");}
	public String getDeliveryPostalCode()		{return this.unmodifiableMap.get("deliveryPostalCode");}
	public String getDeliveryLocality()			{return this.unmodifiableMap.get("deliveryLocality");}
	public String getDeliveryCountry()			{return this.unmodifiableMap.get("deliveryCountry");}
	public String getSignedLanguage()			{return this.unmodifiableMap.get("signedLanguage");}

	// ///////////////////////////////////////////////////////////////////////////////////////////
	// object overloading
	// ///////////////////////////////////////////////////////////////////////////////////////////
	public String toString(){
		// Prints the entries in HashMap iteration order, which does not follow the constructor's
		// order.
		return this.unmodifiableMap.toString();
	}
	public boolean equals(final Object object){
		// Two instances are equal when every key holds equal values, with null matching null.
		// Subclass instances also pass the instanceof test.
		if (object instanceof LrsPreCommand)
			return this.unmodifiableMap.equals(((LrsPreCommand)object).unmodifiableMap);
		return false;
	}
	public int hashCode(){
		// Derived from the same map as equals, so equal instances always hash alike.
		return this.unmodifiableMap.hashCode();
	}
}
