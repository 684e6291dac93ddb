package lu.jalvovo.rsa.icc.security.evidence;

import java.util.Collection;
import java.util.Iterator;

/**
 * Composant proposant des méthodes d'aides sur les evidences
 */
public class EvidenceFactoryHelper implements EvidenceConstants {
	
	@Deprecated
	public static final String ID_UserM = Evidence.UserM.name();
	@Deprecated
	public static final String ID_Appplication = Evidence.Appplication.name();
	@Deprecated
	public static final String ID_UserTopSecret = Evidence.UserTopSecret.name();
	@Deprecated
	public static final String ID_Smid = Evidence.Smid.name();
	@Deprecated
	public static final String ID_CertificatLuxTrust = Evidence.CertificatLuxTrust.name();
	@Deprecated
	public static final String ID_UserWorkstation = Evidence.UserWorkstation.name();
	@Deprecated
	public static final String ID_PasswordM = Evidence.PasswordM.name();
	@Deprecated
	public static final String ID_PasswordApplication = Evidence.PasswordApplication.name();
	@Deprecated
	public static final String ID_TanCode = Evidence.TanCode.name();
	@Deprecated
	public static final String ID_PasswordTopSecret = Evidence.PasswordTopSecret.name();
	@Deprecated
	public static final String ID_Smp = Evidence.Smp.name();
	@Deprecated
	public static final String ID_LegacyPlus = Evidence.LegacyPlus.name();
	@Deprecated
	public static final String ID_VirtualKeyboard = Evidence.VirtualKeyboard.name();
	@Deprecated
	public static final String ID_Captcha = Evidence.Captcha.name();
	@Deprecated
	public static final String ID_PinPad = Evidence.PinPad.name();
	@Deprecated
	public static final String ID_UnconnectedItem = Evidence.UnconnectedItem.name();
	@Deprecated
	public static final String ID_Nip = Evidence.Nip.name();
	@Deprecated
	public static final String ID_SmartCard = Evidence.SmartCard.name();
	@Deprecated
	public static final String ID_Token = Evidence.Token.name();
	@Deprecated
	public static final String ID_Phone = Evidence.Phone.name();
	@Deprecated
	public static final String ID_Sms = Evidence.Sms.name();
	@Deprecated
	public static final String ID_UsbStick = Evidence.UsbStick.name();
	@Deprecated
	public static final String ID_NtlmToken = Evidence.NtlmToken.name();
	@Deprecated
	public static final String ID_KerberosToken = Evidence.KerberosToken.name();
	@Deprecated
	public static final String ID_CheapPinCode = Evidence.CheapPinCode.name();
	@Deprecated
	public static final String ID_SigningServerUser = Evidence.SigningServerUser.name();
	@Deprecated
	public static final String ID_SigningServerPasword = Evidence.SigningServerPasword.name();
	@Deprecated
	public static final String ID_SigningServerOtp = Evidence.SigningServerOtp.name();
	/**
	 * Instance
	 */
	private static EvidenceFactoryHelper INSTANCE;
	/**
	 * Instance unique
	 * 
	 * @return L'instance
	 */
	public static EvidenceFactoryHelper getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EvidenceFactoryHelper();
		}
		return INSTANCE;
	}
	/**
	 * Une {@link Evidence} de sujet {@link EvidenceConstants#SUBJECT_Represent}
	 * <b>au moins</b> est présente; Renvoi vrai si présent; Renvoi faux si
	 * absent;
	 * 
	 * @param evidences
	 *            La liste
	 * @return Vrai ou Faux
	 */
	public boolean isIdentified(Evidence[] evidences) {
		// Null or empty input is not identified. Null slots are skipped, and the first 'r'
		// evidence ends the scan.
		if (evidences == null) {
			return false;
		}
		boolean present = false;
		for (int i = 0; i < evidences.length; i++) {
			if (evidences[i] != null) {
				present |= (evidences[i].getSuject() == SUBJECT_Represent);
				if (present) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Methode pour renvoyer un boolean qui indique si l'authentification est
	 * faible.
	 * <ul>
	 * <li>
	 * - Faible = une evidence de {@link EvidenceConstants#SUBJECT_Represent} et
	 * une de {@link EvidenceConstants#SUBJECT_Identity}</li>
	 * </ul>
	 * On approuve le paramètre <i>evidences</i> comme étant propre: pas de doublons.
	 * 
	 * @param evidences
	 *            La liste des evidences utilisées lors de l'authentification.
	 * @return Vrai ou Faux
	 */
	public boolean isWeakAuthentification(Evidence[] evidences) {
		// Returns true as soon as both an 'r' and an 'i' evidence have been seen, in any order.
		// Any set that passes the strong check therefore also passes this one.
		if (evidences == null) {
			return false;
		}
		boolean present_Represent = false;
		boolean present_Identity = false;
		for (int i = 0; i < evidences.length; i++) {
			if (evidences[i] != null) {
				present_Represent |= (evidences[i].getSuject() == SUBJECT_Represent);
				present_Identity |= (evidences[i].getSuject() == SUBJECT_Identity);
				if (present_Represent && present_Identity) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Methode pour renvoyer un boolean qui indique si l'authentification est
	 * forte ou faible.
	 * <ul>
	 * <li>
	 * - Forte = une evidence {@link EvidenceConstants#SUBJECT_Represent} et au
	 * moins deux {@link EvidenceConstants#SUBJECT_Identity} de types
	 * différents</li>
	 * </ul>
	 * On approuve le paramètre <i>eidences</i> comme étant propre: pas de doublons.
	 * 
	 * @param eidences
	 *            La liste des evidences utilisées lors de l'authentification.
	 * @return Vrai ou Faux
	 */
	public boolean isStrongAuthentification(Evidence[] eidences) {
		if (eidences == null) {
			return false;
		}
		boolean present_Represent = false;
		boolean present_Identity = false;
		// Holds each distinct type char of the 'i' evidences seen so far, so its length is the
		// number of different types. Example: UserM, PasswordM, Smp gives "K", which is not
		// strong; UserM, PasswordM, Sms gives "KH", which is strong.
		StringBuilder types = new StringBuilder();
		for (int i = 0; i < eidences.length; i++) {
			if (eidences[i] != null) {
				present_Represent |= (eidences[i].getSuject() == SUBJECT_Represent);
				present_Identity |= (eidences[i].getSuject() == SUBJECT_Identity);
				if (eidences[i].getSuject() == SUBJECT_Identity) {
					if (types.indexOf(String.valueOf(eidences[i].getType())) == -1) {
						types.append(eidences[i].getType());
					}
				}
				// Checked inside the loop, so it returns at the first element that completes the
				// condition. A repeated identity type never raises the length.
				if (present_Represent && present_Identity && types.length() > 1) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * L'evidence <i>evidence</i> est présente dans le tableau <i>evidences</i>.
	 * 
	 * @param evidences
	 *            Le tableau
	 * @param evidence
	 *            L'evidence cherchée
	 * @return Vrai si trouvé
	 */
	public boolean contains(Evidence[] evidences, Evidence evidence) {
		if (evidences == null) {
			return false;
		}
		for (int i = 0; i < evidences.length; i++) {
			// Reference comparison is enough because each enum constant is a single instance.
			if (evidences[i] == evidence) {
				return true;
			}
		}
		return false;
	}
	/**
	 * L'evidence dont l'id est <i>sId</i> est présente dans le tableau
	 * <i>evidences</i>.
	 * 
	 * @param evidences
	 *            Le tableau
	 * @param sId
	 *            L'id cherché
	 * @return Vrai si trouvé
	 */
	public boolean contains(Evidence[] evidences, String sId) {
		Evidence evidence = getEvidence(sId);
		return evidence != null && contains(evidences, evidence);
	}
	/**
	 * L'evidence dont l'id est <i>sId</i> est présente dans la collection
	 * <i>evidences</i>.
	 * 
	 * @param evidences
	 *            La collection
	 * @param sId
	 *            L'id cherché
	 * @return Vrai si trouvé
	 */
	public boolean contains(Collection<Evidence> evidences, String sId) {
		if (evidences == null) {
			return false;
		}
		// Copied into an array of the same size so the array overloads hold the only search logic.
		return this.contains(evidences.toArray(new Evidence[evidences.size()]), sId);
	}
	/**
	 * L'evidence <i>evidence</i> est présente dans la collection <i>evidences</i>.
	 * 
	 * @param evidences
	 *            La collection
	 * @param evidence
	 *            L'evidence cherchée
	 * @return Vrai si trouvé
	 */
	public boolean contains(Collection<Evidence> evidences, Evidence evidence) {
		if (evidences == null) {
			return false;
		}
		return this.contains(evidences.toArray(new Evidence[evidences.size()]), evidence);
	}
	public String evidencesToString(Evidence[] evidences) {
		if (evidences == null) {
			return "";
		}
		// Null slots are skipped and ';' is only put between written names, so [UserM, null, Sms]
		// gives "UserM;Sms".
		StringBuffer builder = new StringBuffer();
		for (int i = 0; i < evidences.length; i++) {
			if (evidences[i] != null) {
				if (builder.length() > 0) {
					builder.append(';');
				}
				builder.append(evidences[i].name());
			}
		}
		return builder.toString();
	}
	public String evidencesToString(Collection<Evidence> ids) {
		if (ids == null) {
			return "";
		}
		StringBuffer builder = new StringBuffer();
		Iterator<Evidence> it = ids.iterator();
		while (it.hasNext()) {
			Evidence id = it.next();
			if (id != null) {
				builder.append(id.name());
				if (it.hasNext()) {
					builder.append(';');
				}
			}
		}
		return builder.toString();
	}
	public Evidence[] evidencesfromString(String evidences) {
		if (evidences == null || evidences.trim().length() == 0) {
			return new Evidence[0];
		}
		// Only the whole string is trimmed, and split drops trailing empty pieces. "UserM;Sms;"
		// gives two entries, while "UserM; Sms" gives UserM and null, since " Sms" is not a name.
		String[] sIds = evidences.trim().split(";");
		// Unknown names keep their slot as null, so the result length always equals the number of
		// pieces and callers must allow null entries.
		Evidence[] ids = new Evidence[sIds.length];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = getEvidence(sIds[i]);
		}
		return ids;
	}
	/**
	 * renvoi l'evidence correspondante a <i>id</i>, via son name() (sensible à
	 * la casse).
	 * 
	 * @param id
	 * @return L'evidence ou null si aucun
	 */
	public Evidence getEvidence(String id) {
		// Evidence.valueOf throws on a null or unknown name, and both cases become a null result.
		// Matching is exact and case-sensitive.
		try {
			return Evidence.valueOf(id);
		} catch (Throwable t) {
			return null;
		}
	}
}
