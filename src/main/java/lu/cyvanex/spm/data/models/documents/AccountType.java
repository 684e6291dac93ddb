/*
 * Carries an account's name, IBAN and amount as three strings, and lets Android pass it between
 * components through a Parcel.
 */
package lu.cyvanex.spm.data.models.documents;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountType implements Parcelable {
    public String accountName;
    public String accountIban;
    public String accountAmount;

    public AccountType(String accountName, String accountIban, String accountAmount) {

        this.accountName = accountName;
        this.accountIban = accountIban;
        this.accountAmount = accountAmount;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: name, then IBAN, then amount.
     * Changing one order without the other swaps the values.
     */
    protected AccountType(Parcel in) {
        accountName = in.readString();
        accountIban = in.readString();
        accountAmount = in.readString();
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<AccountType> CREATOR = new Creator<AccountType>() {
        @Override
        public AccountType createFromParcel(Parcel in) {
            return new AccountType(in);
        }

        @Override
        public AccountType[] newArray(int size) {
            return new AccountType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountName);
        dest.writeString(accountIban);
        dest.writeString(accountAmount);
    }


}
