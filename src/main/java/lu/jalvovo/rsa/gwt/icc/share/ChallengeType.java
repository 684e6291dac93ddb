/*
 * Lists challenge kinds with numeric ids; the certificate kinds reuse the single-flag ids of the
 * matching DeviceType constants, 2, 4, 8 and 16.
 */
package lu.jalvovo.rsa.gwt.icc.share;

public enum ChallengeType {

    NONE(0),
    TAN(1),
    CERTIFICATE_SmartCard(DeviceType.LUXTRUST_SmartCard.id()),
    CERTIFICATE_Token(DeviceType.LUXTRUST_Token.id()),
    CERTIFICATE_Sms(DeviceType.LUXTRUST_Sms.id()),
    CERTIFICATE_UsbStick(DeviceType.LUXTRUST_UsbStick.id()),
    ;

    private final int id;

    private ChallengeType(final int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    /**
     * Matches ids exactly, unlike DeviceType.valueOf: 8 gives CERTIFICATE_Sms, but a combined 0x0A
     * gives NONE, as do null and unknown ids.
     */
    public static ChallengeType valueOf(Integer id) {
        if (id == null) {
            return NONE;
        }
        for (final ChallengeType val : values()) {
            if (id == val.id()) {
                return val;
            }
        }
        return NONE;
    }

    public boolean isTanChallenge() {
        return this == TAN;
    }

    public boolean isCertificateChallenge() {
        return this == CERTIFICATE_SmartCard || this == CERTIFICATE_Token || this == CERTIFICATE_Sms
            || this == CERTIFICATE_UsbStick;
    }

}
