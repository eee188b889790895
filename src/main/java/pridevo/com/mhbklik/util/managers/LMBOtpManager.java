/*
 * Holds one one-time code string for the whole process; the instance is created eagerly and the
 * code stays null until setOtp stores a value.
 */
package pridevo.com.mhbklik.util.managers;

public class LMBOtpManager {
    private static final LMBOtpManager instance = new LMBOtpManager();

    private String otp = null;

    public static LMBOtpManager getInstance() {
        return instance;
    }

    private LMBOtpManager() {

    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
