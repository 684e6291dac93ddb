package lu.cyvanex.spm.data.domain.notifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Unknown JSON properties are skipped on reading. Each list is stored as the given reference and
 * may be null when absent from the input; getters return it unchanged, not copied.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMNotificationsPreferences {
    private List<SPMAccountThresholdNotification> accountThresholdNotifications;
    /**
     * Account movements use the in/out threshold type, unlike card movements below.
     */
    private List<SPMMovementThresholdNotification> accountMovementNotifications;
    private List<SPMCreditCardThresholdNotification> creditCardThresholdNotifications;
    /**
     * Reuses the credit card threshold type, so each card movement entry has one threshold, not
     * the in/out pair used for account movements.
     */
    private List<SPMCreditCardThresholdNotification> creditCardMovementNotifications;
    /**
     * Primitive, so when omitted it stays false and email sending of notifications reads as off.
     */
    private boolean mailNotification;

    /**
     * Gets account threshold notifications
     *
     * @return account threshold notificaitons
     */
    public List<SPMAccountThresholdNotification> getAccountThresholdNotifications() {
        return accountThresholdNotifications;
    }

    /**
     * Sets the account  threshold notifications
     *
     * @param accountThresholdNotifications account threshold notifications
     */
    public void setAccountThresholdNotifications(List<SPMAccountThresholdNotification> accountThresholdNotifications) {
        this.accountThresholdNotifications = accountThresholdNotifications;
    }

    /**
     * Gets the account movement notifications
     *
     * @return account movement notifications
     */
    public List<SPMMovementThresholdNotification> getAccountMovementNotifications() {
        return accountMovementNotifications;
    }

    /**
     * Sets the account movement notifications
     *
     * @param accountMovementNotifications account movement notifications
     */
    public void setAccountMovementNotifications(List<SPMMovementThresholdNotification> accountMovementNotifications) {
        this.accountMovementNotifications = accountMovementNotifications;
    }

    /**
     * Gets the credit card threshold notifications
     *
     * @return credit card threshold notifications
     */
    public List<SPMCreditCardThresholdNotification> getCreditCardThresholdNotifications() {
        return creditCardThresholdNotifications;
    }

    /**
     * Sets the credit card threshold notifications
     *
     * @param creditCardThresholdNotifications credit card threshold notifications
     */
    public void setCreditCardThresholdNotifications(List<SPMCreditCardThresholdNotification> creditCardThresholdNotifications) {
        this.creditCardThresholdNotifications = creditCardThresholdNotifications;
    }

    /**
     * Gets the credit card movement notifications
     *
     * @return credit card movement notifications
     */
    public List<SPMCreditCardThresholdNotification> getCreditCardMovementNotifications() {
        return creditCardMovementNotifications;
    }

    /**
     * Sets the credit card movement notifications
     *
     * @param creditCardMovementNotifications credit card movement notifications
     */
    public void setCreditCardMovementNotifications(List<SPMCreditCardThresholdNotification> creditCardMovementNotifications) {
        this.creditCardMovementNotifications = creditCardMovementNotifications;
    }

    /**
     * Gets un indicateur qui renseigne l'envoie par email des notifications
     *
     * @return un indicateur qui renseigne l'envoie par email des notifications
     */
    public boolean isMailNotification() {
        return mailNotification;
    }

    /**
     * Sets mail notiifcation indicator
     *
     * @param mailNotification mail notification indicator
     */
    public void setMailNotification(boolean mailNotification) {
        this.mailNotification = mailNotification;
    }
}
