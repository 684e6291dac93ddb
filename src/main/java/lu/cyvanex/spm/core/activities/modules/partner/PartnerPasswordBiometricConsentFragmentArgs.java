/*
 * Carries the partnerError code and the lightAuthent flag given to the partner password/biometric
 * consent screen. fromBundle reads both from a received Bundle and fills in -1 and false for
 * missing keys, and toBundle writes them back with the same defaults. The Builder assembles an
 * instance either from scratch or from a copy of an existing one. equals and hashCode read through
 * the two getters, so they need partnerError to be present in the map.
 */
package lu.cyvanex.spm.core.activities.modules.partner;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PartnerPasswordBiometricConsentFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private PartnerPasswordBiometricConsentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PartnerPasswordBiometricConsentFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PartnerPasswordBiometricConsentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PartnerPasswordBiometricConsentFragmentArgs __result = new PartnerPasswordBiometricConsentFragmentArgs();
    // Sets the class loader the bundle uses to unparcel its values; this happens before any key is
    // read.
    bundle.setClassLoader(PartnerPasswordBiometricConsentFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("partnerError")) {
      int partnerError;
      partnerError = bundle.getInt("partnerError");
      __result.arguments.put("partnerError", partnerError);
    } else {
      // A missing partnerError becomes -1, so getPartnerError on an instance from fromBundle
      // always finds an int to unbox.
      __result.arguments.put("partnerError", -1);
    }
    if (bundle.containsKey("lightAuthent")) {
      boolean lightAuthent;
      lightAuthent = bundle.getBoolean("lightAuthent");
      __result.arguments.put("lightAuthent", lightAuthent);
    } else {
      __result.arguments.put("lightAuthent", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPartnerError() {
    // Unboxes the stored Integer with no presence check, so it needs the key in the map;
    // fromBundle always puts it there, but a Builder instance has it only after setPartnerError or
    // a copy.
    return (int) arguments.get("partnerError");
  }

  @SuppressWarnings("unchecked")
  public boolean getLightAuthent() {
    return arguments.containsKey("lightAuthent") && (boolean) arguments.get("lightAuthent");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Uses the same -1 default as fromBundle, so a missing error stays -1 after a round trip
    // through fromBundle and toBundle.
    if (arguments.containsKey("partnerError")) {
      int partnerError = (int) arguments.get("partnerError");
      __result.putInt("partnerError", partnerError);
    } else {
      __result.putInt("partnerError", -1);
    }
    if (arguments.containsKey("lightAuthent")) {
      boolean lightAuthent = (boolean) arguments.get("lightAuthent");
      __result.putBoolean("lightAuthent", lightAuthent);
    } else {
      __result.putBoolean("lightAuthent", false);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PartnerPasswordBiometricConsentFragmentArgs that = (PartnerPasswordBiometricConsentFragmentArgs) object;
    // Each argument is compared first by presence and then by value.
    if (arguments.containsKey("partnerError") != that.arguments.containsKey("partnerError")) {
      return false;
    }
    if (getPartnerError() != that.getPartnerError()) {
      return false;
    }
    if (arguments.containsKey("lightAuthent") != that.arguments.containsKey("lightAuthent")) {
      return false;
    }
    if (getLightAuthent() != that.getLightAuthent()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Example: partnerError -1 with lightAuthent true gives 31 * (31 - 1) + 1 = 931; large codes
    // wrap around, as Java int arithmetic does.
    result = 31 * result + getPartnerError();
    result = 31 * result + (getLightAuthent() ? 1 : 0);
    return result;
  }

  @Override
  @NonNull
  public String toString() {
    return "PartnerPasswordBiometricConsentFragmentArgs{"
        + "partnerError=" + getPartnerError()
        + ", lightAuthent=" + getLightAuthent()
        + "}";
  }

  public static class Builder {
    /**
     * Starts empty. Set partnerError before build unless copying an existing instance, since its
     * getter needs it; an unset lightAuthent reads as false, as toBundle writes.
     */
    private final HashMap arguments = new HashMap();

    public Builder(PartnerPasswordBiometricConsentFragmentArgs original) {
      // Copies the original's map, including any defaults fromBundle added, so a builder copied
      // from a fromBundle result already has partnerError.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public PartnerPasswordBiometricConsentFragmentArgs build() {
      // Missing keys are not filled in here, unlike in fromBundle; the private constructor copies
      // the map exactly as it stands.
      PartnerPasswordBiometricConsentFragmentArgs result = new PartnerPasswordBiometricConsentFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPartnerError(int partnerError) {
      this.arguments.put("partnerError", partnerError);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setLightAuthent(boolean lightAuthent) {
      this.arguments.put("lightAuthent", lightAuthent);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getPartnerError() {
      // Uses the same unchecked unboxing as the outer getter, so it needs partnerError to be set
      // first.
      return (int) arguments.get("partnerError");
    }

    @SuppressWarnings("unchecked")
    public boolean getLightAuthent() {
      return arguments.containsKey("lightAuthent") && (boolean) arguments.get("lightAuthent");
    }
  }
}
