package lu.jalvovo.rsa.icc.security.evidence;

/**
 * Enumeration of the typical evidences.
 */
public enum Evidence implements EvidenceConstants {

	/*
	 * User M
	 */
	UserM(GENRE_User, TYPE_Known, SUBJECT_Represent),
	/*
	 * User "Top Secret"
	 */
	UserTopSecret(GENRE_User, TYPE_Known, SUBJECT_Represent),
	/*
	 * User Smid
	 */
	Smid(GENRE_User, TYPE_Known, SUBJECT_Represent),
	/*
	 * User Certificat LuxTrust
	 */
	CertificatLuxTrust(GENRE_Certificat, TYPE_Known, SUBJECT_Represent),
	/*
	 * SigningServer User
	 */
	SigningServerUser(GENRE_User, TYPE_Known, SUBJECT_Represent),
	/*
	 * Application
	 */
	Appplication(GENRE_User, TYPE_Known, SUBJECT_Represent),
	/*
	 * User Workstation
	 */
	UserWorkstation(GENRE_User, TYPE_Known, SUBJECT_Represent),
	/*
	 * Password M
	 */
	PasswordM(GENRE_Password, TYPE_Known, SUBJECT_Identity),
	/*
	 * Password "Top Secret"
	 */
	PasswordTopSecret(GENRE_Password, TYPE_Known, SUBJECT_Identity),
	/*
	 * Smp
	 */
	Smp(GENRE_Password, TYPE_Known, SUBJECT_Identity),
	/*
	 * TanCode
	 */
	TanCode(GENRE_Password, TYPE_Known, SUBJECT_Identity),
	/*
	 * Cheap Pin Code
	 */
	CheapPinCode(GENRE_Password, TYPE_Known, SUBJECT_Identity),
	/*
	 * Signing Server Password
	 */
	SigningServerPasword(GENRE_Password, TYPE_Known, SUBJECT_Identity),
	/**
	 * otp code generated from an authenticated session at the signing server
	 */
	SigningServerOtp(GENRE_Password, TYPE_Known, SUBJECT_Identity),
	/*
	 * Password Application
	 */
	PasswordApplication(GENRE_Password, TYPE_Known, SUBJECT_Identity),
	/*
	 * NTLM Token
	 */
	NtlmToken(GENRE_SsoToken, TYPE_Known, SUBJECT_Identity),
	/*
	 * Kerberos Token
	 */
	KerberosToken(GENRE_SsoToken, TYPE_Known, SUBJECT_Identity),
	/*
	 * Smart Card
	 */
	SmartCard(GENRE_Cheap, TYPE_Have, SUBJECT_Identity),
	/*
	 * Token
	 */
	Token(GENRE_TokenOtp, TYPE_Have, SUBJECT_Identity),
	/*
	 * Sms
	 */
	Sms(GENRE_TokenOtp, TYPE_Have, SUBJECT_Identity),
	/*
	 * Usb Stick
	 */
	UsbStick(GENRE_Cheap, TYPE_Have, SUBJECT_Identity),
	/*
	 * Smart Phone
	 */
	Phone(GENRE_TokenOtp, TYPE_Have, SUBJECT_Identity),
	/*
	 * LegacyPlus
	 */
	LegacyPlus(GENRE_OnScreenKeyboard, TYPE_Do, SUBJECT_Status), /*
																 * VirtualKeyboard
																 */
	VirtualKeyboard(GENRE_OnScreenKeyboard, TYPE_Do, SUBJECT_Status), /*
																	 * Captcha
																	 */
	Captcha(GENRE_Captcha, TYPE_Do, SUBJECT_Status), /*
													 * Pin Pad
													 */
	PinPad(GENRE_ExternalItem, TYPE_Do, SUBJECT_Status), /*
														 * Unconnected Item
														 */
	UnconnectedItem(GENRE_ExternalItem, TYPE_Do, SUBJECT_Status), /*
																 * Nip
																 */
	Nip(GENRE_TokenNip, TYPE_Do, SUBJECT_Status);

	/**
	 * The subject drives the checks in EvidenceFactoryHelper. 'r' entries name who authenticates,
	 * 'i' entries prove it, and 's' entries are never counted. Type matters only among 'i'
	 * entries, where two different types make authentication strong.
	 */
	private final String genre;
	private final char type;
	private final char subject;

	private Evidence(String genre, char type, char subject) {
		this.genre = genre;
		this.type = type;
		this.subject = subject;
	}

	public String genre() {
		return genre;
	}

	public char type() {
		return type;
	}

	public char subject() {
		return subject;
	}

	/**
	 * name() is the identifier written by evidencesToString and parsed back through
	 * Evidence.valueOf. Renaming a constant, such as Appplication, stops strings built with the
	 * old name from resolving.
	 */
	@Deprecated
	public String getId() {
		return name();
	}

	@Deprecated
	public String getGenre() {
		return genre();
	}

	@Deprecated
	public char getSuject() {
		return subject();
	}

	@Deprecated
	public char getType() {
		return type();
	}

	/**
	 * Example: UserM gives "UserM-User-K-r" and PasswordM gives "PasswordM-Password-K-i". This is
	 * not the form evidencesfromString parses, which expects bare names.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(name())
				.append("-")
				.append(genre())
				.append("-")
				.append(type())
				.append("-")
				.append(subject());

		return builder.toString();
	}
}
