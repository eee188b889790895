/*
 * Models a JSON response that Gson fills by SerializedName keys: a message string and a data
 * object with six Long counters. They cover authorization, cancellation, correction, verification,
 * verification cancellation and a total distinct count. The class only stores the numbers; it
 * neither computes the total from the others nor checks that they agree.
 */
package pridevo.com.mhbklik.data.models.verification;

import com.google.gson.annotations.SerializedName;

public class LMBNumberOfPaymentOrdersResp {

    @SerializedName("data")
    private Data mData;
    @SerializedName("message")
    private String mMessage;

    public Data getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setData(Data data) {
        mData = data;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public class Data {

        /**
         * Boxed Long fields stay null when a key is missing, so unboxing any of them to long, as
         * in a sum, throws a NullPointerException. Check for null first.
         */
        @SerializedName("authorizationNumber")
        private Long mAuthorizationNumber;
        @SerializedName("cancellationNumber")
        private Long mCancellationNumber;
        @SerializedName("correctionNumber")
        private Long mCorrectionNumber;
        /**
         * Not derived here; its value is whatever the JSON sent, with nothing tying it to the
         * other five counters.
         */
        @SerializedName("totalDistinctNumber")
        private Long mTotalDistinctNumber;
        @SerializedName("verificationCancellationNumber")
        private Long mVerificationCancellationNumber;
        @SerializedName("verificationNumber")
        private Long mVerificationNumber;

        public Long getAuthorizationNumber() {
            return mAuthorizationNumber;
        }

        public Long getCancellationNumber() {
            return mCancellationNumber;
        }

        public Long getCorrectionNumber() {
            return mCorrectionNumber;
        }

        /**
         * Comparing two returned Long values with == compares object references, so equal counts
         * outside the small cached range of -128 to 127 can test unequal. Use equals or unbox
         * instead.
         */
        public Long getTotalDistinctNumber() {
            return mTotalDistinctNumber;
        }

        public Long getVerificationCancellationNumber() {
            return mVerificationCancellationNumber;
        }

        public Long getVerificationNumber() {
            return mVerificationNumber;
        }

        public void setAuthorizationNumber(Long authorizationNumber) {
            mAuthorizationNumber = authorizationNumber;
        }

        public void setCancellationNumber(Long cancellationNumber) {
            mCancellationNumber = cancellationNumber;
        }

        public void setCorrectionNumber(Long correctionNumber) {
            mCorrectionNumber = correctionNumber;
        }

        public void setTotalDistinctNumber(Long totalDistinctNumber) {
            mTotalDistinctNumber = totalDistinctNumber;
        }

        public void setVerificationCancellationNumber(Long verificationCancellationNumber) {
            mVerificationCancellationNumber = verificationCancellationNumber;
        }

        public void setVerificationNumber(Long verificationNumber) {
            mVerificationNumber = verificationNumber;
        }

    }

}
