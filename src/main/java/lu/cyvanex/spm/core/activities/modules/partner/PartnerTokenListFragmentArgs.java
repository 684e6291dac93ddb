/*
 * Carries the partner token list screen's arguments: a required int partnerTransactionType and an
 * optional boolean lightAuthent that defaults to false. fromBundle rejects a Bundle without
 * partnerTransactionType. Builder's constructors either take that value directly or copy an
 * instance that already has it, so every instance holds it. The getters, toBundle, equals and
 * hashCode all read the same map, and build copies the builder's map into a new instance.
 */
package lu.cyvanex.spm.core.activities.modules.partner;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PartnerTokenListFragmentArgs implements NavArgs {
  /**
   * Boxed values keyed by argument name. partnerTransactionType is present in every instance,
   * while lightAuthent is present only when it was set or read from a Bundle.
   */
  private final HashMap arguments = new HashMap();

  private PartnerTokenListFragmentArgs() {
  }

  private PartnerTokenListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PartnerTokenListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PartnerTokenListFragmentArgs __result = new PartnerTokenListFragmentArgs();
    // Set before any key is read, so values still parcelled inside the Bundle unpack with this
    // class's loader.
    bundle.setClassLoader(PartnerTokenListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("partnerTransactionType")) {
      int partnerTransactionType = bundle.getInt("partnerTransactionType");
      __result.arguments.put("partnerTransactionType", partnerTransactionType);
    } else {
      // This argument has no default, so a Bundle that omits it fails here instead of yielding an
      // instance whose getter would unbox null.
      throw new IllegalArgumentException("Required argument \"partnerTransactionType\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("lightAuthent")) {
      boolean lightAuthent = bundle.getBoolean("lightAuthent");
      __result.arguments.put("lightAuthent", lightAuthent);
    } else {
      // Example: a Bundle holding only partnerTransactionType=2 yields type 2 and lightAuthent
      // false.
      __result.arguments.put("lightAuthent", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPartnerTransactionType() {
    return (int) arguments.get("partnerTransactionType");
  }

  @SuppressWarnings("unchecked")
  public boolean getLightAuthent() {
    return arguments.containsKey("lightAuthent") && (boolean) arguments.get("lightAuthent");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every construction path sets this key, so it is always written; unlike lightAuthent, it has
    // no default to fall back on.
    if (arguments.containsKey("partnerTransactionType")) {
      int partnerTransactionType = (int) arguments.get("partnerTransactionType");
      __result.putInt("partnerTransactionType", partnerTransactionType);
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
    PartnerTokenListFragmentArgs that = (PartnerTokenListFragmentArgs) object;
    // Since every instance has partnerTransactionType, equality rests on its value, then on
    // lightAuthent's presence and value; setLightAuthent(false) and no call compare unequal.
    if (arguments.containsKey("partnerTransactionType") != that.arguments.containsKey("partnerTransactionType")) {
      return false;
    }
    if (getPartnerTransactionType() != that.getPartnerTransactionType()) {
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
    result = 31 * result + getPartnerTransactionType();
    // Example: type 2 with lightAuthent true gives 31*1+2 = 33, then 33*31+1 = 1024.
    result = 31 * result + (getLightAuthent() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PartnerTokenListFragmentArgs{"
        + "partnerTransactionType=" + getPartnerTransactionType()
        + ", lightAuthent=" + getLightAuthent()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * The required argument is a constructor parameter, so a builder made this way can never build
     * an instance without it.
     */
    public Builder(int partnerTransactionType) {
      this.arguments.put("partnerTransactionType", partnerTransactionType);
    }

    public Builder(@NonNull PartnerTokenListFragmentArgs original) {
      // Copies the entries, so changes made through this builder leave the original untouched.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public PartnerTokenListFragmentArgs build() {
      PartnerTokenListFragmentArgs result = new PartnerTokenListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPartnerTransactionType(int partnerTransactionType) {
      this.arguments.put("partnerTransactionType", partnerTransactionType);
      return this;
    }

    @NonNull
    public Builder setLightAuthent(boolean lightAuthent) {
      this.arguments.put("lightAuthent", lightAuthent);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getPartnerTransactionType() {
      return (int) arguments.get("partnerTransactionType");
    }

    @SuppressWarnings("unchecked")
    public boolean getLightAuthent() {
      return arguments.containsKey("lightAuthent") && (boolean) arguments.get("lightAuthent");
    }
  }
}
