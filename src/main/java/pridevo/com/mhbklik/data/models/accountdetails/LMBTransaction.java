/*
 * Represents one account transaction or payment order: Gson fills it from transaction lists, and
 * two constructors build it from an LMBPayment plus an amount and urgency code. It travels between
 * Android components as a Parcelable, with fifteen string fields written and read in one fixed
 * order. Two getters do more than return a field: getAmount turns an empty amount into "0" and
 * normalises it through Utils, and getDateFormatForApi converts the stored dd.MM.yyyy date into
 * yyyy-MM-dd, falling back to today when no date is set.
 */
package pridevo.com.mhbklik.data.models.accountdetails;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import pridevo.com.mhbklik.data.models.main.payments.LMBPayment;
import pridevo.com.mhbklik.util.Constants;
import pridevo.com.mhbklik.util.Utils;

@SuppressWarnings({"unused", "WeakerAccess"})
public class LMBTransaction implements PaymentDetailsItem, Parcelable {
    @SerializedName("accountFrom")
    private String mAccountFrom;
    @SerializedName("accountTo")
    private String mAccountTo;
    @SerializedName("amount")
    private String mAmount;
    @SerializedName("billingUser")
    private String mBillingUser;
    @SerializedName("creditsModelNumber")
    private String mCreditsModelNumber;
    @SerializedName("creditsNumber")
    private String mCreditsNumber;
    @SerializedName("currency")
    private String mCurrency;
    @SerializedName("date")
    private String mDate;
    @SerializedName("debitsModelNumber")
    private String mDebitsModelNumber;
    @SerializedName("debitsNumber")
    private String mDebitsNumber;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("id")
    private String mId;
    @SerializedName("income")
    private String mIncome;
    @SerializedName("paymentPurpose")
    private String mPaymentPurpose;

    // Unlike the other fields it has no SerializedName; it is set by the constructors and the
    // setter and is included in the Parcel.
    private String mUrgencyCode;

    // Builds a transaction from explicit values; id and income start as empty strings, while
    // description is left null.
    public LMBTransaction(String accountFrom, String accountTo, String billingUser, String creditsModelNumber, String creditsNumber,
                          String currency, String date, String debitsModelNumber, String debitsNumber, String paymentPurpose,
                          String amount, String urgencyCode) {
        mAccountFrom = accountFrom;
        mAccountTo = accountTo;
        mBillingUser = billingUser;
        mCreditsModelNumber = creditsModelNumber;
        mCreditsNumber = creditsNumber;
        mCurrency = currency;
        mDate = date;
        mDebitsModelNumber = debitsModelNumber;
        mDebitsNumber = debitsNumber;
        mPaymentPurpose = paymentPurpose;
        mAmount = amount;
        this.mUrgencyCode = urgencyCode;
        mId = "";
        mIncome = "";
    }

    // Copies account, recipient, title, model and reference numbers and purpose from the payment,
    // and sets currency and date to empty strings; with an empty date, getDateFormatForApi later
    // yields today's date.
    public LMBTransaction(LMBPayment payment, String amount) {
        mAccountFrom = payment.getAccountNumber();
        mAccountTo = payment.getTransferNumber();
        mBillingUser = payment.getTitle();
        mCreditsModelNumber = payment.getCreditsModelNumber();
        mCreditsNumber = payment.getCreditsNumber();
        mCurrency = "";
        mDate = "";
        mDebitsModelNumber = payment.getDebitsModelNumber();
        mDebitsNumber = payment.getDebitsNumber();
        mPaymentPurpose = payment.getPaymentPurpose();
        mAmount = amount;
        // Takes the key of the first entry returned by iterating Constants.priorityLabels, so the
        // default depends on that map's iteration order; if the map were empty, next() would throw
        // NoSuchElementException.
        mUrgencyCode = (String) ((Map.Entry) Constants.priorityLabels.entrySet().iterator().next()).getKey();
        mId = "";
        mIncome = "";
    }

    // Same as the two-argument payment constructor, except the caller chooses the urgency code
    // instead of taking the first key of Constants.priorityLabels.
    public LMBTransaction(LMBPayment payment, String urgencyCode, String amount) {
        mAccountFrom = payment.getAccountNumber();
        mAccountTo = payment.getTransferNumber();
        mBillingUser = payment.getTitle();
        mCreditsModelNumber = payment.getCreditsModelNumber();
        mCreditsNumber = payment.getCreditsNumber();
        mCurrency = "";
        mDate = "";
        mDebitsModelNumber = payment.getDebitsModelNumber();
        mDebitsNumber = payment.getDebitsNumber();
        mPaymentPurpose = payment.getPaymentPurpose();
        mAmount = amount;
        mUrgencyCode = urgencyCode;
        mId = "";
        mIncome = "";
    }

    // Reads the fifteen strings in exactly the order writeToParcel writes them; description and
    // urgency code come last, so new fields belong at the same position in both methods.
    public LMBTransaction(Parcel in) {
        mAccountFrom = in.readString();
        mAccountTo = in.readString();
        mBillingUser = in.readString();
        mCreditsModelNumber = in.readString();
        mCreditsNumber = in.readString();
        mCurrency = in.readString();
        mDate = in.readString();
        mDebitsModelNumber = in.readString();
        mDebitsNumber = in.readString();
        mId = in.readString();
        mIncome = in.readString();
        mPaymentPurpose = in.readString();
        mAmount = in.readString();
        mDescription = in.readString();
        mUrgencyCode = in.readString();
    }

    public static final Creator<LMBTransaction> CREATOR = new Creator<LMBTransaction>() {
        @Override
        public LMBTransaction createFromParcel(Parcel in) {
            return new LMBTransaction(in);
        }

        @Override
        public LMBTransaction[] newArray(int size) {
            return new LMBTransaction[size];
        }
    };

    public String getAccountFrom() {
        return mAccountFrom;
    }

    public String getAccountTo() {
        return mAccountTo;
    }

    // Replaces an empty amount with "0" in the field itself before normalising, so the stored
    // value changes on first read: an amount of "" becomes "0", which is what
    // Utils.normalizeAmount receives and what any later Parcel carries.
    public String getAmount() {
        if (mAmount.isEmpty())
            mAmount = "0";
        return Utils.normalizeAmount(mAmount);
    }

    public String getBillingUser() {
        return mBillingUser;
    }

    public String getCreditsModelNumber() {
        return mCreditsModelNumber;
    }

    public String getCreditsNumber() {
        return mCreditsNumber;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public String getDate() {
        return mDate;
    }

    public String getDateFormatForApi() {
        // Fresh formats are built on each call because SimpleDateFormat holds mutable parsing
        // state, and one instance shared across threads can give corrupted results.
        final DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        final DateFormat apiDateFormatFormat = new SimpleDateFormat("yyyy-MM-dd");
        final Date date;
        try {
            // A null or empty date means the current date is used, as happens for a transaction
            // built from an LMBPayment, whose date is set to "".
            if (mDate == null || mDate.isEmpty())
                date = new Date();
            else
                date = dateFormat.parse(mDate);
            return apiDateFormatFormat.format(date);
        } catch (ParseException e) {
            Log.d("****DATEPARSEERROR:", e.getMessage());
        }
        return null;
    }

    public String getDebitsModelNumber() {
        return mDebitsModelNumber;
    }

    public String getDebitsNumber() {
        return mDebitsNumber;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getId() {
        return mId;
    }

    public String getIncome() {
        return mIncome;
    }

    public String getPaymentPurpose() {
        return mPaymentPurpose;
    }

    public String getUrgencyCode() {
        return mUrgencyCode;
    }

    public void setAccountFrom(String accountFrom) {
        this.mAccountFrom = accountFrom;
    }

    public void setAccountTo(String accountTo) {
        this.mAccountTo = accountTo;
    }

    public void setAmount(String amount) {
        this.mAmount = amount;
    }

    public void setBillingUser(String billingUser) {
        this.mBillingUser = billingUser;
    }

    public void setCreditsModelNumber(String creditsModelNumber) {
        this.mCreditsModelNumber = creditsModelNumber;
    }

    public void setCreditsNumber(String creditsNumber) {
        this.mCreditsNumber = creditsNumber;
    }

    public void setCurrency(String currency) {
        this.mCurrency = currency;
    }

    public void setDate(String date) {
        this.mDate = date;
    }

    public void setDebitsModelNumber(String debitsModelNumber) {
        this.mDebitsModelNumber = debitsModelNumber;
    }

    public void setDebitsNumber(String debitsNumber) {
        this.mDebitsNumber = debitsNumber;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setIncome(String income) {
        this.mIncome = income;
    }

    public void setPaymentPurpose(String paymentPurpose) {
        this.mPaymentPurpose = paymentPurpose;
    }

    public void setUrgencyCode(String mUrgencyCode) {
        this.mUrgencyCode = mUrgencyCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAccountFrom);
        dest.writeString(mAccountTo);
        dest.writeString(mBillingUser);
        dest.writeString(mCreditsModelNumber);
        dest.writeString(mCreditsNumber);
        dest.writeString(mCurrency);
        dest.writeString(mDate);
        dest.writeString(mDebitsModelNumber);
        dest.writeString(mDebitsNumber);
        dest.writeString(mId);
        dest.writeString(mIncome);
        dest.writeString(mPaymentPurpose);
        dest.writeString(mAmount);
        dest.writeString(mDescription);
        dest.writeString(mUrgencyCode);

    }
}
