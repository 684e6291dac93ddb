/*
 * Builds the navigation actions that lead to the partner screens, each as a NavDirections object
 * that a NavController can follow. Static factories hand out fresh builders. For the four actions
 * with arguments, chained setters record values in a per-instance map, and getArguments turns that
 * map into a Bundle, filling defaults for anything never set. The typed getters, equals, hashCode
 * and toString read the same map without defaults, so they expect the setters to have been called
 * first. The timeout action carries no arguments and is a plain ActionOnlyNavDirections.
 */
package lu.cyvanex.spm.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class NavGraphPartnerDirections {
    /**
     * Private because the class only groups static factories and is never instantiated.
     */
    private NavGraphPartnerDirections() {
    }

    /**
     * Each call returns a new builder, so arguments set for one navigation never carry over into
     * another.
     */
    @NonNull
    public static ActionGlobalPartnerSmidFragment actionGlobalPartnerSmidFragment() {
        return new ActionGlobalPartnerSmidFragment();
    }

    @NonNull
    public static ActionGlobalPartnerPasswordBiometricConsentFragment actionGlobalPartnerPasswordBiometricConsentFragment() {
        return new ActionGlobalPartnerPasswordBiometricConsentFragment();
    }

    @NonNull
    public static ActionGlobalPartnerPasswordBiometricSignFragment actionGlobalPartnerPasswordBiometricSignFragment() {
        return new ActionGlobalPartnerPasswordBiometricSignFragment();
    }

    @NonNull
    public static ActionGlobalPartnerPaymentConfirmationFragment actionGlobalPartnerPaymentConfirmationFragment() {
        return new ActionGlobalPartnerPaymentConfirmationFragment();
    }

    /**
     * No builder type is needed here because the destination takes no arguments; the action id
     * alone is enough.
     */
    @NonNull
    public static NavDirections actionGlobalPartnerPaymentTimeOutFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_partnerPaymentTimeOutFragment);
    }

    /**
     * Action whose two optional arguments, partnerError and lightAuthent, are collected by chained
     * setters before the action is handed to navigation.
     */
    public static class ActionGlobalPartnerSmidFragment implements NavDirections {
        /**
         * Keys are argument names and values are the boxed setter inputs. The presence of a key
         * records that its setter ran, and both getArguments and equals check that.
         */
        private final HashMap arguments = new HashMap();

        private ActionGlobalPartnerSmidFragment() {
        }

        @NonNull
        public ActionGlobalPartnerSmidFragment setPartnerError(int partnerError) {
            this.arguments.put("partnerError", partnerError);
            return this;
        }

        @NonNull
        public ActionGlobalPartnerSmidFragment setLightAuthent(boolean lightAuthent) {
            this.arguments.put("lightAuthent", lightAuthent);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("partnerError")) {
                result.putInt("partnerError", (Integer) this.arguments.get("partnerError"));
            } else {
                result.putInt("partnerError", -1);
            }
            if (this.arguments.containsKey("lightAuthent")) {
                result.putBoolean("lightAuthent", (Boolean) this.arguments.get("lightAuthent"));
            } else {
                result.putBoolean("lightAuthent", false);
            }
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_global_PartnerSmidFragment;
        }

        @SuppressWarnings("unchecked")
        public int getPartnerError() {
            return (Integer) this.arguments.get("partnerError");
        }

        @SuppressWarnings("unchecked")
        public boolean getLightAuthent() {
            return (Boolean) this.arguments.get("lightAuthent");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionGlobalPartnerSmidFragment that = (ActionGlobalPartnerSmidFragment) object;
            if (this.arguments.containsKey("partnerError") != that.arguments.containsKey("partnerError")) {
                return false;
            }
            if (getPartnerError() != that.getPartnerError()) {
                return false;
            }
            if (this.arguments.containsKey("lightAuthent") != that.arguments.containsKey("lightAuthent")) {
                return false;
            }
            if (getLightAuthent() != that.getLightAuthent()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getPartnerError();
            result = 31 * result + (getLightAuthent() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalPartnerSmidFragment(actionId=" + getActionId() + "){"
                    +"partnerError=" + getPartnerError()
                    + ", lightAuthent=" + getLightAuthent()
                    + "}";
        }
    }

    /**
     * Same arguments and Bundle defaults as the SMID action (partnerError -1, lightAuthent false)
     * but with its own action id. Because equals checks the class, it never equals a SMID action
     * with identical values.
     */
    public static class ActionGlobalPartnerPasswordBiometricConsentFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionGlobalPartnerPasswordBiometricConsentFragment() {
        }

        @NonNull
        public ActionGlobalPartnerPasswordBiometricConsentFragment setPartnerError(int partnerError) {
            this.arguments.put("partnerError", partnerError);
            return this;
        }

        @NonNull
        public ActionGlobalPartnerPasswordBiometricConsentFragment setLightAuthent(boolean lightAuthent) {
            this.arguments.put("lightAuthent", lightAuthent);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("partnerError")) {
                result.putInt("partnerError", (Integer) this.arguments.get("partnerError"));
            } else {
                result.putInt("partnerError", -1);
            }
            if (this.arguments.containsKey("lightAuthent")) {
                result.putBoolean("lightAuthent", (Boolean) this.arguments.get("lightAuthent"));
            } else {
                result.putBoolean("lightAuthent", false);
            }
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_global_PartnerPasswordBiometricConsentFragment;
        }

        @SuppressWarnings("unchecked")
        public int getPartnerError() {
            return (Integer) this.arguments.get("partnerError");
        }

        @SuppressWarnings("unchecked")
        public boolean getLightAuthent() {
            return (Boolean) this.arguments.get("lightAuthent");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionGlobalPartnerPasswordBiometricConsentFragment that = (ActionGlobalPartnerPasswordBiometricConsentFragment) object;
            if (this.arguments.containsKey("partnerError") != that.arguments.containsKey("partnerError")) {
                return false;
            }
            if (getPartnerError() != that.getPartnerError()) {
                return false;
            }
            if (this.arguments.containsKey("lightAuthent") != that.arguments.containsKey("lightAuthent")) {
                return false;
            }
            if (getLightAuthent() != that.getLightAuthent()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getPartnerError();
            result = 31 * result + (getLightAuthent() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalPartnerPasswordBiometricConsentFragment(actionId=" + getActionId() + "){"
                    +"partnerError=" + getPartnerError()
                    + ", lightAuthent=" + getLightAuthent()
                    + "}";
        }
    }

    /**
     * Takes only partnerError. getArguments puts -1 when it is unset, and equals and hashCode
     * compare or mix just that value and the action id.
     */
    public static class ActionGlobalPartnerPasswordBiometricSignFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionGlobalPartnerPasswordBiometricSignFragment() {
        }

        @NonNull
        public ActionGlobalPartnerPasswordBiometricSignFragment setPartnerError(int partnerError) {
            this.arguments.put("partnerError", partnerError);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("partnerError")) {
                result.putInt("partnerError", (Integer) this.arguments.get("partnerError"));
            } else {
                result.putInt("partnerError", -1);
            }
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_global_PartnerPasswordBiometricSignFragment;
        }

        @SuppressWarnings("unchecked")
        public int getPartnerError() {
            return (Integer) this.arguments.get("partnerError");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionGlobalPartnerPasswordBiometricSignFragment that = (ActionGlobalPartnerPasswordBiometricSignFragment) object;
            if (this.arguments.containsKey("partnerError") != that.arguments.containsKey("partnerError")) {
                return false;
            }
            if (getPartnerError() != that.getPartnerError()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // For partnerError 2: 31*1+2=33, then 31*33 plus the action id.
            int result = 1;
            result = 31 * result + getPartnerError();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalPartnerPasswordBiometricSignFragment(actionId=" + getActionId() + "){"
                    +"partnerError=" + getPartnerError()
                    + "}";
        }
    }

    /**
     * Takes two boolean flags, isChoosedAccount and isLightAuth. Both default to false in the
     * Bundle when never set.
     */
    public static class ActionGlobalPartnerPaymentConfirmationFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionGlobalPartnerPaymentConfirmationFragment() {
        }

        @NonNull
        public ActionGlobalPartnerPaymentConfirmationFragment setIsChoosedAccount(boolean isChoosedAccount) {
            this.arguments.put("isChoosedAccount", isChoosedAccount);
            return this;
        }

        @NonNull
        public ActionGlobalPartnerPaymentConfirmationFragment setIsLightAuth(boolean isLightAuth) {
            this.arguments.put("isLightAuth", isLightAuth);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("isChoosedAccount")) {
                result.putBoolean("isChoosedAccount", (Boolean) this.arguments.get("isChoosedAccount"));
            } else {
                result.putBoolean("isChoosedAccount", false);
            }
            if (this.arguments.containsKey("isLightAuth")) {
                result.putBoolean("isLightAuth", (Boolean) this.arguments.get("isLightAuth"));
            } else {
                result.putBoolean("isLightAuth", false);
            }
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_global_partnerPaymentConfirmationFragment;
        }

        @SuppressWarnings("unchecked")
        public boolean getIsChoosedAccount() {
            return (Boolean) this.arguments.get("isChoosedAccount");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsLightAuth() {
            return (Boolean) this.arguments.get("isLightAuth");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionGlobalPartnerPaymentConfirmationFragment that = (ActionGlobalPartnerPaymentConfirmationFragment) object;
            if (this.arguments.containsKey("isChoosedAccount") != that.arguments.containsKey("isChoosedAccount")) {
                return false;
            }
            if (getIsChoosedAccount() != that.getIsChoosedAccount()) {
                return false;
            }
            if (this.arguments.containsKey("isLightAuth") != that.arguments.containsKey("isLightAuth")) {
                return false;
            }
            if (getIsLightAuth() != that.getIsLightAuth()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getIsChoosedAccount() ? 1 : 0);
            result = 31 * result + (getIsLightAuth() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalPartnerPaymentConfirmationFragment(actionId=" + getActionId() + "){"
                    +"isChoosedAccount=" + getIsChoosedAccount()
                    + ", isLightAuth=" + getIsLightAuth()
                    + "}";
        }
    }
}
