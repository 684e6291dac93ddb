/*
 * Carries a loan simulator type, a drop-down position and an amount string across a Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order: type as a string, then
 * the int, then the amount.
 */
package lu.cyvanex.spm.core.activities.modules.loansimulator;

import android.os.Parcel;
import android.os.Parcelable;

import lu.cyvanex.spm.data.services.loansimulator.LoanSimulatorType;

public class LoanSimulatorDTO implements Parcelable {

    private LoanSimulatorType loanSimulatorType;
    private int dropDownPosition;
    private String amount;


    /**
     * The creator is required by Parcelable, and it rebuilds instances through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<LoanSimulatorDTO> CREATOR = new Parcelable.Creator<LoanSimulatorDTO>() {
        public LoanSimulatorDTO createFromParcel(Parcel in) {
            return new LoanSimulatorDTO(in);
        }

        public LoanSimulatorDTO[] newArray(int size) {
            return new LoanSimulatorDTO[size];
        }
    };


    public LoanSimulatorDTO(LoanSimulatorType loanSimulatorType, int dropDownPosition, String amount) {
        this.loanSimulatorType = loanSimulatorType;
        this.dropDownPosition = dropDownPosition;
        this.amount = amount;

    }

    public LoanSimulatorDTO(Parcel source) {
        // The type is restored with valueOf, so the string read here must match an enum constant
        // name, or an exception is thrown.
        loanSimulatorType = LoanSimulatorType.valueOf(source.readString());
        dropDownPosition = source.readInt();
        amount = source.readString();
    }


    public int describeContents() {
        return 0;
    }

    public LoanSimulatorType getLoanSimulatorType() {
        return loanSimulatorType;
    }

    public int getDropDownPosition() {
        return dropDownPosition;
    }

    public String getAmount() {
        return amount;
    }


    public void writeToParcel(Parcel dest, int flags) {
        // The type must be non-null here, because toString is called on it.
        dest.writeString(loanSimulatorType.toString());
        dest.writeInt(dropDownPosition);
        dest.writeString(amount);
    }

}
