package lu.jalvovo.rsa.icc.invocation.shared.challenge;

import java.util.Locale;
import java.util.Map;

import lu.jalvovo.rsa.gwt.icc.share.ApplicationType;
import lu.jalvovo.rsa.gwt.icc.share.ChallengeCallUsage;
import lu.jalvovo.rsa.gwt.icc.share.ChallengeType;

/**
 * Keys of the argument map sent to the challenge facade. Each key accepts one value type;
 * int arguments travel boxed as Integer.
 */
public enum ChallengeArgument {

   USER_ID(String.class),
   LANG(Locale.class),
   APPLICATION(ApplicationType.class),
   TAN_TYPE(Integer.class),
   USAGE(ChallengeCallUsage.class),
   BLOCKING_DURATION(Integer.class),
   CHALLENGE_DELAY(Integer.class),
   CAPTCHA_DELAY(Integer.class),
   CERTIFICATE_TOLERED_TIME(Integer.class),
   CHALLENGE_TYPE(ChallengeType.class),
   TRANSACTION_ID(String.class),
   VALIDITY_END_DELTA(Integer.class);

   private final Class<?> valueType;

   ChallengeArgument(final Class<?> valueType) {
      this.valueType = valueType;
   }

   public Class<?> getValueType() {
      return valueType;
   }

   /**
    * Stores the value under this key. A null value is stored as is (an absent optional argument).
    *
    * @throws IllegalArgumentException if the value is not of this key's type
    */
   public void putValue(final Map<ChallengeArgument, Object> map, final Object value) {
      if (value != null && !valueType.isInstance(value)) {
         throw new IllegalArgumentException(name() + " expects " + valueType.getName() + ", got " + value.getClass().getName());
      }
      map.put(this, value);
   }
}
