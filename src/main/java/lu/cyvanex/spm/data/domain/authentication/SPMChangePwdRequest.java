/*
 * Carries a password-change answer: it is built from a challenge, given connection type, caller
 * and language through setters, and gets its answer from cryptPasswords. getAnswer stays null
 * until cryptPasswords has run, so that call must come before the request is sent.
 */
package lu.cyvanex.spm.data.domain.authentication;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.login.EncryptUtils;

/**
 * Body of wlo/validateChangePassword. The device id and public key come from the password-change
 * challenge; they only serve to build the encrypted answer and are not sent on their own.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMChangePwdRequest
{
    /**
     * Final, fixed by the challenge the request is built from, unlike challengeId, which has a
     * setter.
     */
    private final String deviceId;
    private final String pubKey;
    private String challengeId;
    /**
     * Set only by cryptPasswords; there is no setter for it.
     */
    private String answer;
    private String connectionType, applicationCaller, language;

    public SPMChangePwdRequest(String deviceId, String challengeId, String pubKey)
    {
        this.deviceId = deviceId;
        this.challengeId = challengeId;
        this.pubKey = pubKey;
    }

    /**
     * Encrypts {"passwords":[{"deviceId","password","newPassword"}]} with the challenge's public
     * key into the answer.
     */
    public void cryptPasswords(String oldPassword, String newPassword)
    {
        // LinkedHashMap keeps the JSON keys in the order deviceId, password, newPassword.
        Map<String, String> password = new LinkedHashMap<>();
        password.put("deviceId", deviceId);
        password.put("password", oldPassword);
        password.put("newPassword", newPassword);
        Map<String, Object> challengeAnswer = new LinkedHashMap<>();
        // A list of one entry, so the passwords array holds exactly one object.
        challengeAnswer.put("passwords", Collections.singletonList(password));
        String json = "";
        try {
            json = GlobalUtils.getObjectMapper().writeValueAsString(challengeAnswer);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        // The JSON text is encrypted with the challenge's public key, and the plain passwords are
        // not kept in any field.
        this.answer = EncryptUtils.encrypt(json, pubKey);
    }

    public String getChallengeId()
    {
        return challengeId;
    }

    public void setChallengeId(String challengeId)
    {
        this.challengeId = challengeId;
    }

    public String getAnswer()
    {
        return answer;
    }

    public String getConnectionType()
    {
        return connectionType;
    }

    public void setConnectionType(String connectionType)
    {
        this.connectionType = connectionType;
    }

    public String getApplicationCaller()
    {
        return applicationCaller;
    }

    public void setApplicationCaller(String applicationCaller)
    {
        this.applicationCaller = applicationCaller;
    }

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }
}
