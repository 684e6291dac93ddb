/*
 * Carries the Smid screen's two arguments, an int partnerError and a boolean lightAuthent, between
 * a Bundle and typed getters. fromBundle reads an incoming Bundle and fills each absent key with
 * its default, -1 and false, so an instance made that way always holds both keys. toBundle writes
 * the values back with the same defaults. Builder makes instances in code, either empty or copied
 * from another instance, and build copies its map so later setter calls do not change what was
 * built.
 */
package lu.cyvanex.spm.core.activities.modules.partner;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PartnerSmidFragmentArgs implements NavArgs {
  /**
   * Boxed values keyed by argument name; the getters cast them back, so each key must only ever
   * hold its own type.
   */
  private final HashMap arguments = new HashMap();

  private PartnerSmidFragmentArgs() {
  }

  /**
   * Copies the entries instead of keeping the caller's map, which keeps a built instance separate
   * from its Builder.
   */
  private PartnerSmidFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PartnerSmidFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PartnerSmidFragmentArgs __result = new PartnerSmidFragmentArgs();
    // Set before any key is read, so values still parcelled inside the Bundle are unpacked with
    // this class's loader.
    bundle.setClassLoader(PartnerSmidFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("partnerError")) {
      int partnerError = bundle.getInt("partnerError");
      __result.arguments.put("partnerError", partnerError);
    } else {
      // Default used when no partnerError was sent. toBundle writes the same -1, so a round trip
      // through an empty Bundle gives back -1 and false.
      __result.arguments.put("partnerError", -1);
    }
    if (bundle.containsKey("lightAuthent")) {
      boolean lightAuthent = bundle.getBoolean("lightAuthent");
      __result.arguments.put("lightAuthent", lightAuthent);
    } else {
      __result.arguments.put("lightAuthent", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPartnerError() {
    return (int) arguments.get("partnerError");
  }

  @SuppressWarnings("unchecked")
  public boolean getLightAuthent() {
    // containsKey short-circuits before the cast, so an absent flag reads as false instead of
    // unboxing null.
    return arguments.containsKey("lightAuthent") && (boolean) arguments.get("lightAuthent");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PartnerSmidFragmentArgs that = (PartnerSmidFragmentArgs) object;
    // Instances from fromBundle always hold both keys, so for them only the values decide; a
    // Builder-made instance without setLightAuthent differs from one given false.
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
  public int hashCode() {
    int result = 1;
    result = 31 * result + getPartnerError();
    // Example: partnerError -1 with lightAuthent false gives 31*(31*1-1)+0 = 930, and with
    // lightAuthent true it gives 931.
    result = 31 * result + (getLightAuthent() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PartnerSmidFragmentArgs{"
        + "partnerError=" + getPartnerError()
        + ", lightAuthent=" + getLightAuthent()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts empty. Call setPartnerError before build; otherwise the built instance's
     * getPartnerError unboxes an absent entry and throws, although toBundle still writes the
     * default. An unset lightAuthent reads as false, as toBundle writes.
     */
    public Builder() {
    }

    public Builder(@NonNull PartnerSmidFragmentArgs original) {
      // Copies the original's entries, so later setters change only this builder and never the
      // original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public PartnerSmidFragmentArgs build() {
      PartnerSmidFragmentArgs result = new PartnerSmidFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPartnerError(int partnerError) {
      this.arguments.put("partnerError", partnerError);
      return this;
    }

    @NonNull
    public Builder setLightAuthent(boolean lightAuthent) {
      this.arguments.put("lightAuthent", lightAuthent);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getPartnerError() {
      return (int) arguments.get("partnerError");
    }

    @SuppressWarnings("unchecked")
    public boolean getLightAuthent() {
      return arguments.containsKey("lightAuthent") && (boolean) arguments.get("lightAuthent");
    }
  }
}
