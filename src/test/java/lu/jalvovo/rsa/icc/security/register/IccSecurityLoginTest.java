/*
 * Uses the security login library as a batch would. It builds invocation settings that point at
 * the running access service, logs in so that the user is registered on the current thread, calls
 * facades through the same helper and checks the returned tokens locally. The second test swaps
 * the logger helper's singleton by reflection and changes one LogManager property, then restores
 * both in finally. The example started before the class is shared, and the thread's registration
 * is removed after the class.
 */
package lu.jalvovo.rsa.icc.security.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Properties;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.logging.XMLFormatter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import lu.jalvovo.rsa.accessvalidator.AccessValidator;
import lu.jalvovo.rsa.example.RunningExample;
import lu.jalvovo.rsa.gwt.icc.share.ApplicationType;
import lu.jalvovo.rsa.gwt.icc.share.ChallengeCallUsage;
import lu.jalvovo.rsa.icc.invocation.facade.customer.CustomerChallengeFacade;
import lu.jalvovo.rsa.icc.invocation.facade.customer.CustomerValidationFacade;
import lu.jalvovo.rsa.icc.invocation.helper.IccInvocationHelper;
import lu.jalvovo.rsa.icc.invocation.helper.IccInvocationHelperFactory;
import lu.jalvovo.rsa.icc.invocation.helper.LightPropertiesInvocationHelperFactory;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeTanRequest;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeTanResponse;
import lu.jalvovo.rsa.icc.invocation.utils.ChallengeHelper;
import lu.jalvovo.rsa.icc.invocation.utils.IccConstants;
import lu.jalvovo.rsa.icc.invocation.utils.SecurityTokenHelper;
import lu.jalvovo.rsa.icc.security.securitymanager.ThreadLocalIccSecurityHelper;
import lu.jalvovo.rsa.icc.utils.logging.IccLoggerHelper;

/** A batch logs in with IccSecurityLogin, calls facades through getFacade and checks tokens locally. */
public class IccSecurityLoginTest {
    private static RunningExample example;

    @BeforeClass
    public static void start() throws Exception {
        example = RunningExample.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        // The logins registered the user's profile on the JUnit thread, and this clears it.
        ThreadLocalIccSecurityHelper.getInstance().unregister();
        example.stop();
    }

    /** The invocation settings of a batch that logs in to the access service on that port. */
    private static IccInvocationHelper batchHelper(int port) {
        // Each key comes from the factory's constants, and values are strings as Properties
        // requires.
        Properties settings = new Properties();
        settings.setProperty(IccInvocationHelperFactory.HOST, "127.0.0.1");
        settings.setProperty(IccInvocationHelperFactory.PORT, String.valueOf(port));
        settings.setProperty(IccInvocationHelperFactory.READ_TIMEOUT, "10000");
        settings.setProperty(IccInvocationHelperFactory.CONNECT_TIMEOUT, "5000");
        settings.setProperty(IccInvocationHelperFactory.APPLICATION_ID, "BATCH");
        settings.setProperty(IccInvocationHelperFactory.TYPE, "EMPLOYEE");
        return LightPropertiesInvocationHelperFactory.getInstance().createInvocationHelper(settings);
    }

    @Test
    public void aBatchLogsInCallsAFacadeAndChecksTokensLocally() throws Exception {
        IccInvocationHelper helper = batchHelper(example.accessValidatorPort);
        IccSecurityLogin login = new IccSecurityLogin(ThreadLocalIccSecurityHelper.getInstance(), helper, true, null,
                AccessValidator.EMPLOYEE_ID, AccessValidator.EMPLOYEE_PASSWORD, "BATCH", 60000);

        String token = login.login();
        assertEquals(AccessValidator.EMPLOYEE_ID, ThreadLocalIccSecurityHelper.getInstance().getCurrentUserProfile().getName());
        assertEquals(token, login.login()); // kept until renewElapsedTime
        // Exactly one signCredentials call, so the second login reused the token without calling
        // the service. This absolute count holds only because the other test signs in against its
        // own example.
        assertEquals(1, example.service.count("EmployeeValidationFacade.signCredentials"));

        // any facade: the customer signs in by answering a TAN challenge
        ChallengeHelper challenges = ChallengeHelper.getInstance();
        // The customer facade is reached through the same helper the batch logged in with.
        ChallengeTanRequest challenge = helper.getFacade(CustomerChallengeFacade.class).retrieveTanChallenge(
                challenges.createForTanChallenge(AccessValidator.CUSTOMER_ID, Locale.FRENCH, ApplicationType.SPM,
                        CustomerChallengeFacade.TANTYPE_Smp, ChallengeCallUsage.Authentification, 0, 0, 0, 0, 0));
        // The answer is built with the challenge's RSA public key and the customer's password.
        ChallengeTanResponse answer = challenges.adaptChallengeTanResponse(challenge.getRSAPublicKey(null), null,
                AccessValidator.CUSTOMER_ID, "no-tan", "fr", ApplicationType.SPM, CustomerChallengeFacade.TANTYPE_Smp,
                AccessValidator.CUSTOMER_PASSWORD, "no-newPassword", "no-confirmPassword", "no-deviceId", "no-otp");
        String customerToken = helper.getFacade(CustomerValidationFacade.class)
                .signCredentials(AccessValidator.CUSTOMER_ID, null, answer);

        // both tokens checked locally: signature against isitruststore.jks, code domain, expiry
        SecurityTokenHelper tokens = SecurityTokenHelper.getInstance();
        // validateLocal gives a map from which USERID is read. Both tokens are checked in the same
        // code domain.
        assertEquals(AccessValidator.EMPLOYEE_ID, tokens.validateLocal(token, IccConstants.CODEDOMAIN_ISI_AUTH, null, true, null)
                .get(SecurityTokenHelper.USERID));
        assertEquals(AccessValidator.CUSTOMER_ID, tokens.validateLocal(customerToken, IccConstants.CODEDOMAIN_ISI_AUTH, null, true, null)
                .get(SecurityTokenHelper.USERID));
    }

    @Test
    public void aBatchLogsWithTheFormatterOfTheLoggingProperties() throws Exception {
        // the handler is made once a JVM: the one made so far is kept, a fresh one reads the properties set here
        IccLoggerHelper kept = IccLoggerHelper.getInstance();
        // Setting INSTANCE to null makes the next getInstance build a new handler, which reads the
        // property set below. The saved one is put back in finally.
        Field instance = IccLoggerHelper.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        // the logging properties name its formatter (updateConfiguration: the JVM's loggers are not reset)
        final String formatterKey = IccLoggerHelper.class.getName() + ".formatter";
        final String formatterBefore = LogManager.getLogManager().getProperty(formatterKey);
        Method update = LogManager.class.getMethod("updateConfiguration", InputStream.class, Function.class);
        // For each key, the mapper gives a function of the old and new values. Only the formatter
        // key takes the new value, and every other property keeps its old one.
        update.invoke(LogManager.getLogManager(), new ByteArrayInputStream((formatterKey + "=" + XMLFormatter.class.getName()).getBytes("UTF-8")),
                (Function<String, BiFunction<String, String, String>>) key -> (old, now) -> key.equals(formatterKey) ? now : old);
        RunningExample own = RunningExample.start(); // its own service: the other case counts the sign-ins
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            // The assertion expects the new handler's output on System.out, so it is captured with
            // autoflush on.
            System.setOut(new PrintStream(printed, true, "UTF-8"));
            IccSecurityLogin login = new IccSecurityLogin(ThreadLocalIccSecurityHelper.getInstance(), batchHelper(own.accessValidatorPort), true, null,
                    AccessValidator.EMPLOYEE_ID, AccessValidator.EMPLOYEE_PASSWORD, "BATCH", 60000);
            login.setLogEnabled(true);
            login.login(); // logs that the entity adapter is not on the class path
        } finally {
            System.setOut(out);
            own.stop();
            // The formatter property goes back to the value read before the test. When that value
            // was null, LogManager removes the property.
            update.invoke(LogManager.getLogManager(), new ByteArrayInputStream(new byte[0]),
                    (Function<String, BiFunction<String, String, String>>) key -> (old, now) -> key.equals(formatterKey) ? formatterBefore : old);
            // The handler built during this test is taken off IccSecurityLogin's logger and the
            // kept one is put back, so later tests log as before.
            Logger logger = Logger.getLogger(IccSecurityLogin.class.getName());
            logger.removeHandler(IccLoggerHelper.getInstance());
            logger.addHandler(kept);
            instance.set(null, kept);
        }
        // XMLFormatter writes each record's text inside a message element, so this proves that the
        // formatter named in the property was used.
        assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains("<message>RsaOracleDataStoreHelper not found"));
    }
}
