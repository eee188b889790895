/*
 * Holds the client section of a logon response as plain fields and lets it be passed through an
 * Android Parcel. The Parcel constructor reads the fields back in exactly the order writeToParcel
 * writes them: the map of extra keys first, then three strings, two flags as single bytes, two
 * more strings and finally the int. CREATOR hands the system that constructor, so any field added
 * or moved on one side must be added or moved on the other too. Otherwise every later field is
 * read from the wrong position. Keys that have no field of their own can be kept in the map, which
 * travels whole.
 */
package pridevo.com.mhbklik.data.models.aa_dt.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class DTDoLogonRespClientDataJava implements Parcelable {

    /**
     * Catch-all map for response keys without a dedicated field. The no-argument constructor
     * starts it empty. The Parcel constructor rebuilds it with readMap, so its values must be
     * types that Parcel.writeValue can write.
     */
    private Map<String,Object> unmappedDabarFields;

    private String clientName;
    private String userType;
    private String userLanguage;
    private boolean isTanAuthEnabled;
    private boolean isAdditionalAuthEnabled;
    private String firstName;
    private String firstNameVocativeCase;
    private int maxDateRangeForTransactionExport;

    public DTDoLogonRespClientDataJava() {
        unmappedDabarFields = new HashMap<>();
    }

    protected DTDoLogonRespClientDataJava(Parcel in) {
        // readMap fills the map that the inline assignment has just created and stored in the
        // field, so the field is set before any entry is read.
        in.readMap(unmappedDabarFields = new HashMap(), Map.class.getClassLoader());
        clientName = in.readString();
        userType = in.readString();
        userLanguage = in.readString();
        // Booleans travel as one byte each: writeToParcel writes 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        isTanAuthEnabled = in.readByte() != 0;
        isAdditionalAuthEnabled = in.readByte() != 0;
        firstName = in.readString();
        firstNameVocativeCase = in.readString();
        maxDateRangeForTransactionExport = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(unmappedDabarFields);
        dest.writeString(clientName);
        dest.writeString(userType);
        dest.writeString(userLanguage);
        dest.writeByte((byte) (isTanAuthEnabled ? 1 : 0));
        dest.writeByte((byte) (isAdditionalAuthEnabled ? 1 : 0));
        dest.writeString(firstName);
        dest.writeString(firstNameVocativeCase);
        dest.writeInt(maxDateRangeForTransactionExport);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances. createFromParcel
     * delegates to the protected Parcel constructor, and newArray returns a typed array of the
     * requested size with every slot null.
     */
    public static final Creator<DTDoLogonRespClientDataJava> CREATOR = new Creator<DTDoLogonRespClientDataJava>() {
        @Override
        public DTDoLogonRespClientDataJava createFromParcel(Parcel in) {
            return new DTDoLogonRespClientDataJava(in);
        }

        @Override
        public DTDoLogonRespClientDataJava[] newArray(int size) {
            return new DTDoLogonRespClientDataJava[size];
        }
    };

    public String getClientName() {
        return clientName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFirstNameVocativeCase() {
        return firstNameVocativeCase;
    }

    public int getMaxDateRangeForTransactionExport() {
        return maxDateRangeForTransactionExport;
    }

    public Map<String, Object> getUnmappedDabarFields() {
        return unmappedDabarFields;
    }

    public String getUserLanguage() {
        return userLanguage;
    }

    public String getUserType() {
        return userType;
    }

    public boolean isAdditionalAuthEnabled() {
        return isAdditionalAuthEnabled;
    }

    public boolean isTanAuthEnabled() {
        return isTanAuthEnabled;
    }

    public void setAdditionalAuthEnabled(boolean additionalAuthEnabled) {
        isAdditionalAuthEnabled = additionalAuthEnabled;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFirstNameVocativeCase(String firstNameVocativeCase) {
        this.firstNameVocativeCase = firstNameVocativeCase;
    }

    public void setMaxDateRangeForTransactionExport(int maxDateRangeForTransactionExport) {
        this.maxDateRangeForTransactionExport = maxDateRangeForTransactionExport;
    }

    public void setTanAuthEnabled(boolean tanAuthEnabled) {
        isTanAuthEnabled = tanAuthEnabled;
    }

    /**
     * Replaces the whole map rather than merging into it, and the new map is the one writeToParcel
     * sends next.
     */
    public void setUnmappedDabarFields(Map<String, Object> unmappedDabarFields) {
        this.unmappedDabarFields = unmappedDabarFields;
    }

    public void setUserLanguage(String userLanguage) {
        this.userLanguage = userLanguage;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
