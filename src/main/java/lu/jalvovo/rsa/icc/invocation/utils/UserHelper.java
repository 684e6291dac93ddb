package lu.jalvovo.rsa.icc.invocation.utils;

import lu.jalvovo.rsa.gwt.icc.share.ApplicationType;
import lu.jalvovo.rsa.gwt.icc.share.helper.CustomerUserHelper;
import lu.jalvovo.rsa.gwt.icc.share.helper.EmployeeUserHelper;

/**
 * <p>
 * User Helper class with some utility methods to better understand different
 * user types commons to RSA projects
 * </p>
 * 
 */
public class UserHelper {
    private static UserHelper INSTANCE;

    @Deprecated
    public static final String REFOG_ID = "^[a-z0-9][0-9]{5}$";
    @Deprecated
    public static final String USER_F = "^F[0-9A-Z]{4}$";
    @Deprecated
    public static final String USER_M = "^[SQBM][0-9]{5,6}$";
    @Deprecated
    public static final String USER_P = "^[BX][0-9A-Z]{4}[A-Za-z]?$";
    @Deprecated
    public static final String USER_SMID = "^[0-9]{10}$";

    /**
     * Get instance of this class.
     * 
     * @return singleton instance of this class
     */
    public static UserHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UserHelper();
        }

        return INSTANCE;
    }

    /**
     * Tells if this user is a Customer User
     * 
     * @param userId
     * @return true if customer user
     * @deprecated use {@link CustomerUserHelper}
     */
    @Deprecated
    public boolean isCustomerUser(String userId) {
        return CustomerUserHelper.getInstance().isCustomerUser(userId);
    }

    /**
     * Tells if this user is a Customer User SMID
     * 
     * @param userId
     * @return true if customer user
     * @deprecated use {@link CustomerUserHelper}
     */
    @Deprecated
    public boolean isCustomerUserSmid(String userId) {
        return CustomerUserHelper.getInstance().isCustomerUserSmid(userId);
    }
    
    /**
     * Verify SMID validity
     * 
     * @param userId
     * @return true if valid SMID
     * @deprecated use {@link CustomerUserHelper}
     */
    @Deprecated
    public boolean verifyCustomerUserSmid(String userId) {
        return CustomerUserHelper.getInstance().verifyCustomerUserSmid(userId);
    }
    
    /**
     * Tells if this user is a Customer User M
     * 
     * @param userId
     * @return true if customer user
     * @deprecated use {@link CustomerUserHelper}
     */
    @Deprecated
    public boolean isCustomerUserM(String userId) {
        return CustomerUserHelper.getInstance().isCustomerUserM(userId);
    }

    /**
     * Tells if this user is an Application User
     * 
     * @param userId
     * @return true if application user
     * @deprecated use {@link ApplicationType#isSupported(String)}
     */
    @Deprecated
    public boolean isApplicationUser(String userId) {
        return ApplicationType.isSupported(userId);
    }

    /**
     * Tells if this user is a RefOgId
     * 
     * @param userId
     * @return true if RefOgId
     * @deprecated use {@link EmployeeUserHelper}
     */
    @Deprecated
    public boolean isRefogId(String userId) {
        return EmployeeUserHelper.getInstance().isRefogId(userId);
    }

    /**
     * Tells if this user is a Workstation User
     * 
     * @param userId
     * @return true if workstation user
     * @deprecated use {@link EmployeeUserHelper}
     */
    @Deprecated
    public boolean isWorkStationUser(String userId) {
        return isHabUser(userId);
    }
    
    /**
     * Tells if this user is a Hab User
     * 
     * @param userId
     * @return true if workstation user
     * @deprecated use {@link EmployeeUserHelper}
     */
    @Deprecated
    public boolean isHabUser(String userId) {
        return EmployeeUserHelper.getInstance().isHabUser(userId);
    }

    /**
     * Tells if this user is a physical Workstation User
     * 
     * @param userId
     * @return true if workstation user
     * @deprecated use {@link EmployeeUserHelper}
     */
    @Deprecated
    public boolean isWorkStationUser_Physical(String userId) {
        return isHabUser_Physical(userId);
    }

    /**
     * Tells if this user is a physical Hab User
     * 
     * @param userId
     * @return true if workstation user
     * @deprecated use {@link EmployeeUserHelper}
     */
    @Deprecated
    public boolean isHabUser_Physical(String userId) {
        return EmployeeUserHelper.getInstance().isHabUser_Physical(userId);
    }

    /**
     * Tells if this user is a functional Workstation User
     * 
     * @param userId
     * @return true if workstation user
     * @deprecated use {@link EmployeeUserHelper}
     */
    @Deprecated
    public boolean isWorkStationUser_Fontionnal(String userId) {
        return isHabUser_Fontionnal(userId);
    }

    /**
     * Tells if this user is a functional Hab User
     * 
     * @param userId
     * @return true if workstation user
     * @deprecated use {@link EmployeeUserHelper}
     */
    @Deprecated
    public boolean isHabUser_Fontionnal(String userId) {
        return EmployeeUserHelper.getInstance().isHabUser_Fontionnal(userId);
    }

    /**
     * Shortens a Hab user id.
     * 
     * @param userId
     * @return short user
     * @deprecated use {@link EmployeeUserHelper}
     */
    @Deprecated
    public String toShortUser(String userId) {
        return toShortHabUser(userId);
    }
    
    /**
     * Shortens a Hab user id.
     * 
     * @param userId
     * @return short user
     * @deprecated use {@link EmployeeUserHelper}
     */
    @Deprecated
    public String toShortHabUser(String userId) {
        return EmployeeUserHelper.getInstance().toShortHabUser(userId);
    }
    /**<p>
     * Verifies password rules: TopSecret rules in {@link EmployeeUserHelper#verifyTopSecretRules(String, String, String)}
     * for Hab users, password or SMP rules in {@link CustomerUserHelper} for customer users.
     * </p>
     * @param uid The user ID of the user who has requested password change
     * @param pwd New password chosen by the user 
     * @return indication of the correctness of the password
     */
    public boolean verifyPasswordRules(String uid, String pwd) {
        if(isHabUser(uid)) {
            return EmployeeUserHelper.getInstance().verifyTopSecretRules(uid, "", pwd);
        } else if(isCustomerUserM(uid)) {
            return CustomerUserHelper.getInstance().verifyPwdRules(uid, "", pwd);
        } else if(isCustomerUserSmid(uid)) {
            return CustomerUserHelper.getInstance().verifySmpRules(uid, "", pwd);
        } else {
            return false;
        }
    }

}
