/*
 * Holds the list of card limits found under "data". Each LMBLimit keeps the card type, the limit
 * and the name as strings. getName reshapes the name for display, while getOriginalName returns it
 * as received.
 */
package pridevo.com.mhbklik.data.models.changelimit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LMBLimits {

    @SerializedName("data")
    private List<LMBLimit> mData;

    public List<LMBLimit> getData() {
        return mData;
    }

    public void setData(List<LMBLimit> data) {
        mData = data;
    }

    public class LMBLimit {

        @SerializedName("cardType")
        private String mCardType;

        @SerializedName("limit")
        private String mLimit;

        @SerializedName("name")
        private String mName;

        public String getCardType() {
            return mCardType;
        }

        public String getLimit() {
            return mLimit;
        }

        /**
         * Example: "Card ATM, POS i online" has "ATM" at index 5, so the prefix is cut to give
         * "ATM, POS i online". Each ", " and then each " i " becomes a newline, giving
         * "ATM\nPOS\nonline". Only the first "ATM" sets the cut point.
         */
        public String getName() {
            StringBuffer str = new StringBuffer(mName);
            // mName must be non-null here, because the StringBuffer constructor on the line above
            // already throws on null.
            int indexOfAtm = mName.indexOf("ATM");

            // Names that do not contain "ATM" come back unchanged, with no line breaks added.
            if (indexOfAtm < 0) return mName;

            str.replace(0, indexOfAtm, "");

            return str.toString()
                      .replace(", ", "\n")
                      .replace(" i ", "\n");
        }

        public String getOriginalName() {
            return mName;
        }

        public void setCardType(String cardType) {
            mCardType = cardType;
        }

        public void setLimit(String limit) {
            mLimit = limit;
        }

        public void setName(String name) {
            mName = name;
        }

    }
}
