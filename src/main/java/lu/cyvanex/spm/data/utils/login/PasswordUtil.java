package lu.cyvanex.spm.data.utils.login;

import lu.cyvanex.spm.data.domain.authentication.SPMUser;

/**
 * Password helper
 */
public final class PasswordUtil {

    private PasswordUtil() {}
    /**
     * Manage new password error message
     *
     * @param spmUser the SPM user
     * @param currentPassword the current password
     * @param confirmPassword the new password confirmation
     * @param newPassword the new password
     * @return the language key of the error, or null if the new password is valid
     */
    public static String getNewPasswordError(SPMUser spmUser, String currentPassword, String confirmPassword, String newPassword) {
        // Checks run in order and the first failing rule wins, so a mismatch is reported before
        // any format rule.
        String errorMessage = null;
        if ((newPassword == null) || (!newPassword.equals(confirmPassword))) {
            errorMessage = "authentification_error_passwords_dont_match_smp";
        } else if (newPassword.equals(currentPassword)) {
            errorMessage = "authentification_error_new_password_matches_old_password_smp";
        } else if (!newPassword.matches("[0-9]*")) {
            errorMessage = "authentification_error_no_number_smid";
        } else if (newPassword.length() < 6) {
            errorMessage = "authentification_error_too_small_smid";
        } else if (newPassword.length() > 6) {
            errorMessage = "authentification_error_too_long_smid";
        } else if (spmUser.getUserId().contains(newPassword)) {
            errorMessage = "authentification_error_contains_part_id_smid";
        } else if ("0123456789".contains(newPassword) || "9876543210".contains(newPassword)) {
            errorMessage = "authentification_error_no_number_series_smid";
        } else if (newPassword.matches("^(\\d)\\1+$")) {
            errorMessage = "authentification_error_no_number_series_smid";
        }
        return errorMessage;
    }
}
