/*
 * An immutable record of a client order. Every field is kept as a String in one unmodifiable map,
 * keyed by the field name. Booleans are stored as "true"/"false" and the device type as its
 * numeric id; the getters decode them again. All the public constructors delegate to the protected
 * field-by-field constructor. One builds an order from an LrsPreCommand plus payment, product and
 * contact details. Two copy an existing LrsCommand and replace the mobile phone, the digipass and,
 * in one of them, the publish flag. toString, equals and hashCode all work on the map, so two
 * orders with the same stored strings are equal.
 */
package lu.jalvovo.rsa.icc.invocation.shared.lrs;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lu.jalvovo.rsa.gwt.icc.share.DeviceType;

/**
 * An order passed by a client
 */
public class LrsCommand
	implements
		Serializable{
	// product profiles
	public static final String PRODUCT_PROFILE_ADMINISTRATOR = "ADMINISTRATOR";
	/**
	 * Plain string constants; nothing in this class checks stored values against them.
	 */
	public static final String PRODUCT_PROFILE_PRIVACY_PLUS = "PRIVACY+";
	public static final String PRODUCT_PROFILE_PRIVATE = "PRIVATE";
	public static final String PRODUCT_PROFILE_PROFESSIONAL = "PROFESSIONAL";
	// payment modes
	public static final String PAYMENT_MODE_DOMICILIATION = "DOMICILIATION";
	public static final String PAYMENT_MODE_LRA = "LRA";
	public static final String PAYMENT_MODE_NPAY = "NPAY";
	public static final String PAYMENT_MODE_ONLINE = "ONLINE";
	public static final String PAYMENT_MODE_VOUCHER = "VOUCHER";
	// signed languages
	public static final String SIGNED_LANGUAGE_DE = "DE";
	public static final String SIGNED_LANGUAGE_EN = "EN";
	public static final String SIGNED_LANGUAGE_FR = "FR";

	/**
	 * long serialVersionUID
	 */
	private static final long serialVersionUID = -5521416176070358827L;

	/**
	 * All state lives here. A constructor fills it once and it is never replaced, so every getter
	 * is a single map lookup.
	 */
	private final Map<String,String> unmodifiableMap;

	/**
	 * Empty Constructor - <br/> Correct state but semantically incorrect.
	 */
	protected LrsCommand(){
		// This map has no keys, so every String getter returns null, both boolean getters return
		// false and getProductType returns DeviceType.NONE.
		unmodifiableMap = Collections.<String,String>emptyMap();
	}

	/**
	 * Primary constructor
	 * @param cmdLrs
	 * @param __paymentMode
	 * @param __paymentVoucher
	 * @param certificateTypeCnPrivate
	 * @param auxiliaryDeviceType
	 * @param productMobilePhone
	 * @param productDigipass
	 * @param productActivationCode
	 * @param contactPhone
	 * @param contactEmail1
	 * @param contactEmail2
	 * @param __signedText
	 */
	public LrsCommand(
		final LrsPreCommand cmdLrs,
		final String __paymentMode,
		final String __paymentVoucher,
		final boolean certificateTypeCnPrivate,
		final DeviceType auxiliaryDeviceType,
		final String productMobilePhone,
		final String productDigipass,
		final String productActivationCode,
		final String contactPhone,
		final String contactEmail1,
		final String contactEmail2,
		final String __signedText){
		// Organisation, delivery, profile, channel and signed-language fields come from the
		// pre-command; a null pre-command leaves all of them null. certificateTypeCnPrivate is
		// stored as productPublish. signedGTC is derived and is true exactly when __signedText is
		// non-null, so passing any text, even an empty string, marks the terms as signed.
		this(
				__paymentMode,
				__paymentVoucher,
				cmdLrs==null?null:cmdLrs.getProductProfile(),
				certificateTypeCnPrivate,
				auxiliaryDeviceType,
				productMobilePhone,
				productDigipass,
				productActivationCode,
				cmdLrs==null?null:cmdLrs.getOrganisationName(),
				cmdLrs==null?null:cmdLrs.getOrganisationDepartment(),
				cmdLrs==null?null:cmdLrs.getOrganisationCountry(),
				cmdLrs==null?null:cmdLrs.getOrganisationTva(),
				cmdLrs==null?null:cmdLrs.getOrganisationRcsl(),
				cmdLrs==null?null:cmdLrs.getOrganisationOther(),
				cmdLrs==null?null:cmdLrs.getCodeChannelMobilePhone(),
				contactPhone,
				contactEmail1,
				contactEmail2,
				cmdLrs==null?null:cmdLrs.getDeliveryCompany(),
				cmdLrs==null?null:cmdLrs.getDeliveryStreetNo(),
				cmdLrs==null?null:cmdLrs.getDeliveryStreeet1(),
				cmdLrs==null?null:cmdLrs.getDeliveryStreeet2(),
				cmdLrs==null?null:cmdLrs.getDeliveryPostalCode(),
				cmdLrs==null?null:cmdLrs.getDeliveryLocality(),
				cmdLrs==null?null:cmdLrs.getDeliveryCountry(),
				__signedText!=null,
				cmdLrs!=null?cmdLrs.getSignedLanguage():null,
				__signedText);
	}

	/**
	 * Shallow copy.
	 * 
	 * @param cmdLrs
	 * @param productMobilePhone
	 * @param productDigipass
	 */
	public LrsCommand(
		final LrsCommand cmdLrs,
		final String productMobilePhone,
		final String productDigipass){
		// Each field except the mobile phone and the digipass is read back through its getter. The
		// product type therefore makes a round trip through its numeric id. A null source gives
		// null strings, false booleans and, because a null type is encoded as NONE's id,
		// productType NONE.
		this(
				cmdLrs==null?null:cmdLrs.getPaymentMode(),
				cmdLrs==null?null:cmdLrs.getPaymentVoucher(),
				cmdLrs==null?null:cmdLrs.getProductProfile(),
				cmdLrs==null?false:cmdLrs.getProductPublish(),
				cmdLrs==null?null:cmdLrs.getProductType(),
				productMobilePhone,
				productDigipass,
				cmdLrs==null?null:cmdLrs.getProductActivationCode(),
				cmdLrs==null?null:cmdLrs.getOrganisationName(),
				cmdLrs==null?null:cmdLrs.getOrganisationDepartment(),
				cmdLrs==null?null:cmdLrs.getOrganisationCountry(),
				cmdLrs==null?null:cmdLrs.getOrganisationTva(),
				cmdLrs==null?null:cmdLrs.getOrganisationRcsl(),
				cmdLrs==null?null:cmdLrs.getOrganisationOther(),
				cmdLrs==null?null:cmdLrs.getCodeChannelMobilePhone(),
				cmdLrs==null?null:cmdLrs.getContactPhone(),
				cmdLrs==null?null:cmdLrs.getContactEmail1(),
				cmdLrs==null?null:cmdLrs.getContactEmail2(),
				cmdLrs==null?null:cmdLrs.getDeliveryCompany(),
				cmdLrs==null?null:cmdLrs.getDeliveryStreetNo(),
				cmdLrs==null?null:cmdLrs.getDeliveryStreeet1(),
				cmdLrs==null?null:cmdLrs.getDeliveryStreeet2(),
				cmdLrs==null?null:cmdLrs.getDeliveryPostalCode(),
				cmdLrs==null?null:cmdLrs.getDeliveryLocality(),
				cmdLrs==null?null:cmdLrs.getDeliveryCountry(),
				cmdLrs==null?false:cmdLrs.getSignedGTC(),
				cmdLrs==null?null:cmdLrs.getSignedLanguage(),
				cmdLrs!=null?cmdLrs.getSignedText():null);
	}

	/**
	 * Shallow copy.
	 * 
	 * @param cmdLrs
	 * @param productMobilePhone
	 * @param productDigipass
	 * @param certificateTypeCnPrivate
	 */
	public LrsCommand(
		final LrsCommand cmdLrs,
		final String productMobilePhone,
		final String productDigipass,
		final boolean certificateTypeCnPrivate){
		// Same copy as the constructor above, except that productPublish is taken from
		// certificateTypeCnPrivate instead of the source order.
		this(
				cmdLrs==null?null:cmdLrs.getPaymentMode(),
				cmdLrs==null?null:cmdLrs.getPaymentVoucher(),
				cmdLrs==null?null:cmdLrs.getProductProfile(),
				certificateTypeCnPrivate,
				cmdLrs==null?null:cmdLrs.getProductType(),
				productMobilePhone,
				productDigipass,
				cmdLrs==null?null:cmdLrs.getProductActivationCode(),
				cmdLrs==null?null:cmdLrs.getOrganisationName(),
				cmdLrs==null?null:cmdLrs.getOrganisationDepartment(),
				cmdLrs==null?null:cmdLrs.getOrganisationCountry(),
				cmdLrs==null?null:cmdLrs.getOrganisationTva(),
				cmdLrs==null?null:cmdLrs.getOrganisationRcsl(),
				cmdLrs==null?null:cmdLrs.getOrganisationOther(),
				cmdLrs==null?null:cmdLrs.getCodeChannelMobilePhone(),
				cmdLrs==null?null:cmdLrs.getContactPhone(),
				cmdLrs==null?null:cmdLrs.getContactEmail1(),
				cmdLrs==null?null:cmdLrs.getContactEmail2(),
				cmdLrs==null?null:cmdLrs.getDeliveryCompany(),
				cmdLrs==null?null:cmdLrs.getDeliveryStreetNo(),
				cmdLrs==null?null:cmdLrs.getDeliveryStreeet1(),
				cmdLrs==null?null:cmdLrs.getDeliveryStreeet2(),
				cmdLrs==null?null:cmdLrs.getDeliveryPostalCode(),
				cmdLrs==null?null:cmdLrs.getDeliveryLocality(),
				cmdLrs==null?null:cmdLrs.getDeliveryCountry(),
				cmdLrs==null?false:cmdLrs.getSignedGTC(),
				cmdLrs==null?null:cmdLrs.getSignedLanguage(),
				cmdLrs!=null?cmdLrs.getSignedText():null);
	}

	/**
	 * Primary constructor
	 * @param __paymentMode
	 * @param __paymentVoucher
	 * @param __productProfile
	 * @param certificateTypeCnPrivate
	 * @param auxiliaryDeviceType
	 * @param __productMobilePhone
	 * @param __productDigipass
	 * @param __productActivationCode
	 * @param __organisationName
	 * @param __organisationDepartement
	 * @param __organisationPays
	 * @param __organisationTva
	 * @param __organisationRcsl
	 * @param __organisationOther
	 * @param __codeChannelMobilePhone
	 * @param __contactPhone
	 * @param __contactEmail1
	 * @param __contactEmail2
	 * @param __deliveryCompany
	 * @param __deliveryStreetNo
	 * @param __deliveryStreet1
	 * @param __deliveryStreet2
	 * @param __deliveryPostalCode
	 * @param __deliveryLocality
	 * @param __deliveryCountry
	 * @param __signedGTC
	 * @param __signedLanguage
	 * @param __signedText
	 */
	protected LrsCommand(
		final String __paymentMode,
		final String __paymentVoucher,
		final String __productProfile,
		final boolean certificateTypeCnPrivate,
		final DeviceType auxiliaryDeviceType,
		final String __productMobilePhone,
		final String __productDigipass,
		final String __productActivationCode,
		final String __organisationName,
		final String __organisationDepartement,
		final String __organisationPays,
		final String __organisationTva,
		final String __organisationRcsl,
		final String __organisationOther,
		final String __codeChannelMobilePhone,
		final String __contactPhone,
		final String __contactEmail1,
		final String __contactEmail2,
		final String __deliveryCompany,
		final String __deliveryStreetNo,
		final String __deliveryStreet1,
		final String __deliveryStreet2,
		final String __deliveryPostalCode,
		final String __deliveryLocality,
		final String __deliveryCountry,
		final boolean __signedGTC,
		final String __signedLanguage,
		final String __signedText){
		// A HashMap accepts null values, so all 28 keys are always present even when their value
		// is null. This matters for equals, below.
		final Map<String,String> tmpMap = new HashMap<String,String>();
		// Each key string here must match the literal used by the corresponding getter. Renaming
		// only one side makes that getter return null.
		tmpMap.put("paymentMode",__paymentMode);
		tmpMap.put("paymentVoucher",__paymentVoucher);
		tmpMap.put("productProfile",__productProfile);
		// The productPublish key holds certificateTypeCnPrivate as "true" or "false", and
		// getProductPublish reads it back.
		tmpMap.put("productPublish",String.valueOf(certificateTypeCnPrivate));
		// A null device type is stored as NONE's id, so getProductType never has to handle a
		// missing type for maps built here. For example, the id is written with String.valueOf and
		// later read back with Integer.parseInt.
		tmpMap.put("productType",String.valueOf((auxiliaryDeviceType==null?DeviceType.NONE.id():auxiliaryDeviceType.id())));
		tmpMap.put("productMobilePhone",__productMobilePhone);
		tmpMap.put("productDigipass",__productDigipass);
		tmpMap.put("productActivationCode",__productActivationCode);
		tmpMap.put("organisationName",__organisationName);
		tmpMap.put("organisationDepartment",__organisationDepartement);
		tmpMap.put("organisationCountry",__organisationPays);
		tmpMap.put("organisationTva",__organisationTva);
		tmpMap.put("organisationRcsl",__organisationRcsl);
		tmpMap.put("organisationOther",__organisationOther);
		tmpMap.put("codeChannelMobilePhone",__codeChannelMobilePhone);
		tmpMap.put("contactPhone",__contactPhone);
		tmpMap.put("contactEmail1",__contactEmail1);
		tmpMap.put("contactEmail2",__contactEmail2);
		tmpMap.put("deliveryCompany",__deliveryCompany);
		tmpMap.put("deliveryStreetNo",__deliveryStreetNo);
		// These two keys are spelled "deliveryStreeet1" and "deliveryStreeet2", matching their
		// getters, while the constructor parameters use one fewer 'e'.
		tmpMap.put("deliveryStreeet1",__deliveryStreet1);
		tmpMap.put("deliveryStreeet2",__deliveryStreet2);
		tmpMap.put("deliveryPostalCode",__deliveryPostalCode);
		tmpMap.put("deliveryLocality",__deliveryLocality);
		tmpMap.put("deliveryCountry",__deliveryCountry);
		// The flag is stored as the text "true" or "false"; getSignedGTC converts it back.
		tmpMap.put("signedGTC",String.valueOf(__signedGTC));
		tmpMap.put("signedLanguage",__signedLanguage);
		tmpMap.put("signedText",__signedText);
		unmodifiableMap = Collections.unmodifiableMap(tmpMap);
	}

	/**
	 * @return the paymentMode
	 */
	public String getPaymentMode(){
		return unmodifiableMap.get("paymentMode");
	}

	/**
	 * @return the paymentVoucher
	 */
	public String getPaymentVoucher(){
		return unmodifiableMap.get("paymentVoucher");
	}

	/**
	 * @return the productProfile 
	 */
	public String getProductProfile(){
		return unmodifiableMap.get("productProfile");
	}

	/**
	 * @return the productPublish
	 */
	public boolean getProductPublish(){
		// Boolean.parseBoolean yields true only for "true" ignoring case, and false for null. The
		// no-arg instance, which has no key, therefore reads as false.
		return Boolean.parseBoolean(unmodifiableMap.get("productPublish"));
	}

	/**
	 * @return the productType
	 */
	public DeviceType getProductType(){
		final String productType = unmodifiableMap.get("productType");
		// The id string is parsed with Integer.parseInt, so only the numeric text written by the
		// constructor is expected here. The boxed id is then mapped back through
		// DeviceType.valueOf. A missing key, as after the no-arg constructor, yields NONE.
		return (productType==null)?DeviceType.NONE:DeviceType.valueOf(Integer.valueOf(Integer.parseInt(productType)));
	}

	/**
	 * @return the productMobilePhone
	 */
	public String getProductMobilePhone(){
		return unmodifiableMap.get("productMobilePhone");
	}

	/**
	 * @return the productDigipass
	 */
	public String getProductDigipass(){
		return unmodifiableMap.get("productDigipass");
	}

	/**
	 * @return the productActivationCode
	 */
	public String getProductActivationCode(){
		return unmodifiableMap.get("productActivationCode");
	}

	/**
	 * @return the organisationName
	 */
	public String getOrganisationName(){
		return unmodifiableMap.get("organisationName");
	}

	/**
	 * @return the organisationDepartement
	 */
	public String getOrganisationDepartment(){
		return unmodifiableMap.get("organisationDepartment");
	}

	/**
	 * @return the organisationPays
	 */
	public String getOrganisationCountry(){
		return unmodifiableMap.get("organisationCountry");
	}

	/**
	 * @return the organisationTva
	 */
	public String getOrganisationTva(){
		return unmodifiableMap.get("organisationTva");
	}

	/**
	 * @return the organisationRcsl
	 */
	public String getOrganisationRcsl(){
		return unmodifiableMap.get("organisationRcsl");
	}

	/**
	 * @return the organisationOther
	 */
	public String getOrganisationOther(){
		return unmodifiableMap.get("organisationOther");
	}

	/**
	 * @return the codeChannelMobilePhone;
	 */
	public String getCodeChannelMobilePhone(){
		return unmodifiableMap.get("codeChannelMobilePhone");
	}

	/**
	 * @return the contactPhone
	 */
	public String getContactPhone(){
		return unmodifiableMap.get("contactPhone");
	}

	/**
	 * @return the contactEmail1
	 */
	public String getContactEmail1(){
		return unmodifiableMap.get("contactEmail1");
	}

	/**
	 * @return the contactEmail2
	 */
	public String getContactEmail2(){
		return unmodifiableMap.get("contactEmail2");
	}

	/**
	 * @return the deliveryCompany
	 */
	public String getDeliveryCompany(){
		return unmodifiableMap.get("deliveryCompany");
	}

	/**
	 * @return the deliveryStreetNo
	 */
	public String getDeliveryStreetNo(){
		return unmodifiableMap.get("deliveryStreetNo");
	}

	/**
	 * @return the deliveryStreeet1
	 */
	public String getDeliveryStreeet1(){
		return unmodifiableMap.get("deliveryStreeet1");
	}

	/**
	 * @return the deliveryStreeet2
	 */
	public String getDeliveryStreeet2(){
		return unmodifiableMap.get("deliveryStreeet2");
	}

	/**
	 * @return the deliveryPostalCode
	 */
	public String getDeliveryPostalCode(){
		return unmodifiableMap.get("deliveryPostalCode");
	}

	/**
	 * @return the deliveryLocality
	 */
	public String getDeliveryLocality(){
		return unmodifiableMap.get("deliveryLocality");
	}

	/**
	 * @return the deliveryCountry
	 */
	public String getDeliveryCountry(){
		return unmodifiableMap.get("deliveryCountry");
	}

	/**
	 * @return the signedGTC
	 */
	public boolean getSignedGTC(){
		// Boolean.valueOf(String) returns a Boolean that is auto-unboxed; a null entry gives
		// false, not an exception.
		return Boolean.valueOf(unmodifiableMap.get("signedGTC"));
	}

	/**
	 * @return the signedLanguage
	 */
	public String getSignedLanguage(){
		return unmodifiableMap.get("signedLanguage");
	}

	/**
	 * @return the signedText
	 */
	public String getSignedText(){
		return unmodifiableMap.get("signedText");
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
		if(__object instanceof LrsCommand){
			// Equality compares every stored entry, including null values. A no-arg instance has
			// an empty map, while the field constructor always stores 28 keys, so the two can
			// never be equal.
			return unmodifiableMap.equals(((LrsCommand)__object).unmodifiableMap);
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode(){
		// The hash is taken from the same map that equals compares, which keeps the two consistent
		// when instances are used as HashMap keys or in sets.
		return unmodifiableMap.hashCode();
	}
}
