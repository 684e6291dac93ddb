/*
 * Order limit kinds, each bound to a fixed code; LIMIT.getCode() gives "LIMI", which differs from
 * its name().
 */
package lu.cyvanex.spm.data.domain.trading.clientorder;

public enum ClientOrderLimitType {
    BEST("BEST"),
    LIMIT("LIMI"),
    STOP("STOP");

    private final String code;

    ClientOrderLimitType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
