/*
 * Holds a set of nullable integer counters that Gson fills from JSON keys of the same names, and
 * lets Android pass them between components as a Parcelable. In a parcel, each counter is a
 * presence byte followed by its int value, and the int is written only when the counter is
 * non-null. The parcel carries no field names, so writeToParcel and the Parcel constructor must
 * handle the thirteen counters in exactly the same order. Android rebuilds instances through
 * CREATOR. The getters and setters give plain access with no checks, so any counter may be null.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentStatisticsDT implements Parcelable {

    /**
     * Every counter is a boxed Integer, so a JSON key that is absent or null leaves the field null
     * rather than 0. Callers must null-check before unboxing.
     */
    @SerializedName("totalDistinctCount")
    private Integer totalDistinctCount;
    @SerializedName("updateCount")
    private Integer updateCount;
    @SerializedName("authorizationCount")
    private Integer authorizationCount;
    @SerializedName("cancellationCount")
    private Integer cancellationCount;
    @SerializedName("verificationCount")
    private Integer verificationCount;
    @SerializedName("verificationCancellationCount")
    private Integer verificationCancellationCount;
    @SerializedName("signCount")
    private Integer signCount;
    @SerializedName("signCancellationCount")
    private Integer signCancellationCount;
    @SerializedName("documentationCheckCount")
    private Integer documentationCheckCount;
    @SerializedName("pendingCount")
    private Integer pendingCount;
    @SerializedName("paidCount")
    private Integer paidCount;
    @SerializedName("unpaidCount")
    private Integer unpaidCount;
    @SerializedName("canceledCount")
    private Integer canceledCount;

    /**
     * Stores each argument exactly as given; null is accepted for every counter.
     */
    public PaymentStatisticsDT(Integer totalDistinctCount, Integer updateCount, Integer authorizationCount, Integer cancellationCount, Integer verificationCount, Integer verificationCancellationCount, Integer signCount, Integer signCancellationCount, Integer documentationCheckCount, Integer pendingCount, Integer paidCount, Integer unpaidCount, Integer canceledCount) {
        this.totalDistinctCount = totalDistinctCount;
        this.updateCount = updateCount;
        this.authorizationCount = authorizationCount;
        this.cancellationCount = cancellationCount;
        this.verificationCount = verificationCount;
        this.verificationCancellationCount = verificationCancellationCount;
        this.signCount = signCount;
        this.signCancellationCount = signCancellationCount;
        this.documentationCheckCount = documentationCheckCount;
        this.pendingCount = pendingCount;
        this.paidCount = paidCount;
        this.unpaidCount = unpaidCount;
        this.canceledCount = canceledCount;
    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel, reading the counters in the
     * order they were written. For each counter, a byte of 0 means null, and any other byte means
     * an int follows. Example: a parcel starting with byte 1, int 7, byte 0 yields
     * totalDistinctCount 7 and updateCount null.
     */
    protected PaymentStatisticsDT(Parcel in) {
        // The presence byte has to be consumed before the int. Reading them out of step would
        // shift every later read and put values into the wrong counters.
        if (in.readByte() == 0) {
            totalDistinctCount = null;
        } else {
            totalDistinctCount = in.readInt();
        }
        if (in.readByte() == 0) {
            updateCount = null;
        } else {
            updateCount = in.readInt();
        }
        if (in.readByte() == 0) {
            authorizationCount = null;
        } else {
            authorizationCount = in.readInt();
        }
        if (in.readByte() == 0) {
            cancellationCount = null;
        } else {
            cancellationCount = in.readInt();
        }
        if (in.readByte() == 0) {
            verificationCount = null;
        } else {
            verificationCount = in.readInt();
        }
        if (in.readByte() == 0) {
            verificationCancellationCount = null;
        } else {
            verificationCancellationCount = in.readInt();
        }
        if (in.readByte() == 0) {
            signCount = null;
        } else {
            signCount = in.readInt();
        }
        if (in.readByte() == 0) {
            signCancellationCount = null;
        } else {
            signCancellationCount = in.readInt();
        }
        if (in.readByte() == 0) {
            documentationCheckCount = null;
        } else {
            documentationCheckCount = in.readInt();
        }
        if (in.readByte() == 0) {
            pendingCount = null;
        } else {
            pendingCount = in.readInt();
        }
        if (in.readByte() == 0) {
            paidCount = null;
        } else {
            paidCount = in.readInt();
        }
        if (in.readByte() == 0) {
            unpaidCount = null;
        } else {
            unpaidCount = in.readInt();
        }
        if (in.readByte() == 0) {
            canceledCount = null;
        } else {
            canceledCount = in.readInt();
        }
    }

    /**
     * Android looks up this public static final CREATOR field to unpack the type from a Parcel,
     * for example from an Intent or Bundle extra.
     */
    public static final Creator<PaymentStatisticsDT> CREATOR = new Creator<PaymentStatisticsDT>() {
        @Override
        public PaymentStatisticsDT createFromParcel(Parcel in) {
            return new PaymentStatisticsDT(in);
        }

        @Override
        public PaymentStatisticsDT[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework fills when it
            // unparcels arrays of this type.
            return new PaymentStatisticsDT[size];
        }
    };

    /**
     * The getters return the stored boxed value, which is null when the JSON lacked the key or a
     * setter stored null.
     */
    public Integer getAuthorizationCount() {
        return authorizationCount;
    }

    public void setAuthorizationCount(Integer authorizationCount) {
        this.authorizationCount = authorizationCount;
    }

    public Integer getCanceledCount() {
        return canceledCount;
    }

    public void setCanceledCount(Integer canceledCount) {
        this.canceledCount = canceledCount;
    }

    public Integer getCancellationCount() {
        return cancellationCount;
    }

    public void setCancellationCount(Integer cancellationCount) {
        this.cancellationCount = cancellationCount;
    }

    public Integer getDocumentationCheckCount() {
        return documentationCheckCount;
    }

    public void setDocumentationCheckCount(Integer documentationCheckCount) {
        this.documentationCheckCount = documentationCheckCount;
    }

    public Integer getPaidCount() {
        return paidCount;
    }

    public void setPaidCount(Integer paidCount) {
        this.paidCount = paidCount;
    }

    public Integer getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(Integer pendingCount) {
        this.pendingCount = pendingCount;
    }

    public Integer getSignCancellationCount() {
        return signCancellationCount;
    }

    public void setSignCancellationCount(Integer signCancellationCount) {
        this.signCancellationCount = signCancellationCount;
    }

    public Integer getSignCount() {
        return signCount;
    }

    public void setSignCount(Integer signCount) {
        this.signCount = signCount;
    }

    public Integer getTotalDistinctCount() {
        return totalDistinctCount;
    }

    public void setTotalDistinctCount(Integer totalDistinctCount) {
        this.totalDistinctCount = totalDistinctCount;
    }

    public Integer getUnpaidCount() {
        return unpaidCount;
    }

    public void setUnpaidCount(Integer unpaidCount) {
        this.unpaidCount = unpaidCount;
    }

    public Integer getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(Integer updateCount) {
        this.updateCount = updateCount;
    }

    public Integer getVerificationCancellationCount() {
        return verificationCancellationCount;
    }

    public void setVerificationCancellationCount(Integer verificationCancellationCount) {
        this.verificationCancellationCount = verificationCancellationCount;
    }

    public Integer getVerificationCount() {
        return verificationCount;
    }

    public void setVerificationCount(Integer verificationCount) {
        this.verificationCount = verificationCount;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the counters in declaration order, from totalDistinctCount to canceledCount. Example:
     * paidCount = 5 writes byte 1 then int 5, while paidCount = null writes only byte 0. Adding,
     * removing or reordering a counter here needs the same change in the Parcel constructor, or
     * every later value is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The null test has to come first, because writeInt takes a primitive and unboxing a null
        // Integer throws NullPointerException.
        if (totalDistinctCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalDistinctCount);
        }
        if (updateCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(updateCount);
        }
        if (authorizationCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(authorizationCount);
        }
        if (cancellationCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(cancellationCount);
        }
        if (verificationCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(verificationCount);
        }
        if (verificationCancellationCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(verificationCancellationCount);
        }
        if (signCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(signCount);
        }
        if (signCancellationCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(signCancellationCount);
        }
        if (documentationCheckCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(documentationCheckCount);
        }
        if (pendingCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pendingCount);
        }
        if (paidCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(paidCount);
        }
        if (unpaidCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(unpaidCount);
        }
        // canceledCount is also the last value the constructor reads. Anything appended after it
        // needs a matching read at the end of the constructor.
        if (canceledCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(canceledCount);
        }
    }
}
