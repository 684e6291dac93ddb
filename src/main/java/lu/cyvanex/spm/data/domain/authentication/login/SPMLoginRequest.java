/*
 * Assembles a login request and the encrypted answer it carries. The constructor stores the user,
 * challenge, public key, device and captcha, and setAnswerPassword or setAnswerBiometric then
 * builds the answer from them. For passwords, a private ChallengeAnswer holding one captcha and
 * one Password or NewPassword is turned into JSON and encrypted with the public key through
 * EncryptUtils. For biometrics, the given answer string is encrypted directly.
 */
package lu.cyvanex.spm.data.domain.authentication.login;

import com.fasterxml.jackson.core.JsonProcessingException;

import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.login.EncryptUtils;

public class SPMLoginRequest {

	public static String ERROR_GENERATING_ANSWER = "ERROR_GENERATING_ANSWER";

	private String userId;
	private String radisKey;
	private String answer;
	private String publicKey;
	private String deviceId;
	private String challengeId;
    private String applicationCaller;
    private String connectionType;

	private String captcha;

	public SPMLoginRequest(String userId, String challengeId, String publicKey, String deviceId, String captcha) {
		super();
		this.setUserId(userId);
        this.setChallengeId(challengeId);
        this.setPublicKey(publicKey);
		this.setDeviceId(deviceId);
		this.setCaptcha(captcha);
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
		// radisKey has no setter of its own, so it always equals the latest userId passed here,
		// including the one from the constructor.
		this.radisKey = userId;
	}
	
	public String getAnswer() {
		return answer;
	}

	/**
	 * The answer is built from the current captcha, deviceId and publicKey, so those must be set
	 * first; the constructor sets all three, so a call after construction works. Changing them
	 * later does not rebuild an answer already stored.
	 */
	public void setAnswerPassword(String oldPassword, String newPassword) {
		this.answer = buildAnswerPassword(oldPassword,newPassword);
	}

    public void setAnswerBiometric(String answer) {
        this.answer= buildAnswerBiometric(answer);
    }

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getChallengeId() {
		return challengeId;
	}

	public void setChallengeId(String challengeId) {
		this.challengeId = challengeId;
	}

	public String getApplicationCaller() {
		return applicationCaller;
	}

	public void setApplicationCaller(String applicationCaller) {
		this.applicationCaller = applicationCaller;
	}

	public String getConnectionType() {
		return connectionType;
	}

	public void setConnectionType(String connectionType) {
		this.connectionType = connectionType;
	}

	public String getRadisKey() {
		return radisKey;
	}

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

    private String buildAnswerPassword(String oldPassword, String newPassword) {
        ChallengeAnswer challengeAnswer = new ChallengeAnswer();
        challengeAnswer.setCaptchas(new String[] { this.captcha });
        // A null newPassword sends only the current password. Otherwise NewPassword adds the new
        // one beside it, and the JSON entry gains a "newPassword" field.
        if (newPassword == null){
            challengeAnswer.setPasswords(new Password[] { new Password(deviceId, oldPassword) });
        } else {
            challengeAnswer.setPasswords(new Password[] { new SPMLoginRequest.NewPassword(deviceId, oldPassword, newPassword) });
        }
        String json= "";
        try {
            // Jackson reads the private inner classes through their getters. The JSON gets the
            // keys passwords and captchas, and each password entry holds deviceId and password.
            json = GlobalUtils.getObjectMapper().writeValueAsString(challengeAnswer);
        } catch (JsonProcessingException e) {
            // On a serialization error the stack trace is printed and json keeps its empty initial
            // value, which is then encrypted and returned like a normal answer.
            e.printStackTrace();
        }
        return EncryptUtils.encrypt(json, this.publicKey);
    }

    private String buildAnswerBiometric(String answer) {
        return EncryptUtils.encryptBiometricAnswer(answer, this.publicKey);
    }





    private class ChallengeAnswer {

		private Password[] passwords;
		private String[] captchas;

        public ChallengeAnswer() {

        }

		public ChallengeAnswer(Password[] passwords, String[] captchas) {
			super();
			this.passwords = passwords;
			this.captchas = captchas;
		}

		public Password[] getPasswords() {
			return passwords;
		}

		public void setPasswords(Password[] passwords) {
			this.passwords = passwords;
		}

		public String[] getCaptchas() {
			return captchas;
		}

		public void setCaptchas(String[] captchas) {
			this.captchas = captchas;
		}
	}

	private class Password {

		protected String deviceId;
		protected String password;

        public Password() {

        }

		public Password(String deviceId, String password) {
			super();
			this.deviceId = deviceId;
			this.password = password;
		}

		public String getDeviceId() {
			return deviceId;
		}

		public void setDeviceId(String deviceId) {
			this.deviceId = deviceId;
		}

		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}
	}

	/**
	 * Extends Password so it fits the Password[] array while carrying the new password as an extra
	 * property.
	 */
	private class NewPassword extends Password {

		private String newPassword;


	    public NewPassword() {
			super();
		}

		public NewPassword(String deviceId, String oldPassword, String newPassword) {
			super(deviceId, oldPassword);
			this.newPassword = newPassword;
		}

		public String getNewPassword() {
			return newPassword;
		}

		public void setNewPassword(String newPassword) {
			this.newPassword = newPassword;
		}
	}

}
