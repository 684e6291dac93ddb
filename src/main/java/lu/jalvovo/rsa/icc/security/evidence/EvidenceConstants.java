/*
 * These are the codes that classify each Evidence: a one-letter type, a one-letter subject and a
 * genre name. EvidenceFactoryHelper compares subjects to decide whether a set of evidences
 * identifies a user or gives weak or strong authentication. For the strong case it also counts the
 * distinct types among the identity evidences. Evidence.toString joins the name, genre, type and
 * subject with dashes.
 */
package lu.jalvovo.rsa.icc.security.evidence;

/**
 * Constantes utilisées par les classes manipulant les specifications de
 * l'identité.
 */
public interface EvidenceConstants {

	/*
	 * Types
	 */
	public static final char TYPE_Known = 'K';
	public static final char TYPE_Have = 'H';
	public static final char TYPE_Are = 'A';
	public static final char TYPE_Do = 'D';
	/*
	 * Subject / libelle
	 */
	public static final char SUBJECT_Represent = 'r';
	public static final char SUBJECT_Identity = 'i';
	public static final char SUBJECT_Status = 's';
	/*
	 * Genre
	 */
	public static final String GENRE_User = "User";
	public static final String GENRE_Password = "Password";
	public static final String GENRE_Certificat = "Certificat";
	public static final String GENRE_Signature = "Signature";
	public static final String GENRE_SsoToken = "SsoToken";
	public static final String GENRE_OnScreenKeyboard = "OnScreenKeyboard";
	public static final String GENRE_Captcha = "Captcha";
	public static final String GENRE_ExternalItem = "ExternalItem";
	public static final String GENRE_TokenNip = "TokenNip";
	public static final String GENRE_TokenOtp = "TokenOtp";
	public static final String GENRE_Cheap = "Cheap";
}
