/*
 * Carries the partner account screen's one boolean argument, lightAuthent, between a Bundle and a
 * typed object. fromBundle fills the map from the bundle and writes false when the key is absent,
 * so an instance read that way always holds the key. toBundle writes the value back with the same
 * default. The Builder either copies an instance's map or starts empty, and build copies that map
 * into a new instance, so later builder changes do not reach objects already built.
 */
package lu.cyvanex.spm.core.activities.modules.partner;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PartnerAccountFragmentArgs implements NavArgs {
  /**
   * Values are kept under their bundle key names; getters cast straight from this map and read a
   * missing key as false, as toBundle writes.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private PartnerAccountFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PartnerAccountFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static PartnerAccountFragmentArgs fromBundle(Bundle bundle) {
    PartnerAccountFragmentArgs __result = new PartnerAccountFragmentArgs();
    // This is done before containsKey, because that is the first call that may unparcel the
    // bundle's contents.
    bundle.setClassLoader(PartnerAccountFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("lightAuthent")) {
      boolean lightAuthent;
      lightAuthent = bundle.getBoolean("lightAuthent");
      __result.arguments.put("lightAuthent", lightAuthent);
    } else {
      // An absent key is stored as false rather than left out. As a result, fromBundle on an empty
      // Bundle equals an instance built with setLightAuthent(false), not one built from an empty
      // Builder.
      __result.arguments.put("lightAuthent", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getLightAuthent() {
    // Short-circuits to false when the key is missing, which only happens for instances from a
    // Builder that never set it.
    return arguments.containsKey("lightAuthent") && (boolean) arguments.get("lightAuthent");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("lightAuthent")) {
      boolean lightAuthent = (boolean) arguments.get("lightAuthent");
      __result.putBoolean("lightAuthent", lightAuthent);
    } else {
      // A missing key is written as false. So toBundle followed by fromBundle gives an instance
      // that holds the key, which equals the original only if the original held it too.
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
    PartnerAccountFragmentArgs that = (PartnerAccountFragmentArgs) object;
    // Presence is checked before value, so two instances that both report false still differ when
    // only one of them holds the key.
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
    // The hash uses only the value: true gives 31 + 1 = 32 and false gives 31. Presence is left
    // out, which stays consistent because equal instances also share the value.
    result = 31 * result + (getLightAuthent() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PartnerAccountFragmentArgs{"
        + "lightAuthent=" + getLightAuthent()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of the given instance's map, so setters called here leave the original
     * unchanged.
     */
    public Builder(PartnerAccountFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public PartnerAccountFragmentArgs build() {
      // The constructor copies this map, so the builder can still be changed and reused after
      // build.
      PartnerAccountFragmentArgs result = new PartnerAccountFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setLightAuthent(boolean lightAuthent) {
      this.arguments.put("lightAuthent", lightAuthent);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getLightAuthent() {
      return arguments.containsKey("lightAuthent") && (boolean) arguments.get("lightAuthent");
    }
  }
}
