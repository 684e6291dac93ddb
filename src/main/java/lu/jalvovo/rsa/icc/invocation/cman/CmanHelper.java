package lu.jalvovo.rsa.icc.invocation.cman;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;

import lu.jalvovo.rsa.icc.utils.MiscHelper;

/**
 * RSA helper used to encrypt and decrypt the credentials exchanged with the
 * javascript client
 */
public class CmanHelper {

	/**
	 * RSA String
	 */
	public static final String ALGORITHME_RSA = "RSA";

	/**
	 * cipher transformation compatible with the javascript client
	 */
	public static final String CIPHER_RSA_JS = "RSA/ECB/PKCS1PADDING";
	
    /**
     * util encoding
     */
	public static final String UTF_8 = "UTF-8";
	
	/**
	 * Password and vactan separator token
	 */
	public static final String PWD_SEPARATOR = "@";
	
	/** {@link CmanHelper} singleton */
	private static CmanHelper INSTANCE = null;

	/**
	 * Unique access to {@link CmanHelper} singleton in the JVM
	 * 
	 * @return the CmanHelper
	 */
	public static CmanHelper getInstance() {
		// The class has no instance fields, so instances built by concurrent first calls behave
		// alike.
		if (INSTANCE == null) {
			INSTANCE = new CmanHelper();
		}
		return INSTANCE;
	}

	/**
	 * Decrypts a base64 value encrypted by the javascript client
	 * 
	 * @param privateKeyLogin
	 * @param crypted
	 * @param cipherProviderOLD
	 * @return the decrypted bytes
	 * @throws CmanException
	 */
	public byte[] getUncryptedFromJS(RSAPrivateKey privateKeyLogin,
			String crypted, String cipherProviderOLD) throws CmanException {
		try {
			byte[] cryptedFromJS = MiscHelper.getInstance().decodeB64(crypted);
			Cipher cipher = null;
			// A null provider name lets the platform pick the first installed provider supporting
			// the transformation.
			if (cipherProviderOLD == null) {
				cipher = Cipher.getInstance(CIPHER_RSA_JS);
			} else {
				cipher = Cipher.getInstance(CIPHER_RSA_JS, cipherProviderOLD);
			}
			cipher.init(Cipher.DECRYPT_MODE, privateKeyLogin, MiscHelper
					.getInstance().createSecureRandom());
			return cipher.doFinal(cryptedFromJS);
		} catch (Throwable e) {
			throw new CmanException(e);
		}
	}

	/**
	 * Encrypts the given bytes the way the javascript client does
	 * 
	 * @param publicKeyLogin
	 * @param uncrypted
	 * @param cipherProviderOLD
	 * @return the base64 encrypted value
	 * @throws CmanException
	 */
	public String getCryptedAsJS(RSAPublicKey publicKeyLogin, byte[] uncrypted,
			String cipherProviderOLD) throws CmanException {
		try {
			Cipher cipher = null;
			if (cipherProviderOLD == null) {
				cipher = Cipher.getInstance(CIPHER_RSA_JS);
			} else {
				cipher = Cipher.getInstance(CIPHER_RSA_JS, cipherProviderOLD);
			}
			cipher.init(Cipher.ENCRYPT_MODE, publicKeyLogin, MiscHelper
					.getInstance().createSecureRandom());
			// PKCS#1 v1.5 padding caps input at modulus bytes minus 11: a 2048-bit key takes at
			// most 245 bytes and yields 256 bytes, 344 Base64 characters.
			byte[] cryptedFromJS = cipher.doFinal(uncrypted);
			return MiscHelper.getInstance().encodeB64(cryptedFromJS);
		} catch (Throwable e) {
			throw new CmanException(e);
		}
	}

	/**
	 * @param moduleToClient2
	 * @param exponentToClient2
	 * @param serverProviderOLD
	 * @return the RSA public key built from modulus and exponent
	 * @throws CmanException
	 */
	public RSAPublicKey toRSAPublicKey(BigInteger moduleToClient2,
			BigInteger exponentToClient2, String serverProviderOLD)
			throws CmanException {
		try {
			// Explicit checks make a missing modulus or exponent surface as a CmanException
			// wrapping NullPointerException.
			if (moduleToClient2 == null) {
				throw new NullPointerException();
			}
			if (exponentToClient2 == null) {
				throw new NullPointerException();
			}
			PublicKey publicKeyLogin = null;
			if (serverProviderOLD == null) {
				publicKeyLogin = KeyFactory.getInstance(ALGORITHME_RSA)
						.generatePublic(
								new RSAPublicKeySpec(moduleToClient2,
										exponentToClient2));
			} else {
				publicKeyLogin = KeyFactory.getInstance(ALGORITHME_RSA,
						serverProviderOLD).generatePublic(
						new RSAPublicKeySpec(moduleToClient2,
								exponentToClient2));
			}
			// The RSA key factory yields RSA public keys, so the cast holds.
			return (RSAPublicKey) publicKeyLogin;
		} catch (Throwable e) {
			throw new CmanException(e);
		}
	}

	/**
	 * Construit la version serialisee des <code>login</code>,
	 * <code>password</code> et <code>vantan</code>
	 * 
	 * @param publicKeyLogin
	 * @param serverProviderOLD
	 * @param login
	 * @param password
	 * @param vantan
	 * @return la version serialisee des <code>login</code>,
	 *         <code>password</code> et <code>vantan</code>
	 * @throws CmanException
	 */
	@Deprecated
	public String toEncryptedCustomerCredentials(RSAPublicKey publicKeyLogin,
			String serverProviderOLD, String login, String password,
			String vantan) throws CmanException {
		// A fixed placeholder keeps the serialized form at four fields.
		return toEncryptedCustomerCredentials(publicKeyLogin,serverProviderOLD,login,password,vantan,"no-serverPin");
	}

	/**
	 * Construit la version serialisee des <code>login</code>,
	 * <code>password</code> et <code>vantan</code> et du
	 * <code>serverPin</code>
	 * 
	 * @param publicKeyLogin
	 * @param serverProviderOLD
	 * @param login
	 * @param password
	 * @param vantan : (TAN)
	 * @param serverPin
	 * @return la version serialisee des <code>login</code>,
	 *         <code>password</code> et <code>vantan</code> et du <code>serverPin</code>
	 * @throws CmanException
	 */
	public String toEncryptedCustomerCredentials(RSAPublicKey publicKeyLogin,
			String serverProviderOLD, String login, String password,
			String vantan,String serverPin) throws CmanException {
		try {
			StringBuilder builder = new StringBuilder();
			// Layout is login@password@vantan@serverPin; a null field is appended as the text
			// "null". An "@" inside the password is kept when the value is split back; one inside
			// another field adds tokens.
			builder.append(login);
			builder.append(PWD_SEPARATOR);
			builder.append(password);
			builder.append(PWD_SEPARATOR);
			/**
			 * doit etre serialisable meme si null, retourne String de longueur
			 * non nulle
			 */
			builder.append(vantan);
			builder.append(PWD_SEPARATOR);
			/**
			 * doit etre serialisable meme si null, retourne String de longueur
			 * non nulle
			 */
			builder.append(serverPin);

			// The UTF-8 plaintext must fit the RSA size limit described in getCryptedAsJS.
			return getCryptedAsJS(publicKeyLogin,
					builder.toString().getBytes(UTF_8), serverProviderOLD);
		} catch (CmanException e) {
			// Rethrown as is so failures from getCryptedAsJS are not wrapped twice.
			throw e;
		} catch (Throwable e) {
			throw new CmanException(e);
		}
	}

	/**
	 * Obtient une version desserialisee du parametre <code>serializedLP</code>
	 * contenant <code>login</code>, <code>password</code> et
	 * <code>vantan</code>
	 * 
	 * @param privateKeyLogin
	 * @param serverProviderOLD
	 * @param serializedLP
	 * @return Tableau de String composant <code>login</code> et
	 *         <code>password</code>, <code>vantan</code>
	 * @throws CmanException
	 */
	public String[] toUncryptedCustomerCredentials(
			RSAPrivateKey privateKeyLogin, String serverProviderOLD,
			String serializedLP) throws CmanException {
		try {
			byte[] uncrypted = getUncryptedFromJS(privateKeyLogin,
					serializedLP, serverProviderOLD);
			String[] tokens = MiscHelper.getInstance().tokenizeToStringArray(
					new String(uncrypted, UTF_8), PWD_SEPARATOR, false, false);
			// Only the password may hold the separator: the tokens between the login and the
			// last two fields (vantan, serverPin) are joined back into it.
			if (tokens.length > 4) {
				tokens = new String[] { tokens[0],
						String.join(PWD_SEPARATOR, Arrays.copyOfRange(tokens, 1, tokens.length - 2)),
						tokens[tokens.length - 2], tokens[tokens.length - 1] };
			}
			return tokens;
		} catch (CmanException e) {
			throw e;
		} catch (Throwable e) {
			throw new CmanException(e);
		}
	}

	/**
	 * Construit la version serialisee des <code>login</code> et
	 * <code>pin</code>
	 * 
	 * @param publicKeyLogin
	 * @param serverProviderOLD
	 * @param pin
	 * @param login
	 * @return la version serialisee des <code>login</code> et <code>pin</code>
	 * @throws CmanException
	 */
	public String toEncryptedEmployeeCredentials(RSAPublicKey publicKeyLogin,
			String serverProviderOLD, String pin, String login)
			throws CmanException {
		try {
			StringBuilder buf = new StringBuilder();
			// A null pin becomes empty, giving "login@"; a null login is appended as "null".
			buf.append(login).append(
					PWD_SEPARATOR).append(pin == null ? "" : pin);
			return CmanHelper.getInstance().getCryptedAsJS(publicKeyLogin,
					buf.toString().getBytes(UTF_8), serverProviderOLD);
		} catch (CmanException e) {
			throw e;
		} catch (Throwable e) {
			throw new CmanException(e);
		}
	}

	/**
	 * 
	 * Obtient une version desserialisee du parametre <code>serializedLP</code>
	 * contenant <code>login</code> et <code>pin</code>
	 * 
	 * @param privateKeyLogin
	 * @param serverProviderOLD
	 * @param serializedLP
	 * @return Tableau de String composant <code>login</code> et <code>pin</code>
	 * @throws CmanException
	 */
	public String[] toUncryptedEmployeeCredentials(
			RSAPrivateKey privateKeyLogin, String serverProviderOLD,
			String serializedLP) throws CmanException {
		try {
			byte[] uncrypted = getUncryptedFromJS(privateKeyLogin,
					serializedLP, serverProviderOLD);
			String uncrypted_ = new String(uncrypted, UTF_8);
			// Splits at the first "@": the pin may contain "@", the login may not. E.g. "u1@a@b"
			// gives ["u1", "a@b"]. Without any "@", indexOf returns -1 and substring throws,
			// reported as CmanException.
			return new String[] {
					uncrypted_.substring(0, uncrypted_.indexOf(PWD_SEPARATOR)),
					uncrypted_.substring(uncrypted_.indexOf(PWD_SEPARATOR) + 1) };
		} catch (CmanException e) {
			throw e;
		} catch (Throwable e) {
			throw new CmanException(e);
		}
	}

}
