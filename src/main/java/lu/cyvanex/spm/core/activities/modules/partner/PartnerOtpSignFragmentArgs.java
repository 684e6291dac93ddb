/*
 * Reads and writes the single lightAuthent flag passed to the partner OTP sign screen. fromBundle
 * rebuilds an instance from a received Bundle and puts false in when the key is missing, and
 * toBundle writes the flag back out. The Builder starts empty or from a copy of an existing
 * instance, then passes its map to the private constructor. equals, hashCode and toString all read
 * the flag through getLightAuthent.
 */
package lu.cyvanex.spm.core.activities.modules.partner;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PartnerOtpSignFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private PartnerOtpSignFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PartnerOtpSignFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later builder setters do not change an instance that has
    // already been built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PartnerOtpSignFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PartnerOtpSignFragmentArgs __result = new PartnerOtpSignFragmentArgs();
    // Sets the class loader the bundle uses to unparcel its values; this happens before any key is
    // read.
    bundle.setClassLoader(PartnerOtpSignFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("lightAuthent")) {
      boolean lightAuthent;
      lightAuthent = bundle.getBoolean("lightAuthent");
      __result.arguments.put("lightAuthent", lightAuthent);
    } else {
      // Filling in false means an instance from fromBundle always has the key, so it equals one
      // built with setLightAuthent(false) but not a Builder result with nothing set.
      __result.arguments.put("lightAuthent", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getLightAuthent() {
    return arguments.containsKey("lightAuthent") && (boolean) arguments.get("lightAuthent");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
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
    PartnerOtpSignFragmentArgs that = (PartnerOtpSignFragmentArgs) object;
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
    // true hashes to 31 + 1 = 32 and false hashes to 31.
    result = 31 * result + (getLightAuthent() ? 1 : 0);
    return result;
  }

  @Override
  @NonNull
  public String toString() {
    return "PartnerOtpSignFragmentArgs{"
        + "lightAuthent=" + getLightAuthent()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(PartnerOtpSignFragmentArgs original) {
      // Copies the entries, so later edits to this builder leave the original instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public PartnerOtpSignFragmentArgs build() {
      // build can be called more than once, and each call copies the current map into a new
      // instance.
      PartnerOtpSignFragmentArgs result = new PartnerOtpSignFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setLightAuthent(boolean lightAuthent) {
      this.arguments.put("lightAuthent", lightAuthent);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getLightAuthent() {
      // Returns false if neither setLightAuthent nor the copying constructor supplied a value.
      return arguments.containsKey("lightAuthent") && (boolean) arguments.get("lightAuthent");
    }
  }
}
