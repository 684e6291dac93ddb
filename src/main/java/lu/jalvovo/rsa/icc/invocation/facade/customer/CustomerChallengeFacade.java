package lu.jalvovo.rsa.icc.invocation.facade.customer;

import java.util.Locale;
import java.util.Map;

import lu.jalvovo.rsa.gwt.icc.share.ApplicationType;
import lu.jalvovo.rsa.gwt.icc.share.ChallengeCallUsage;
import lu.jalvovo.rsa.gwt.icc.share.ChallengeType;
import lu.jalvovo.rsa.gwt.icc.share.DeviceType;
import lu.jalvovo.rsa.gwt.icc.share.TanType;
import lu.jalvovo.rsa.icc.exception.AuthenticationFailedException;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeArgument;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeCertificatRequest;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeTanRequest;

/**
 * RemoteCall Facade API to Set Datas
 */
public interface CustomerChallengeFacade {

	/**
	 * Interface Server Identifier : Tan Card (TAN legacy)
	 * 
	 * @deprecated use INSTEAD {@link TanType#PatternLegacy}.id()
	 */
	@Deprecated
	public static final int ISI_PatternLegacy = TanType.PatternLegacy.id();

	/**
	 * Interface Server Identifier : Virtual Tan Card (TAN cognitif)
	 * 
	 * @deprecated use INSTEAD {@link TanType#PatternVirtual}.id()
	 * 
	 */
	@Deprecated
	public static final int ISI_PatternVirtual = TanType.PatternVirtual.id();

	/**
	 * Interface Server Identifier : PLUS Card (TAN PLUS)
	 * 
	 * @deprecated use INSTEAD {@link TanType#PatternPlus}.id()
	 */
	@Deprecated
	public static final int ISI_PatternPlus = TanType.PatternPlus.id();

	/**
	 * Interface Server Identifier : Tancode
	 * 
	 * @deprecated use INSTEAD {@link TanType#Tancode}.id()
	 */
	@Deprecated
	public static final int ISI_Tancode = TanType.Tancode.id();

	/**
	 * Interface Server Identifier : SMP
	 * 
	 * @deprecated use INSTEAD {@link TanType#Smp}.id()
	 */
	@Deprecated
	public static final int ISI_Smp = TanType.Smp.id();

	/**
	 * Interface Server Identifier : Force change pwd
	 * 
	 * @deprecated use INSTEAD {@link TanType#ForceChange}.id()
	 */
	@Deprecated
	public static final int ISI_ForceChange = TanType.ForceChange.id();

	/**
	 * Interface Server Identifier : Force challenge Captcha
	 * 
	 * @deprecated use INSTEAD {@link TanType#ForceCaptcha}.id()
	 */
	@Deprecated
	public static final int ISI_ForceCaptcha = TanType.ForceCaptcha.id();

	/**
	 * Interface Server Identifier : LTAS
	 * 
	 * @deprecated use INSTEAD {@link TanType#Ltas}.id()
	 */
	@Deprecated
	public static final int ISI_Ltas = TanType.Ltas.id();

	/**
	 * Interface Server Identifier : Vacman
	 * 
	 * @deprecated use INSTEAD {@link TanType#Vacman}.id()
	 */
	@Deprecated
	public static final int ISI_Vacman = TanType.Vacman.id();

	/**
	 * Interface Server Identifier : Force challenge pin code
	 * 
	 * @deprecated use INSTEAD {@link TanType#ForceNip}.id()
	 */
	@Deprecated
	public static final int ISI_ForceNip = TanType.ForceNip.id();

	/**
	 * Possible types : SMP
	 */
	public static final int TANTYPE_Smp = TanType.toPossibleTypes(
			TanType.Smp);

	/**
	 * Possible types : SMP + Force Change
	 */
	public static final int TANTYPE_ChangeSmp = TanType.toPossibleTypes(
			TanType.Smp, TanType.ForceChange);

	/**
	 * Possible types : Tancode + Virtual Tan Card
	 */
	public static final int TANTYPE_Virtual = TanType.toPossibleTypes(
			TanType.Tancode, TanType.PatternVirtual);

	/**
	 * Possible types : Tancode + Tan Card (legacy)
	 */
	public static final int TANTYPE_Legacy = TanType.toPossibleTypes(
			TanType.Tancode, TanType.PatternLegacy);

	/**
	 * Possible types : SMP + Virtual (Tancode + Virtual Tan Card)
	 */
	public static final int TANTYPE_SmpAndVirtual = TanType
			.toPossibleTypes(TanType.Tancode,
					TanType.PatternVirtual, TanType.Smp);

	/**
	 * Possible types : SMP + Legacy (Tancode + Tan Card)
	 */
	public static final int TANTYPE_SmpAndLegacy = TanType.toPossibleTypes(
			TanType.Tancode, TanType.PatternLegacy, TanType.Smp);

	/**
	 * Possible types : LTAS challenge
	 */
	public final static int TANTYPE_Ltas = TanType.toPossibleTypes(TanType.Ltas);

	/**
	 * Possible types : SMP + LTAS challenge
	 */
	public final static int TANTYPE_SmpAndLtas = TanType.toPossibleTypes(
			TanType.Smp, TanType.Ltas);
	
	/**
	 * Possible types : Vacman OTP
	 */
	public final static int TANTYPE_VacmanOtp = TanType.toPossibleTypes(
			TanType.Vacman);

	/**
	 * Possible types : SMP + Vacman OTP
	 */
	public final static int TANTYPE_SmpAndVacmanOtp = TanType.toPossibleTypes(
			TanType.Smp, TanType.Vacman);
	
	/**
	 * Interface Usage
	 * 
	 * @deprecated use INSTEAD {@link ChallengeCallUsage#Authentification}
	 */
	@Deprecated
	public static final int CALL_Authentification = ChallengeCallUsage.Authentification.id();

	/**
	 * Interface Usage
	 * 
	 * @deprecated use INSTEAD {@link ChallengeCallUsage#Assignation}
	 */
	@Deprecated
	public static final int CALL_Assignation = ChallengeCallUsage.Assignation.id();

	/**
	 * Interface Usage
	 * 
	 * @deprecated use INSTEAD {@link ChallengeCallUsage#Signature}
	 */
	@Deprecated
	public static final int CALL_Signature = ChallengeCallUsage.Signature.id();

	/**
	 * Interface Usage
	 * 
	 * @deprecated use INSTEAD {@link ChallengeCallUsage#StepUp} 
	 */
	@Deprecated
	public static final int CALL_StepUp = ChallengeCallUsage.StepUp.id();

	/**
	 * retrieve certificate challenge
	 * @param login
	 *            login
	 * @param locale
	 *            locale
	 * @param userId
	 *            user id
	 * @param interfaceServerId
	 *            interface server id
	 * @param backEndApplicationModule
	 *            backend application module
	 * @param applicationUsage
	 *            application usage
	 * @param challengeLifeTimeMinutes
	 *            life time in minutes
	 * @return certificat challenge
	 * @throws AuthenticationFailedException
	 *             exception raised when a problem occurs during calling Backend
	 *             getCertificateChallenge process, check if there is
	 *             errorDetails, securityToken or backEnd ticket
	 * @deprecated use {@link #retrieveCertificateChallenge(Map)}
	 */
	@Deprecated
	public ChallengeCertificatRequest retrieveCertificatChallenge(
			String login, Locale locale, String userId,
			int interfaceServerId, String backEndApplicationModule,
			int applicationUsage, int challengeLifeTimeMinutes)
			throws AuthenticationFailedException;

	/**
	 * retrieve certificate challenge
	 * @param login
	 *            login
	 * @param locale
	 *            page locale
	 * @param applicationType
	 *            application type
	 * @param challengeType
	 *            challenge type
	 * @param userId
	 *            user id
	 * @param applicationUsage
	 *            application usage
	 * @param challengeLifeTimeMinutes
	 *            life time in minutes
	 * @return certificat challenge
	 * @throws AuthenticationFailedException
	 */
	@Deprecated
	public ChallengeCertificatRequest retrieveCertificatChallenge(
			String login, Locale locale, ApplicationType applicationType,
			ChallengeType challengeType, String userId,
			ChallengeCallUsage applicationUsage,
			int challengeLifeTimeMinutes) throws AuthenticationFailedException;

	/**
	 * retrieve certificate challenge
	 * @param login
	 *            login
	 * @param locale
	 *            page locale
	 * @param applicationType
	 *            application type
	 * @param deviceType
	 *            interface type
	 * @param userId
	 *            user id
	 * @param usage
	 *            usage type
	 * @param challengeLifeTimeMinutes
	 *            life time in minutes
	 * @return certificat challenge
	 * @throws AuthenticationFailedException
	 */
	@Deprecated
	public ChallengeCertificatRequest retrieveCertificatChallenge(
			String login, Locale locale, ApplicationType applicationType,
			DeviceType deviceType, String userId, ChallengeCallUsage usage,
			int challengeLifeTimeMinutes) throws AuthenticationFailedException;

	/**
	 * retrieve certificate challenge
	 * @param arguments
	 *            Map Argument - Value. Use ArgumentType
	 *            login {@link String} (required)
	 *            locale {@link Locale}
	 *            userId {@link String}
	 *            interfaceServerId {@link Integer} (required)
	 *            backEndApplicationModule {@link String} (deprecated : required, will correspond to ArgumentType.ApplicationType)
	 *            applicationType {@link ApplicationType} (required)
	 *            applicationUsage {@link Integer} (required)
	 *            challengeLifeTimeMinutes {@link Integer} (required)
	 * @return certificat challenge object
	 * @throws AuthenticationFailedException
	 */
	public ChallengeCertificatRequest retrieveCertificateChallenge(
			Map<ChallengeArgument, ?> arguments)
			throws AuthenticationFailedException;

	/**
	 * retrieve TAN challenge
	 * @param login
	 *            login
	 * @param locale
	 *            page locale
	 * @param userId
	 *            user id
	 * @param interfaceServerId
	 *            interface server id
	 * @return tan challenge
	 * @throws AuthenticationFailedException
	 * @deprecated use {@link #retrieveTanChallenge(Map)}
	 */
	@Deprecated
	public ChallengeTanRequest retrieveTanChallenge(String login,
			Locale locale, String userId, int interfaceServerId)
			throws AuthenticationFailedException;

	/**
	 * retrieve TAN challenge
	 * @param login
	 *            login
	 * @param locale
	 *            page locale
	 * @param applicationType
	 *            application type
	 * @param interfaceServerId
	 *            interface server id
	 * @return tan challenge
	 * @throws AuthenticationFailedException
	 */
	@Deprecated
	public ChallengeTanRequest retrieveTanChallenge(String login,
			Locale locale, ApplicationType applicationType, int interfaceServerId)
			throws AuthenticationFailedException;

	/**
	 * retrieve TAN challenge
	 * @param arguments
	 *            Map Argument - Value. Use ArgumentType
	 *            login {@link String} (required)
	 *            locale {@link Locale} 
	 *            userId {@link String}
	 *            interfaceServerId {@link Integer} (required)
	 *            applicationType {@link ApplicationType} (required)
	 * @return tan challenge object
	 * @throws AuthenticationFailedException
	 */
	public ChallengeTanRequest retrieveTanChallenge(
			Map<ChallengeArgument, ?> arguments)
			throws AuthenticationFailedException;

	/**
	 * retrieve TAN Change Password challenge. This method will request a
	 * password change through a Tan with successive confirmation
	 * @param login
	 *            login
	 * @param locale
	 *            page locale
	 * @param applicationType
	 *            application type
	 * @return tan change password challenge
	 * @throws AuthenticationFailedException
	 */
	@Deprecated
	public ChallengeTanRequest retrieveTanChangePwdChallenge(String login,
			Locale locale, ApplicationType applicationType)
			throws AuthenticationFailedException;

	/**
	 * retrieve TAN Change Password challenge. This method will request a
	 * password change through a Tan with successive confirmation
	 * @param login
	 *            login
	 * @param locale
	 *            page locale
	 * @param userId
	 *            user id
	 * @return tan change password challenge
	 * @throws AuthenticationFailedException
	 */
	@Deprecated
	public ChallengeTanRequest retrieveTanChangePwdChallenge(String login,
			Locale locale, String userId) throws AuthenticationFailedException;

	/**
	 * Obtain the compounded interface server identifiers (possible TAN
	 * types) available for login.
	 * 
	 * @param login
	 *            login
	 * @param applicationType
	 *            application type
	 * @return compounded authentication types
	 * @throws AuthenticationFailedException
	 */
	public int retrieveValidAuthentificationTypes(
			String login, ApplicationType applicationType)
			throws AuthenticationFailedException;
}
