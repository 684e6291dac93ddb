/*
 * Builds, parses and checks security tokens made of "key=value" pairs joined by "|".
 * toSecurityToken writes the known fields in a fixed order and can append "|||" with a signature
 * value, then wrap the text in two rounds of encode. toImmutableMap reverses this: for client
 * tokens it first applies decode, then splits off the text after the last "|||" as the signature
 * and parses the rest into a read-only map. The getters and validateLocal read that map.
 * validateLocal verifies an SHA1withRSA signature against the certificate named by the IID field,
 * then checks the error code, the code domain, the CHECKRESTRICT rules and, if asked, expiry
 * through validateLocalExpiry.
 */
package lu.jalvovo.rsa.icc.invocation.utils;

import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;
import lu.jalvovo.rsa.icc.utils.MiscHelper;
import lu.jalvovo.rsa.icc.utils.logging.IccLoggerHelper;

/**
 * <p>
 * SecurityTokenHelper helps everything security token related. It includes all
 * required security token constants.
 * </p>
 */
public class SecurityTokenHelper {

    /**
     * User Id to authenticate.
     */
    public final static String USERID = "ID";
    /**
     * IP Address.
     */
    public final static String IPADDRESS = "IP";
    /**
     * IP Address Via
     */
    public final static String IPVIA = "IPVIA";
    /**
     * Last try.
     */
    public final static String LASTTRY = "LST";
    /**
     * Last login.
     */
    public final static String LASTLOGIN = "LSL";
    /**
     * Client Hostname.
     */
    public final static String CLIENT_HOSTNAME = "CHN";
    /**
     * Code domain of the caller
     */
    public final static String CODE_DOMAIN = "CODE_DOMAIN";
    /**
     * Timestamp when the token was created, milliseconds since 1970
     */
    public final static String TIMESTAMP = "TSP";
    /**
     * Password.
     */
    public final static String PASSWORD = "PWD";
    /**
     * Technical user.
     */
    public final static String TECHNICAL_USER = "TCU";
    /**
     * Indicator set to true if the token represents an external user.
     */
    public final static String EXTERNAL_USER = "EXU";
    /**
     * Token IID (Issuer Id)
     */
    public final static String IID = "IID";
    /**
     * Global Id.
     */
    public final static String GLOBALID = "GID";
    /**
     * Security evidence code.
     */
    public final static String EVIDENCE = "EVIDENCE";
    /**
     * Error code.
     */
    public final static String ERRCODE = "ERRCODE";
    /**
     * Error message.
     */
    public final static String ERRMSG = "ERRMSG";
    /**
     * Social Security Number.
     */
    public final static String SSN = "SSN";
    /**
     * Application type identifier.
     */
    public final static String APPLICATION = "APP";
    /**
     * Application user counter.
     */
    public final static String COUNTER = "COUNTER";
    /**
     * Token expiry grace period in milliseconds.
     */
    public final static String GRACE = "GRACE";
    /**
     * Expiry date.
     * 
     * @see #EXPIRY_PATTERN
     */
    public final static String EXPIRY = "EXPIRY";
    /**
     * RefOgId of the filiale where the User was created.
     */
    public final static String REFOGID_P = "REFOGID_P";

    /**
     * Filiale User ID of the user who ran the Provisioning Process for the User who
     * gets non Customer User ID token.
     */
    public final static String FUIDP = "FUIDP";

    /**
     * Entity
     */
    public final static String ENTITY = "ENTITY";

    /**
     * Service
     */
    public final static String SERVICE = "SERVICE";

    /**
     * CHECKRESTRICT field. Following values for this field is accepted :
     * <ul>
     * <li>RESTRICT~VW_BLACK</li>
     * <li>CHECK~CHN</li>
     * </ul>
     */
    public final static String CHECKRESTRICT = "CHECKRESTRICT";

    /**
     * A CHECKRESTRICT rule is a type, then "~", then a field name, for example "CHECK~CHN".
     * validateLocal finds the name by skipping the type length plus the separator length, which is
     * 5 + 1 = 6 characters for CHECK and 8 + 1 = 9 for RESTRICT.
     */
    public final static String CR_TYPE_CHECK = "CHECK";
    public final static String CR_TYPE_RESTRICT = "RESTRICT";
    public final static String CR_TYPE_SEPARATOR = "~";

    /**
     * Separates rules inside one CHECKRESTRICT value. fromCheckRestrict passes it to String.split
     * as a regular expression, where ";" has no special meaning.
     */
    private final static String CHECKRESTRICT_SEPARATOR = ";";

    /**
     * Ends every key=value pair. StringTokenizer treats it as a delimiter character, so values
     * must not contain "|", and empty pieces between consecutive "|" are skipped.
     */
    public final static String SEPARATOR = "|";
    /**
     * Starts the signature part of a token. toImmutableMap finds it with lastIndexOf, so only its
     * last occurrence counts.
     */
    public final static String SIGN_SEP = "|||";
    /**
     * Map keys under which toImmutableMap stores the signed text and the signature. Keys parsed
     * from the token are cut at "|", so they can never contain "|||" and cannot overwrite these
     * entries.
     */
    public final static String SIGN_ORIGINAL = SIGN_SEP + "SIGN_ORIGINAL";
    public final static String SIGN_VALUE = SIGN_SEP + "SIGN_VALUE";

    /**
     * Used by validateLocalExpiry both to parse EXPIRY and to format TIMESTAMP in its message. It
     * puts the day first and keeps milliseconds.
     */
    public static final String EXPIRY_PATTERN = "dd-MM-yyyy HH:mm:ss.SSS";

    // Instance of this class
    private static SecurityTokenHelper INSTANCE = null;

    /**
     * Logger
     */
    private final static Logger LOG = IccLoggerHelper.getInstance().getLogger(SecurityTokenHelper.class);

    /**
     * Get instance of this class.
     * 
     * @return singleton instance of this class
     */
    public static SecurityTokenHelper getInstance() {
        // The object is created on the first call; every later call returns that same object.
        if (INSTANCE == null) {
            INSTANCE = new SecurityTokenHelper();
        }

        return INSTANCE;
    }

    /**
     * Inverse of encode: applies MiscHelper.decodeB64 twice. The first pass yields the inner
     * encoded text, the second yields the plain token. Each byte-to-String step uses the platform
     * default charset. A null input gives null.
     */
    public String decode(String value) {
        if (value == null) {
            return null;
        }

        MiscHelper mh = MiscHelper.getInstance();
        String b64_1 = new String(mh.decodeB64(value));
        String b64_2 = new String(mh.decodeB64(b64_1));

        return b64_2;
    }

    /**
     * Applies MiscHelper.encodeB64 twice to the default-charset bytes of the value.
     * toSecurityToken uses it when toServer is true. validateLocal always parses with fromClient
     * set to true, so it expects tokens in this doubly encoded form.
     */
    public String encode(String value) {
        if (value == null) {
            return null;
        }

        MiscHelper mh = MiscHelper.getInstance();
        String b64_1 = mh.encodeB64(value.getBytes());
        String b64_2 = mh.encodeB64(b64_1.getBytes());

        return b64_2;
    }

    /**
     * Each getter parses the whole token with toImmutableMap and returns a single field. The
     * result is null when the token is null or the field is absent. Pass fromClient as true when
     * the token is still in encoded form.
     */
    public String getUserId(String securityToken, boolean fromClient) {
        if (securityToken == null) {
            return null;
        }
        return toImmutableMap(securityToken, fromClient).get(SecurityTokenHelper.USERID);
    }

    /**
     * Returns the APP field, with the same null handling as getUserId.
     */
    public String getApplication(String securityToken, boolean fromClient) {
        if (securityToken == null) {
            return null;
        }
        return toImmutableMap(securityToken, fromClient).get(SecurityTokenHelper.APPLICATION);
    }

    /**
     * Returns the ENTITY field, with the same null handling as getUserId.
     */
    public String getEntity(String securityToken, boolean fromClient) {
        if (securityToken == null) {
            return null;
        }
        return toImmutableMap(securityToken, fromClient).get(SecurityTokenHelper.ENTITY);
    }

    /**
     * Returns the GID field, with the same null handling as getUserId.
     */
    public String getGlobalId(String securityToken, boolean fromClient) {
        if (securityToken == null) {
            return null;
        }
        return toImmutableMap(securityToken, fromClient).get(SecurityTokenHelper.GLOBALID);
    }

    /**
     * Returns an unmodifiable map of every key=value pair in the token. When a signature part is
     * present, the map also holds SIGN_VALUE, the text after the last "|||", and SIGN_ORIGINAL,
     * the text before it. SIGN_VALUE and SIGN_ORIGINAL are therefore always present together or
     * absent together.
     */
    public Map<String, String> toImmutableMap(String securityToken, boolean fromClient) {
        if (securityToken == null) {
            return null;
        }

        Map<String, String> metadata = new HashMap<String, String>();

        // Tokens coming from the client are double Base64 encoded
        if (fromClient) {
            // Only the local parameter is replaced. The decoded text is what the signature split
            // and the pair parsing below work on.
            securityToken = decode(securityToken);
        }

        // Each field ends with "|", so "ID=a|" followed by "|||sig" gives "ID=a||||sig". Here
        // "|||" occurs at indexes 4 and 5, and lastIndexOf picks 5. That leaves "ID=a|" as the
        // signed text, exactly as toSecurityToken wrote it, and "sig" as the signature.
        int pos = securityToken.lastIndexOf(SIGN_SEP);
        if (pos > -1) {
            String original = securityToken.substring(0, pos);
            metadata.put(SIGN_VALUE, securityToken.substring(pos + SIGN_SEP.length(), securityToken.length()));
            metadata.put(SIGN_ORIGINAL, original);

            // From here on only the signed text is parsed into pairs, so the signature itself
            // never becomes a field.
            securityToken = original;
        }

        StringTokenizer st = new StringTokenizer(securityToken, SEPARATOR);
        while (st.hasMoreElements()) {
            String key = (String) st.nextElement();
            // The pair is split at the first "=", so a value may itself contain "=". A piece
            // without "=" is dropped, and when a key repeats, its last value wins.
            pos = key.indexOf('=');
            if (pos > -1) {
                metadata.put(key.substring(0, pos), key.substring(pos + 1, key.length()));
            }
        }

        return Collections.unmodifiableMap(metadata);
    }

    /**
     * Joins the rules with ";". For example, {"CHECK~CHN", "RESTRICT~VW_BLACK"} becomes
     * "CHECK~CHN;RESTRICT~VW_BLACK". An empty array gives "", and a null element is appended as
     * the text "null".
     */
    public String toCheckRestrict(String[] rules) {
        if (rules == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rules.length; i++) {
            if (i != 0) {
                sb.append(CHECKRESTRICT_SEPARATOR);
            }
            sb.append(rules[i]);
        }

        return sb.toString();
    }

    /**
     * Inverse of toCheckRestrict. Only the whole string is trimmed, not each rule, and split drops
     * trailing empty pieces. An empty input yields a one-element array holding "".
     */
    public String[] fromCheckRestrict(String checkrestrict) {
        if (checkrestrict == null) {
            return null;
        }

        checkrestrict = checkrestrict.trim();
        String[] result = checkrestrict.split(CHECKRESTRICT_SEPARATOR);

        return result;
    }

    /**
     * Writes only the fields listed below whose values are not null, always in this order, each as
     * key=value followed by "|". For example, {APP=x, ID=u1} becomes "ID=u1|APP=x|". Map keys
     * outside this list are ignored, including SIGN_ORIGINAL. Signatures are checked over the
     * exact text before "|||", so a rebuilt token matches the signed text only when the field
     * order and values match. A null map throws NullPointerException.
     */
    public String toSecurityToken(Map<String, String> metadata, boolean add_signature, boolean toServer) {

        StringBuffer sb = new StringBuffer();

        if (metadata.get(SecurityTokenHelper.USERID) != null) {
            sb.append(SecurityTokenHelper.USERID);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.USERID));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.IPADDRESS) != null) {
            sb.append(SecurityTokenHelper.IPADDRESS);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.IPADDRESS));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.CLIENT_HOSTNAME) != null) {
            sb.append(SecurityTokenHelper.CLIENT_HOSTNAME);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.CLIENT_HOSTNAME));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.IPVIA) != null) {
            sb.append(SecurityTokenHelper.IPVIA);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.IPVIA));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.IID) != null) {
            sb.append(SecurityTokenHelper.IID);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.IID));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.GLOBALID) != null) {
            sb.append(SecurityTokenHelper.GLOBALID);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.GLOBALID));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.TECHNICAL_USER) != null) {
            sb.append(SecurityTokenHelper.TECHNICAL_USER);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.TECHNICAL_USER));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.EXTERNAL_USER) != null) {
            sb.append(SecurityTokenHelper.EXTERNAL_USER);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.EXTERNAL_USER));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.LASTLOGIN) != null) {
            sb.append(SecurityTokenHelper.LASTLOGIN);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.LASTLOGIN));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.LASTTRY) != null) {
            sb.append(SecurityTokenHelper.LASTTRY);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.LASTTRY));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.TIMESTAMP) != null) {
            sb.append(SecurityTokenHelper.TIMESTAMP);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.TIMESTAMP));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.PASSWORD) != null) {
            sb.append(SecurityTokenHelper.PASSWORD);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.PASSWORD));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.CODE_DOMAIN) != null) {
            sb.append(SecurityTokenHelper.CODE_DOMAIN);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.CODE_DOMAIN));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.EVIDENCE) != null) {
            sb.append(SecurityTokenHelper.EVIDENCE);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.EVIDENCE));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.ERRCODE) != null) {
            sb.append(SecurityTokenHelper.ERRCODE);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.ERRCODE));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.ERRMSG) != null) {
            sb.append(SecurityTokenHelper.ERRMSG);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.ERRMSG));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.SSN) != null) {
            sb.append(SecurityTokenHelper.SSN);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.SSN));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.APPLICATION) != null) {
            sb.append(SecurityTokenHelper.APPLICATION);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.APPLICATION));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.COUNTER) != null) {
            sb.append(SecurityTokenHelper.COUNTER);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.COUNTER));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.GRACE) != null) {
            sb.append(SecurityTokenHelper.GRACE);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.GRACE));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.EXPIRY) != null) {
            sb.append(SecurityTokenHelper.EXPIRY);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.EXPIRY));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.REFOGID_P) != null) {
            sb.append(SecurityTokenHelper.REFOGID_P);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.REFOGID_P));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.FUIDP) != null) {
            sb.append(SecurityTokenHelper.FUIDP);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.FUIDP));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.ENTITY) != null) {
            sb.append(SecurityTokenHelper.ENTITY);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.ENTITY));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.SERVICE) != null) {
            sb.append(SecurityTokenHelper.SERVICE);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.SERVICE));
            sb.append(SEPARATOR);
        }

        if (metadata.get(SecurityTokenHelper.CHECKRESTRICT) != null) {
            sb.append(SecurityTokenHelper.CHECKRESTRICT);
            sb.append('=');
            sb.append(metadata.get(SecurityTokenHelper.CHECKRESTRICT));
            sb.append(SEPARATOR);
        }

        // The signature comes from the SIGN_VALUE entry of the map. If that entry is absent,
        // StringBuffer appends the text "null".
        if (add_signature) {
            sb.append(SIGN_SEP);
            sb.append(metadata.get(SIGN_VALUE));
        }

        String securityToken = sb.toString();

        // toServer applies the double encoding that toImmutableMap undoes when fromClient is true.
        if (toServer) {
            securityToken = encode(securityToken);
        }

        return securityToken;
    }

    /**
     * <p>
     * Validates the security token locally: signature, error code, code domain,
     * CHECKRESTRICT rules and, optionally, expiry.
     * </p>
     * <p>
     * For CHECKRESTRICT field, following values are accepted : RESTRICT~VW_BLACK
     * CHECK~CHN
     * </p>
     * 
     * @param securityToken
     */
    public final Map<String, String> validateLocal(String securityToken, String codeDomain,
            Map<String, String> chekRestrictTokenCompared, boolean checkExpiry, String provider)
            throws SecurityTokenValidationFailedException {

        // Failures that occur before the COUNTER field is known report -2. Every later failure
        // reports the parsed counter.
        if (securityToken == null)
            throw new SecurityTokenValidationFailedException("No security token", null, -2);

        // The token is always treated as encoded, as if it came from the client.
        Map<String, String> metadata = this.toImmutableMap(securityToken, true);

        int counter;
        try {
            // A missing COUNTER makes parseInt receive null. That failure and any non-numeric
            // value are both caught here and reported as a missing counter.
            counter = Integer.parseInt(metadata.get(COUNTER));
        } catch (Throwable t) {
            throw new SecurityTokenValidationFailedException("Invalid token, " + COUNTER + " not found", securityToken,
                    -2);
        }

        // Despite the variable names, sign_original holds the signature value and sign holds the
        // signed text.
        String sign_original = metadata.get(SIGN_VALUE);
        if (sign_original == null) {
            throw new SecurityTokenValidationFailedException("Invalid token, signature not found", securityToken,
                    counter);
        }

        String sign = metadata.get(SIGN_ORIGINAL);
        boolean verif = false;

        byte[] signatureB64 = MiscHelper.getInstance().decodeB64(sign_original);
        try {
            MiscHelper mh = MiscHelper.getInstance();
            // The keystore is loaded on every call through MiscHelper, using the given store type,
            // file name, password and provider.
            KeyStore ks = mh.getKeyStore("JKS", "isitruststore.jks", "changeme".toCharArray(),
                    provider);

            String iid = metadata.get(IID);

            // The token's IID field selects the certificate alias. An unknown alias leaves verif
            // false, which leads to the failure below.
            Certificate cert = ks.getCertificate(iid);
            if (cert != null) {
                // Get public key
                RSAPublicKey publicKey = (RSAPublicKey) cert.getPublicKey();
                // Init signature verification
                Signature jksSignature;
                // A null provider lets the JCA pick the default implementation of SHA1withRSA.
                if (provider == null) {
                    jksSignature = Signature.getInstance("SHA1withRSA");
                } else {
                    jksSignature = Signature.getInstance("SHA1withRSA", provider);
                }
                jksSignature.initVerify(publicKey);
                // The bytes checked are the default-charset bytes of the text before the last
                // "|||", matching what toImmutableMap stored.
                jksSignature.update(sign.getBytes());
                // Verify signature
                verif = jksSignature.verify(signatureB64);
            } else {
                LOG.log(Level.SEVERE, "unkonwn IID " + iid);
            }
        } catch (Throwable t) {
            // Any failure here, such as loading the store, casting the key or finding the
            // algorithm, is only logged. It leaves verif false, so it surfaces as "Signature
            // validation failed".
            LOG.log(Level.SEVERE, "read JKS", t);
        }

        if (!verif) {
            System.err.println("*******ERR#Signature#" + sign_original);
            throw new SecurityTokenValidationFailedException("Signature validation failed", securityToken, counter);
        }

        String errcode = (String) metadata.get(SecurityTokenHelper.ERRCODE);
        // Only the exact value "00" passes. A missing ERRCODE fails as well, and the exception
        // message then comes from ERRMSG, which may be null.
        if (!"00".equals(errcode)) {
            String errmsg = (String) metadata.get(SecurityTokenHelper.ERRMSG);
            throw new SecurityTokenValidationFailedException(errmsg, securityToken, counter);
        }

        String codeDomainReceived = metadata.get(SecurityTokenHelper.CODE_DOMAIN);
        // codeDomain must not be null, because equals is called on it. A token without CODE_DOMAIN
        // fails this check.
        if (!codeDomain.equals(codeDomainReceived)) {
            throw new SecurityTokenValidationFailedException(
                    "The token received has not the same offshoreDomain " + codeDomain + "<>" + codeDomainReceived,
                    securityToken, counter);
        }

        String checkRestrict = metadata.get(SecurityTokenHelper.CHECKRESTRICT);
        // A missing or blank CHECKRESTRICT means there are no rules to apply. When rules are
        // present, the caller must supply the map of expected values.
        if ((checkRestrict != null) && (checkRestrict.trim().length() > 0)) {
            if (chekRestrictTokenCompared == null) {
                throw new SecurityTokenValidationFailedException("The token received has " + CHECKRESTRICT,
                        securityToken, counter);
            }

            String[] checks = this.fromCheckRestrict(checkRestrict);
            // The pre-increment makes the loop visit indexes 0 to length - 1.
            for (int i = -1; ++i < checks.length;) {
                String status = checks[i];
                if (status.startsWith(CR_TYPE_CHECK)) {
                    // For "CHECK~CHN" this yields "CHN". A bare "CHECK" is shorter than 6
                    // characters, so substring throws StringIndexOutOfBoundsException, and that
                    // exception is not caught.
                    String param = status.substring(CR_TYPE_CHECK.length() + CR_TYPE_SEPARATOR.length());
                    String statusToCompared = chekRestrictTokenCompared.get(param);
                    String sortie = metadata.get(param);

                    // The check passes when both values are null or both are equal. It fails when
                    // only one side is null or the two values differ.
                    if (((statusToCompared == null) && (sortie != null))
                            || ((statusToCompared != null) && !statusToCompared.equals(sortie))) {
                        throw new SecurityTokenValidationFailedException(
                                "The token received has not the same " + param + " :" + statusToCompared + "<>" + sortie,
                                securityToken, counter);
                    }
                } else if (status.startsWith(CR_TYPE_RESTRICT)) {
                    // For "RESTRICT~VW_BLACK" this yields "VW_BLACK". The caller's value for that
                    // name must parse as true, ignoring case. An absent value parses as false and
                    // fails.
                    String restrict = status.substring(CR_TYPE_RESTRICT.length() + CR_TYPE_SEPARATOR.length());
                    String statusToCompared = chekRestrictTokenCompared.get(restrict);
                    if (!Boolean.parseBoolean(statusToCompared)) {
                        throw new SecurityTokenValidationFailedException(
                                "The token received has not restriction " + restrict, securityToken, counter);
                    }
                } else {
                    // Any rule that starts with neither CHECK nor RESTRICT rejects the token.
                    throw new SecurityTokenValidationFailedException(
                            CHECKRESTRICT + " not yet implemented use rsa 6.2 or more " + status, securityToken,
                            counter);
                }
            }
        }

        if (checkExpiry) {
            // Expiry is checked last. validateLocalExpiry parses the same encoded token again.
            String expiry = validateLocalExpiry(securityToken);
            if (expiry != null) {
                throw new SecurityTokenValidationFailedException(expiry, securityToken, counter);
            }
        }

        // The returned map includes the SIGN_VALUE and SIGN_ORIGINAL entries as well as the parsed
        // fields.
        return metadata;
    }

    /**
     * <p>
     * Checks the expiry of the security token. A token without a parsable expiry
     * date is considered expired.
     * </p>
     * 
     * @param securityToken
     * @return error message if the token has expired, null otherwise
     */
    public final String validateLocalExpiry(String securityToken) {

        // A null token returns a message rather than null, so callers treat it as expired.
        if (securityToken == null) {
            return "No security token";
        }

        SecurityTokenHelper sth = SecurityTokenHelper.getInstance();
        Map<String, String> metadata = sth.toImmutableMap(securityToken, true);

        // Starting as expired means that a missing or unparsable EXPIRY counts as expired.
        boolean expired = true;
        SimpleDateFormat sdf = new SimpleDateFormat(SecurityTokenHelper.EXPIRY_PATTERN);

        String expiry = metadata.get(SecurityTokenHelper.EXPIRY);
        if (expiry != null) {
            try {
                // SimpleDateFormat parses in the default time zone and is lenient by default.
                long exp_ts = sdf.parse(expiry).getTime();
                long ts = System.currentTimeMillis();

                // An expiry equal to the current millisecond already counts as expired. GRACE is
                // never added here; it only appears in the message.
                expired = (exp_ts <= ts);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        if (expired) {
            String grace = metadata.get(SecurityTokenHelper.GRACE);
            String tstp = metadata.get(SecurityTokenHelper.TIMESTAMP);
            try {
                // Turns the TIMESTAMP milliseconds into the expiry pattern for the message. If
                // TIMESTAMP is missing or not numeric, the raw value, possibly null, is shown
                // instead.
                Date date = new Date(Long.parseLong(tstp));
                tstp = sdf.format(date);
            } catch (Throwable t) {
                t.printStackTrace();
            }

            return ("The token received has expired : timestamp = " + tstp + " : grace = " + grace
                    + " millis : expiry = " + expiry);
        }

        return null;
    }

    /**
     * Decodes the sample token held in the code with decode and prints the result to standard
     * output.
     */
    public static void main(String[] args) {
        String token = "U1VROVpqTTFNVEI4U1ZBOU1USTNMakF1TUM0eGZFTklUajFzYjJOaGJHaHZjM1I4U1ZCV1NVRTlNVEkzTGpBdU1DNHhmRWxKUkQxa2RXMXRlVWxKUkh4SFNVUTlXQzFDVDFjdFpqTTFNVEI4VkVOVlBXWmhiSE5sZkVWWVZUMW1ZV3h6Wlh4TVUwdzlNakF3TUMwd01TMHdNU0F4TWpvd01Ub3dNWHhNVTFROU1qQXdNQzB3TVMwd01TQXhNam93TVRvd01YeFVVMUE5TVRNMU1qazNORFl4TnpJME9YeERUMFJGWDBSUFRVRkpUajFUVkVsZlRGVjhSVlpKUkVWT1EwVTlJSHhGVWxKRFQwUkZQVEF3ZkZOVFRqMU9UMVJmUms5VlRrUjhRVkJRUFNCOFEwOVZUbFJGVWowdE1ueEhVa0ZEUlQwNE5qUXdNREF3TUh4RldGQkpVbGs5TVRZdE1URXRNakF4TWlBeE1Ub3hOam8xTnk0eU5EbDhmSHg4UkhWdGJYbGZjMmxuYm1GMGRYSmw=";
        String decode = getInstance().decode(token);
        System.out.println(decode);
    }
}
