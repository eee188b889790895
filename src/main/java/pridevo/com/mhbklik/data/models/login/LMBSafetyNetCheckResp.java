/*
 * A Gson-mapped response with a message and a nested Data block holding a single deviceOk flag.
 */
package pridevo.com.mhbklik.data.models.login;

import com.google.gson.annotations.SerializedName;

public class LMBSafetyNetCheckResp {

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
         * A boxed Boolean that is null when the key is missing. Comparing with Boolean.TRUE avoids
         * the NullPointerException that unboxing null would throw.
         */
        @SerializedName("deviceOk")
        private Boolean mDeviceOk;

        public Boolean getDeviceOk() {
            return mDeviceOk;
        }

        public void setDeviceOk(Boolean deviceOk) {
            this.mDeviceOk = deviceOk;
        }

    }

}
