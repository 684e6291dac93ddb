package lu.jalvovo.rsa.icc.invocation.utils;

import lu.jalvovo.rsa.gwt.icc.share.helper.CustomerUserHelper;
import lu.jalvovo.rsa.gwt.icc.share.helper.EmployeeUserHelper;
import lu.jalvovo.rsa.gwt.icc.share.helper.PasswordReturn;

/**
 * IsiPasswordCheckerHelper
 * 
 */
public class IsiPasswordCheckerHelper {

   /**
    * Singleton instance
    */
   private static IsiPasswordCheckerHelper INSTANCE;

   /**
    * This matches exactly six digits: "123456" passes, while "12345" and "1234567" fail.
    * verifySmpPattern does not read this constant and delegates to CustomerUserHelper.
    */
   @Deprecated
   public static final String SMP_PATTERN = "^[0-9]{6}$";
   /**
    * The first character is a lowercase letter or one of @#$, followed by 4 to 7 of lowercase
    * letters, digits or @#$, for a total length of 5 to 8. "a1b2c" passes. "1abcd" fails because
    * it starts with a digit, and any uppercase letter fails.
    */
   @Deprecated
   public static final String TOPSECRET_PATTERN = "^[a-z@#$][a-z0-9@#$]{4,7}$";

   /**
    * Each value is a PasswordReturn name(), the same form the check* methods below return. A
    * result can therefore be compared with these constants using equals.
    */
   @Deprecated
   public static final String OLD_EQUALS_NEW = PasswordReturn.OLD_EQUALS_NEW.name();
   @Deprecated
   public static final String NOT_CONFIRMED = PasswordReturn.NOT_CONFIRMED.name();
   @Deprecated
   public static final String TOO_SMALL = PasswordReturn.TOO_SMALL.name();
   @Deprecated
   public static final String TOO_LONG = PasswordReturn.TOO_LONG.name();
   @Deprecated
   public static final String NOT_ALPHANUMERIC = PasswordReturn.NOT_ALPHANUMERIC.name();
   @Deprecated
   public static final String NO_UPPERCASE = PasswordReturn.NO_UPPERCASE.name();
   @Deprecated
   public static final String NO_LOWERCASE = PasswordReturn.NO_LOWERCASE.name();
   @Deprecated
   public static final String NO_NUMBER = PasswordReturn.NO_NUMBER.name();
   @Deprecated
   public static final String TOO_MANY_SAME = PasswordReturn.TOO_MANY_SAME.name();
   @Deprecated
   public static final String CONTAINS_PART_ID = PasswordReturn.CONTAINS_PART_ID.name();
   @Deprecated
   public static final String TOO_WEAK = PasswordReturn.TOO_WEAK.name();
   @Deprecated
   public static final String SIMILAR = PasswordReturn.SIMILAR.name();
   @Deprecated
   public static final String OK = PasswordReturn.OK.name();

   /** SMP Keywords */
   @Deprecated
   public static final String[] SMP_WORDS = CustomerUserHelper.SMP_WORDS;
   /** Pwd combined words */
   @Deprecated
   public static final String[] PWD_COMBINED_WORDS = CustomerUserHelper.PWD_COMBINED_WORDS;
   /** Topsecret Keywords */
   @Deprecated
   public static final String[] TOPSECRET_WORDS = EmployeeUserHelper.TOPSECRET_WORDS;

   /**
    * get Instance
    * 
    * @return the {@link IsiPasswordCheckerHelper}
    */
   public static IsiPasswordCheckerHelper getInstance() {
      // The instance is created on the first call and reused after that. All methods delegate to
      // CustomerUserHelper or EmployeeUserHelper and keep no state here.
      if (INSTANCE == null) {
         INSTANCE = new IsiPasswordCheckerHelper();
      }
      return INSTANCE;
   }

   /**
    * deprecated verifySmpPattern
    * 
    * @param smp user smp
    * @return <code>true</code> if ok 
    */
   @Deprecated
   public boolean verifySmpPattern(final String smp) {
      return CustomerUserHelper.getInstance().verifySmpPattern(smp);
   }

   /**
    * deprecated verifySmpRules
    * 
    * @param smp user smp
    * @param idUser CN
    * @param newPassword smp in clear
    * @return true or false (just boolean returned)
    */
   @Deprecated
   public boolean verifySmpRules(final String smp, final String idUser, final String newPassword) {
      return CustomerUserHelper.getInstance().verifySmpRules(smp, idUser, newPassword);
   }

   /**
    * deprecated checkSmpRules
    * 
    * @param smp user smp
    * @param idUser CN
    * @param newPassword smp in clear
    * @return PasswordReturn
    */
   @Deprecated
   public String checkSmpRules(final String smp, final String idUser, final String newPassword) {
      // name() converts the PasswordReturn into the String form of the constants above.
      return CustomerUserHelper.getInstance().checkSmpRules(smp, idUser, newPassword).name();
   }

   /**
    * deprecated verifyPwdPattern
    * 
    * @param pwd user password
    * @return <code>true</code> if ok 
    */
   @Deprecated
   public boolean verifyPwdPattern(final String pwd) {
      return CustomerUserHelper.getInstance().verifyPwdPattern(pwd);
   }

   /**
    * deprecated verifyPwdRules
    * 
    * @param pwd user password
    * @param idUser CN
    * @param newpwd password in clear
    * @return true or false (just boolean returned)
    */
   @Deprecated
   public boolean verifyPwdRules(final String pwd, final String idUser, final String newpwd) {
      return CustomerUserHelper.getInstance().verifyPwdRules(pwd, idUser, newpwd);
   }

   /**
    * deprecated checkPwdRules
    * 
    * @param currentPassword current user password in clear
    * @param idUser customer identifier
    * @param newPassword new password in clear
    * @return PasswordReturn
    */
   @Deprecated
   public String checkPwdRules(final String currentPassword, final String idUser, final String newPassword) {
      // The rules applied are CustomerUserHelper's, so a change there changes this result.
      return CustomerUserHelper.getInstance().checkPwdRules(currentPassword, idUser, newPassword).name();
   }

   /**
    * deprecated verifyTopSecretPattern
    * 
    * @param topSecret user top secret
    * @return <code>true</code> if ok 
    */
   @Deprecated
   public boolean verifyTopSecretPattern(final String topSecret) {
      return EmployeeUserHelper.getInstance().verifyTopSecretPattern(topSecret);
   }

   /**
    * deprecated verifyTopSecretRules
    * 
    * @param currentPassword current user password in clear
    * @param idUser employee identifier
    * @param newPassword new password in clear
    * @return true or false (just boolean returned)
    */
   @Deprecated
   public boolean verifyTopSecretRules(final String currentPassword, final String idUser, final String newPassword) {
      return EmployeeUserHelper.getInstance().verifyTopSecretRules(currentPassword, idUser, newPassword);
   }

   /**
    * deprecated checkTopSecretRules
    * 
    * @param currentPassword current user password in clear
    * @param idUser employee identifier
    * @param newPassword new password in clear
    * @return PasswordReturn
    */
   @Deprecated
   public String checkTopSecretRules(final String currentPassword, final String idUser, final String newPassword) {
      // The rules applied are EmployeeUserHelper's, so a change there changes this result.
      return EmployeeUserHelper.getInstance().checkTopSecretRules(currentPassword, idUser, newPassword).name();
   }
}
