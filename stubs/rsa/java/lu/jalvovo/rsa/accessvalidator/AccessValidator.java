// Stand-in for the bank's AccessValidator service (the identity and access service that the
// lu.jalvovo.rsa.icc client library calls), not the service. A plain sign-in service: it knows one
// employee and one customer, hands out RSA challenges, accepts the right password or challenge
// answer, issues SEC_TOKENs signed with the key whose certificate is "isi-auth" in the library's
// isitruststore.jks, and validates the tokens it issued. Its public methods carry the signatures of
// the facade methods it offers; AccessValidatorServlet runs on it each call that the light client
// sends to /AccessValidator/remoting/<FacadeName>.
package lu.jalvovo.rsa.accessvalidator;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import lu.jalvovo.rsa.gwt.icc.share.ApplicationType;
import lu.jalvovo.rsa.icc.exception.AuthenticationFailedException;
import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;
import lu.jalvovo.rsa.icc.invocation.cman.CmanException;
import lu.jalvovo.rsa.icc.invocation.cman.CmanHelper;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeArgument;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeEmployeeRequest;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeEmployeeResponse;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeTanRequest;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeTanResponse;
import lu.jalvovo.rsa.icc.invocation.shared.employeeprofile.RTPUserProfile;
import lu.jalvovo.rsa.icc.invocation.shared.validation.ValidationResponse;
import lu.jalvovo.rsa.icc.invocation.utils.IccConstants;
import lu.jalvovo.rsa.icc.invocation.utils.SecurityTokenHelper;
import lu.jalvovo.rsa.icc.security.evidence.Evidence;
import lu.jalvovo.rsa.icc.utils.MiscHelper;

public class AccessValidator {
    public static final String EMPLOYEE_ID = "B1234A";
    public static final String EMPLOYEE_PASSWORD = "Summer2024";
    public static final String CUSTOMER_ID = "M123456";
    /** The customer's SMP (6 digits), given as the answer to a TAN challenge. */
    public static final String CUSTOMER_PASSWORD = "482913";
    /** Alias of the signing certificate in isitruststore.jks, sent as the token's IID. */
    public static final String ISSUER_ID = "isi-auth";
    public static final String CODE_DOMAIN = IccConstants.CODEDOMAIN_ISI_AUTH;
    /** The employee's rights: resource to actions (see IccRestrictionsHelper); the customer has none. */
    public static final String EMPLOYEE_RESOURCE = "Reports";

    private static final long TOKEN_LIFETIME_MILLIS = 30 * 60 * 1000L;
    private static final long CHALLENGE_LIFETIME_MILLIS = 5 * 60 * 1000L;
    /** PKCS#8 private key of the "isi-auth" certificate (a test key made for this stand-in). */
    private static final String SIGNER_KEY_PKCS8 =
            "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQC3IdDOePhaTvKrijxKGiuq5/Nc+lGGMsxH9uRMtUdzl2IwFjPF"
            + "zBFlKUhgORIIY/0XUIdgulRPJeDYu8ufE4XrnC56rT0PT+ya/CEELF4rlnIkvvRV+lKAvboGcaPTSdjCf8r6KVrwDR5/eK36vpgd"
            + "Z/uBIMwoGMqzhqxf+SNOalvcRNhRFczOD4KL7gTqAm3iG7tY9AXQzfkSBSk8XertDMfL+W8C7lXE0arVwKBXpPI9x70rzI4lD30h"
            + "k6+w4RIzuyvDaRrayL/kNLXq5kG4ono0o/hGL+eixH4UYkqoXW7JXqJ9onaVEFzMw3oOAiwL8D//X8b0C/H3H9WT1rH7AgMBAAEC"
            + "ggEAAvrrZXjFfd68BzucKI6NeF4G8VPngLoR5ffoFjF7BLAJeoPZ+tWL0Owfj+VN3FIYO8llMpdFqPYSVySTNzb/nmpvvTJVhIrF"
            + "7G2+8czxCV+M4vkyi7WjoxGzVciCpH0WqG+g83o5zx8/iE6D8kkou43GI39PozVoEwzVgEhTIUMFxwBVP4+oVkts098lXVLynhCv"
            + "JCfAvTQ0k9KmvAqOTx2d5iRYmSisbGhJ1rnIFBPEBKgzFK178Hkz8vX5PyH7yN7B1nuleUgHCBZRydKeNR+xnQP3XoPUDxzvORos"
            + "sQaOlj211GIuBaUdHkMocyVZd0p4URr7l5WkZ741F6D1DQKBgQDh1UN7KJ2DjV8cQ57vR4+2viaxEFl5DTT61RyngN7oowr8cXBU"
            + "EBN/GSzlUK8R6iLrhNdr2w1SgkiwHLLEDHOQQQMiqXrYq3IrmKQLDgOW4rmaPC7I86JwgITyCWp6z9bMtOThKru5lqwO4cgL/7X1"
            + "WL0OwhPjHJs5Itq0SRNeXwKBgQDPmFJRD8TDNAYvAKoAhLqAKzS4eCgTy6b3wAioc8Z0vuxOtkqEkF/MsIN3n83K83x7hOsZiUKg"
            + "GgqCkXBpwag3c5vmt+ERHVXIt0H3CmUe1e7wXOTzMpSHWbLN7KC6UHwqHBXh8kiyO+3IXeTQwiJM3qmBRhsdbzUx9KXnmjQZ5QKB"
            + "gGt/dKu/XZstRETT+2ezDLnUMd6/BZgVrU5o+0bQlUrvsV8RMIMTU/SAK1rM2UkRxqWNim2Qy/qmgaszPfUMaEYWbEOnoQ5aLfKK"
            + "qiuI9DRyoB7G3w5QytX6l04PJVxoarrusLRt/wYMrsI2v17WzeqH3xaTU5wcFddQvAJtdobJAoGAdY/zfgiKC2nY3qFnpOeFnrPZ"
            + "JWaWe69nHQLZZFw8VT0SIflF9hC0z/xeV05egsKlCmZZpZp/6p8UuKCYoquTEeQcs+oKQWD1hbeSWc6/OVk5+VECL1/DkWsQwWFy"
            + "HFEcH9TL56sH1DfwDvptbHOkbRfjslv7Ww3xeBruIVzIiKkCgYEAoGhJn6b3lhy2VEcOwXwe0LW+hBEHiLaX4Sj7p8649MvrO2f2"
            + "DxUnE/wQmCCLcCPxUi7azmjg8LkNHmXX8oD+rlupQiZArn01A/HIv1f6luE7XZFQICMijIvyYuYwdCQw3lo3FhgYoNSp4ym5nm3W"
            + "phWTA4W1+wx02hyR7J1HAc8=";

    private final PrivateKey signerKey;
    private final PublicKey signerPublicKey;
    private final KeyPair challengeKeys;
    /** Timestamp salts of the employee challenges handed out and not answered yet, with their time. */
    private final Map<String, Long> openChallenges = new ConcurrentHashMap<String, Long>();
    /** "FacadeName.method" of every call received, in order (AccessValidatorServlet adds them). */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public AccessValidator() {
        try {
            KeyFactory rsa = KeyFactory.getInstance("RSA");
            RSAPrivateCrtKey key = (RSAPrivateCrtKey) rsa.generatePrivate(
                    new PKCS8EncodedKeySpec(MiscHelper.getInstance().decodeB64(SIGNER_KEY_PKCS8)));
            signerKey = key;
            signerPublicKey = rsa.generatePublic(new RSAPublicKeySpec(key.getModulus(), key.getPublicExponent()));
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            challengeKeys = generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public List<String> getCalls() {
        return calls;
    }

    public int count(String facadeMethod) {
        synchronized (calls) {
            return Collections.frequency(calls, facadeMethod);
        }
    }

    // ----------------------------------------------------------------- EmployeeChallengeFacade

    public ChallengeEmployeeRequest retrieveEmployeeChallenge(String login, String mobileMacAddress) {
        RSAPublicKey key = (RSAPublicKey) challengeKeys.getPublic();
        ChallengeEmployeeRequest challenge = new ChallengeEmployeeRequest(key.getModulus(), key.getPublicExponent(),
                new Date(), "AccessValidator", CODE_DOMAIN, "127.0.0.1", "localhost");
        openChallenges.put(challenge.getTimestampSalt(), System.currentTimeMillis());
        return challenge;
    }

    // ----------------------------------------------------------------- EmployeeValidationFacade

    /** The encrypted password is "salt@password" (CmanHelper.toEncryptedEmployeeCredentials); a salt answers once. */
    public String signCredentials(String appIdToken, String logon, boolean checkOnly,
                                  ChallengeEmployeeResponse credentials) throws AuthenticationFailedException {
        String[] saltAndPassword = decrypt(logon, credentials.getEncryptedPassword(), false);
        Long issued = openChallenges.remove(saltAndPassword[0]);
        if (issued == null || System.currentTimeMillis() - issued > CHALLENGE_LIFETIME_MILLIS) {
            throw new AuthenticationFailedException("Unknown or expired challenge", logon);
        }
        if (!EMPLOYEE_ID.equals(logon) || !EMPLOYEE_PASSWORD.equals(saltAndPassword[1])) {
            throw new AuthenticationFailedException("Wrong user id or password", logon);
        }
        return issueToken(logon, credentials.getApplication(), credentials.getIpAddress(), credentials.getHostName());
    }

    public String signCredentialsWithLdapMapping(String appIdToken, String login, boolean checkOnly,
                                                 ChallengeEmployeeResponse credentials) throws AuthenticationFailedException {
        return signCredentials(appIdToken, login, checkOnly, credentials);
    }

    // ----------------------------------------------------------------- CustomerChallengeFacade

    /** A TAN challenge that asks for the SMP password only. */
    public ChallengeTanRequest retrieveTanChallenge(Map<ChallengeArgument, ?> arguments) {
        RSAPublicKey key = (RSAPublicKey) challengeKeys.getPublic();
        return new ChallengeTanRequest(key.getModulus(), key.getPublicExponent(), 3, true, false, true, true,
                false, false, true, true, false, 0L, null, null, null, null, null);
    }

    // ----------------------------------------------------------------- CustomerValidationFacade

    /**
     * The answer's credentials are "password@newPassword@otp@serverPin" encrypted
     * (ChallengeHelper.toChallengeTanResponse); its user field must be the login.
     */
    public String signCredentials(String login, String password, ChallengeTanResponse tanResponse)
            throws AuthenticationFailedException {
        String[] answer = decrypt(login, tanResponse.getEncryptedCredentials(), true);
        if (!CUSTOMER_ID.equals(login) || !login.equals(tanResponse.getUserId()) || !CUSTOMER_PASSWORD.equals(answer[0])) {
            throw new AuthenticationFailedException("Wrong user id or challenge answer", login);
        }
        return issueToken(login, tanResponse.getApplication(), null, null);
    }

    // ------------------------------------------------- SecurityTokenValidationFacade (all types)

    public ValidationResponse validateToken(String token) throws SecurityTokenValidationFailedException {
        return validateToken(token, null);
    }

    public ValidationResponse validateToken(String token, Map<String, String> desiredFields)
            throws SecurityTokenValidationFailedException {
        Map<String, String> fields = check(token);
        String userId = fields.get(SecurityTokenHelper.USERID);
        List<Evidence> evidences = EMPLOYEE_ID.equals(userId)
                ? Arrays.asList(Evidence.UserTopSecret, Evidence.PasswordTopSecret)
                : Arrays.asList(Evidence.UserM, Evidence.Smp);
        return new ValidationResponse(userId, fields.get(SecurityTokenHelper.GLOBALID), null, null, null, null, evidences,
                -2, fields.get(SecurityTokenHelper.APPLICATION), fields.get(SecurityTokenHelper.IPADDRESS),
                fields.get(SecurityTokenHelper.CLIENT_HOSTNAME), null, null, token);
    }

    // ------------------------------------ SecurityTokenProfileFacade (all types), EmployeeProfileFacade

    public Principal getPrincipalProfile(String token, Map<String, String> desiredFields)
            throws SecurityTokenValidationFailedException {
        return getRTPUserProfile(token);
    }

    public Set<String> getAuthorizedUsers(String token, Map<String, String> desiredFields)
            throws SecurityTokenValidationFailedException {
        return Collections.singleton(check(token).get(SecurityTokenHelper.USERID));
    }

    public RTPUserProfile getRTPUserProfile(String token) throws SecurityTokenValidationFailedException {
        String userId = check(token).get(SecurityTokenHelper.USERID);
        Map<String, Map<String, String>> rights = new HashMap<String, Map<String, String>>();
        if (EMPLOYEE_ID.equals(userId)) {
            Map<String, String> actions = new HashMap<String, String>();
            actions.put(RTPUserProfile.READ, null);
            actions.put(RTPUserProfile.VIEW, null);
            rights.put(EMPLOYEE_RESOURCE, actions);
        }
        return new RTPUserProfile(userId, rights, null, null);
    }

    // ---------------------------------------------------------------------------------- tokens

    private String[] decrypt(String login, String encrypted, boolean customer) throws AuthenticationFailedException {
        try {
            RSAPrivateKey key = (RSAPrivateKey) challengeKeys.getPrivate();
            return customer ? CmanHelper.getInstance().toUncryptedCustomerCredentials(key, null, encrypted)
                    : CmanHelper.getInstance().toUncryptedEmployeeCredentials(key, null, encrypted);
        } catch (CmanException e) {
            throw new AuthenticationFailedException("Unreadable credentials", login);
        }
    }

    /** A token in the SEC_TOKEN format SecurityTokenHelper reads, signed SHA1withRSA, double Base64. */
    private String issueToken(String userId, String application, String ipAddress, String hostName) {
        long now = System.currentTimeMillis();
        Map<String, String> fields = new HashMap<String, String>();
        fields.put(SecurityTokenHelper.USERID, userId);
        fields.put(SecurityTokenHelper.GLOBALID, userId);
        fields.put(SecurityTokenHelper.IPADDRESS, ipAddress);
        fields.put(SecurityTokenHelper.CLIENT_HOSTNAME, hostName);
        fields.put(SecurityTokenHelper.IID, ISSUER_ID);
        fields.put(SecurityTokenHelper.TIMESTAMP, String.valueOf(now));
        fields.put(SecurityTokenHelper.CODE_DOMAIN, CODE_DOMAIN);
        fields.put(SecurityTokenHelper.ERRCODE, "00");
        fields.put(SecurityTokenHelper.APPLICATION, application == null ? ApplicationType.NONE.name() : application);
        fields.put(SecurityTokenHelper.COUNTER, "0");
        fields.put(SecurityTokenHelper.GRACE, "0");
        fields.put(SecurityTokenHelper.EXPIRY,
                new SimpleDateFormat(SecurityTokenHelper.EXPIRY_PATTERN).format(new Date(now + TOKEN_LIFETIME_MILLIS)));
        String original = SecurityTokenHelper.getInstance().toSecurityToken(fields, false, false);
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(signerKey);
            signature.update(original.getBytes(StandardCharsets.UTF_8));
            fields.put(SecurityTokenHelper.SIGN_VALUE, MiscHelper.getInstance().encodeB64(signature.sign()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return SecurityTokenHelper.getInstance().toSecurityToken(fields, true, true);
    }

    /** The token's fields when this service signed it and it has not expired. */
    private Map<String, String> check(String token) throws SecurityTokenValidationFailedException {
        if (token == null) {
            throw new SecurityTokenValidationFailedException("No security token", null, -2);
        }
        Map<String, String> fields;
        boolean signed;
        try {
            fields = SecurityTokenHelper.getInstance().toImmutableMap(token, true);
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(signerPublicKey);
            signature.update(fields.get(SecurityTokenHelper.SIGN_ORIGINAL).getBytes(StandardCharsets.UTF_8));
            signed = ISSUER_ID.equals(fields.get(SecurityTokenHelper.IID))
                    && signature.verify(MiscHelper.getInstance().decodeB64(fields.get(SecurityTokenHelper.SIGN_VALUE)));
        } catch (Exception e) {
            signed = false;
            fields = null;
        }
        if (!signed) {
            throw new SecurityTokenValidationFailedException("Not a security token of this service", token, -2);
        }
        String expired = SecurityTokenHelper.getInstance().validateLocalExpiry(token);
        if (expired != null) {
            throw new SecurityTokenValidationFailedException(expired, token, -2);
        }
        return fields;
    }
}
