/*
 * Carries a TAN challenge request as an immutable, serializable value: an RSA public key, a
 * remaining-attempt count, flags saying which inputs are needed, captcha details, requested TAN
 * positions, virtual names and values, and device items. The map holds mixed types (decimal and
 * boolean strings, raw arrays and unmodifiable lists), so each getter casts and, where needed,
 * parses the entry for its key. The key-based constructor unpacks the key and delegates.
 * getRSAPublicKey rebuilds a key through CmanHelper, and toString, equals and hashCode delegate to
 * the map.
 */
package lu.jalvovo.rsa.icc.invocation.shared.challenge;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lu.jalvovo.rsa.icc.invocation.cman.CmanException;
import lu.jalvovo.rsa.icc.invocation.cman.CmanHelper;

public final class ChallengeTanRequest implements Serializable {

    /**
     * for legacy tan
     */
    public static final String LEGACY_PATTERN = "[A-NP-Z1-9]";

    /**
     * Unlike LEGACY_PATTERN, which leaves out the letter O and the digit 0, this matches any
     * single uppercase letter or digit.
     */
    public static final String LEGACYPLUS_PATTERN = "[A-Z0-9]";

    /**
     * for virtual tan
     */
    public static final String VIRTUAL_PATTERN = "[A-Z0-9]{4}";

    public static final int NBRE_CHAR_CHALLENGE = 3;
    /**
     * Byte.SIZE is 8, so this is 16.
     */
    public static final int NBRE_CHAR_SECRETSTRING = Byte.SIZE * 2;

    public static final int NBRE_VRT_BLOCK = 9;
    public static final String POSITION_SEPARATOR = ";";

    private static final long serialVersionUID = 9066403130923010622L;

    /**
     * all encapsulate data
     */
    private final Map<String, ?> unmodifiableMap;

    /**
     * Empty map: the object getters return null, every flag reads false, getRemainingAttempts
     * returns -2 and getRequestedCaptchaTimeout returns 0.
     */
    public ChallengeTanRequest() {
        unmodifiableMap = Collections.emptyMap();
    }

    /**
     * 
     * @param publicModulus
     * @param publicExponent
     * @param remainingAttempts
     * @param needApplication
     * @param needCaptcha
     * @param needLanguage
     * @param needPassword
     * @param needNewPassword
     * @param needTanCode
     * @param needUser
     * @param needTanType
     * @param needDeviceId
     * @param requestedCaptchaTimeout
     * @param requestedCaptchaValue
     * @param requestedTanPositions
     * @param requestedVirtualNames
     * @param requestedVirtualValues
     * @param requestedDeviceItems
     */
    public ChallengeTanRequest(final BigInteger publicModulus, final BigInteger publicExponent, final int remainingAttempts,
            final boolean needApplication, final boolean needCaptcha, final boolean needLanguage, final boolean needPassword,
            final boolean needNewPassword, final boolean needTanCode, final boolean needUser, final boolean needTanType,
            final boolean needDeviceId, final long requestedCaptchaTimeout, final String requestedCaptchaValue,
            final int[] requestedTanPositions, final String[] requestedVirtualNames, final String[] requestedVirtualValues,
            final DeviceItem[] requestedDeviceItems) {

        // Values are Object because arrays and lists sit beside strings. Each getter casts to the
        // type put here, so changing the type stored under a key without changing its getter leads
        // to a ClassCastException.
        final HashMap<String, Object> attributes = new HashMap<String, Object>();
        attributes.put("publicModulus", publicModulus == null ? null : publicModulus.toString());
        attributes.put("publicExponent", publicExponent == null ? null : publicExponent.toString());
        // Always present after this constructor, so getRemainingAttempts returns -2 only for the
        // empty-map instance, or when -2 itself was passed.
        attributes.put("remainingAttempts", String.valueOf(remainingAttempts));
        // params
        attributes.put("needApplication", Boolean.toString(needApplication));
        attributes.put("needCaptcha", Boolean.toString(needCaptcha));
        attributes.put("needLanguage", Boolean.toString(needLanguage));
        attributes.put("needNewPassword", Boolean.toString(needNewPassword));
        attributes.put("needPassword", Boolean.toString(needPassword));
        attributes.put("needTanCode", Boolean.toString(needTanCode));
        attributes.put("needUser", Boolean.toString(needUser));
        attributes.put("needTanType", Boolean.toString(needTanType));
        attributes.put("needDeviceId", Boolean.toString(needDeviceId));
        // requested
        attributes.put("requestedCaptchaTimeout", Long.toString(requestedCaptchaTimeout));
        attributes.put("requestedCaptchaValue", requestedCaptchaValue);
        // The three arrays are stored by reference, not copied: the getters hand back the very
        // same arrays, so writes by the caller or a reader show through. Arrays do not override
        // equals or hashCode, so two requests whose arrays have equal content but are distinct
        // objects are unequal.
        attributes.put("requestedTanPositions", requestedTanPositions);
        attributes.put("requestedVirtualNames", requestedVirtualNames);
        attributes.put("requestedVirtualValues", requestedVirtualValues);
        // requested data
        attributes.put("requestedDeviceItems",
                requestedDeviceItems == null ? null : Collections.unmodifiableList(Arrays.asList(requestedDeviceItems)));
        // Arrays.asList is a view over the caller's array, so the device item list shares it. A
        // parallel id list is built by index, keeping null for null items: items [a, null, b] give
        // ids [a.getId(), null, b.getId()]. When the items array is null, the items key maps to
        // null and no ids key is made, and both getters then return null.
        if (requestedDeviceItems != null) {
            final String[] deviceIds = new String[requestedDeviceItems.length];
            for (int iDeviceId = 0; iDeviceId < requestedDeviceItems.length; iDeviceId++) {
                deviceIds[iDeviceId] = requestedDeviceItems[iDeviceId] == null ? null : requestedDeviceItems[iDeviceId].getId();
            }
            attributes.put("requestedDeviceIds", Collections.unmodifiableList(Arrays.asList(deviceIds)));
        }

        unmodifiableMap = Collections.unmodifiableMap(attributes);
    }

    /**
     * 
     * @param publicKey
     * @param remainingAttempts
     * @param needApplication
     * @param needCaptcha
     * @param needLanguage
     * @param needPassword
     * @param needNewPassword
     * @param needTanCode
     * @param needUser
     * @param needTanType
     * @param needDeviceId
     * @param requestedCaptchaTimeout
     * @param requestedCaptchaValue
     * @param requestedTanPosition
     * @param requestedVirtualName
     * @param requestedVirtualValue
     * @param requestedDeviceItems
     */
    public ChallengeTanRequest(final RSAPublicKey publicKey, final int remainingAttempts, final boolean needApplication,
            final boolean needCaptcha, final boolean needLanguage, final boolean needPassword, final boolean needNewPassword,
            final boolean needTanCode, final boolean needUser, final boolean needTanType, final boolean needDeviceId,
            final long requestedCaptchaTimeout, final String requestedCaptchaValue, final int[] requestedTanPosition,
            final String[] requestedVirtualName, final String[] requestedVirtualValue, final DeviceItem[] requestedDeviceItems) {
        // A null key passes null for both numbers.
        this(publicKey == null ? null : publicKey.getModulus(), publicKey == null ? null : publicKey.getPublicExponent(), remainingAttempts,
                needApplication, needCaptcha, needLanguage, needPassword, needNewPassword, needTanCode, needUser, needTanType, needDeviceId,
                requestedCaptchaTimeout, requestedCaptchaValue, requestedTanPosition, requestedVirtualName, requestedVirtualValue, requestedDeviceItems);
    }

    public BigInteger getPublicModulus() {
        // The cast matches the String put by the constructor; the result is null when the key is
        // absent or the key was null.
        final String publicModulus = (String) unmodifiableMap.get("publicModulus");
        return publicModulus == null ? null : new BigInteger(publicModulus);
    }

    public BigInteger getPublicExponent() {
        final String publicExponent = (String) unmodifiableMap.get("publicExponent");
        return publicExponent == null ? null : new BigInteger(publicExponent);
    }

    public RSAPublicKey getRSAPublicKey(final String algorithm) throws CmanException {
        return CmanHelper.getInstance().toRSAPublicKey(getPublicModulus(), getPublicExponent(), algorithm);
    }

    // remainingAttempts, -2 when absent
    public int getRemainingAttempts() {
        final String value = (String) unmodifiableMap.get("remainingAttempts");
        // Parsed from the decimal string written by the constructor.
        return value == null ? -2 : Integer.parseInt(value);
    }

    public boolean isNeedApplication() {
        return Boolean.parseBoolean((String) unmodifiableMap.get("needApplication"));
    }

    public boolean isNeedCaptcha() {
        return Boolean.parseBoolean((String) unmodifiableMap.get("needCaptcha"));
    }

    public boolean isNeedLanguage() {
        return Boolean.parseBoolean((String) unmodifiableMap.get("needLanguage"));
    }

    public boolean isNeedNewPassword() {
        return Boolean.parseBoolean((String) unmodifiableMap.get("needNewPassword"));
    }

    public boolean isNeedPassword() {
        return Boolean.parseBoolean((String) unmodifiableMap.get("needPassword"));
    }

    public boolean isNeedTanCode() {
        return Boolean.parseBoolean((String) unmodifiableMap.get("needTanCode"));
    }

    public boolean isNeedUser() {
        return Boolean.parseBoolean((String) unmodifiableMap.get("needUser"));
    }

    public boolean isNeedTanType() {
        return Boolean.parseBoolean((String) unmodifiableMap.get("needTanType"));
    }

    public boolean isNeedDeviceId() {
        return Boolean.parseBoolean((String) unmodifiableMap.get("needDeviceId"));
    }

    public long getRequestedCaptchaTimeout() {
        final String requestedCaptchaTimeout = (String) unmodifiableMap.get("requestedCaptchaTimeout");
        // Absent means 0; a present value is the decimal string of the long passed in.
        return requestedCaptchaTimeout == null ? 0L : Long.parseLong(requestedCaptchaTimeout);
    }

    public String getRequestedCaptchaValue() {
        return (String) unmodifiableMap.get("requestedCaptchaValue");
    }

    public int[] getRequestedTanPositions() {
        return (int[]) unmodifiableMap.get("requestedTanPositions");
    }

    public String[] getRequestedVirtualNames() {
        return (String[]) unmodifiableMap.get("requestedVirtualNames");
    }

    public String[] getRequestedVirtualValues() {
        return (String[]) unmodifiableMap.get("requestedVirtualValues");
    }

    @Deprecated
    public String[] getRequestedDeviceIds() {
        // Reads the id list built in the constructor and copies it into a new array on each call.
        final List<?> list = (List<?>) unmodifiableMap.get("requestedDeviceIds");
        if (list == null) {
            return null;
        } else {
            return list.toArray(new String[list.size()]);
        }
    }

    public DeviceItem[] getRequestedDeviceItems() {
        final List<?> list = (List<?>) unmodifiableMap.get("requestedDeviceItems");
        if (list == null) {
            return null;
        } else {
            // A new array on each call, but it holds the same DeviceItem objects the caller
            // passed.
            return list.toArray(new DeviceItem[list.size()]);
        }
    }

    @Override
    public String toString() {
        return unmodifiableMap.toString();
    }

    @Override
    public boolean equals(final Object challenge) {
        // Map equality: strings compare by content and the stored lists element by element, but
        // raw arrays compare by identity.
        if (challenge instanceof ChallengeTanRequest) {
            return unmodifiableMap.equals(((ChallengeTanRequest) challenge).unmodifiableMap);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Consistent with equals: arrays contribute their identity hash codes, so arrays with
        // equal content do not give equal hashes.
        return unmodifiableMap.hashCode();
    }
}
