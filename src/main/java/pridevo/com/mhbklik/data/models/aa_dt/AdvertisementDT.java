/*
 * Holds one advertisement: id, title, content, image, creation time, gradient, targeting fields,
 * url, two nullable flags and a nullable repetition count, which Gson maps from JSON through the
 * SerializedName keys. Only the Parcel constructor is declared. writeToParcel and that constructor
 * share one field order and encode each nullable value with a leading byte: the Integers as 0 for
 * null or 1 followed by the int, and the Booleans as a single byte of 0 for null, 1 for true or 2
 * for false.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdvertisementDT implements Parcelable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("image")
    private String image;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("gradient")
    private String gradient;
    @SerializedName("userType")
    private String userType;
    @SerializedName("appSection")
    private String appSection;
    @SerializedName("applicationType")
    private String applicationType;
    @SerializedName("url")
    private String url;
    @SerializedName("isActive")
    private Boolean isActive;
    @SerializedName("preventLogin")
    private Boolean preventLogin;
    @SerializedName("repetitions")
    private Integer repetitions;

    /**
     * Reads in the order writeToParcel writes, decoding each presence or state byte before the
     * value that depends on it.
     */
    protected AdvertisementDT(Parcel in) {
        // A zero byte means no int follows, so the next read is the title.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        title = in.readString();
        content = in.readString();
        image = in.readString();
        createdAt = in.readString();
        gradient = in.readString();
        userType = in.readString();
        appSection = in.readString();
        applicationType = in.readString();
        url = in.readString();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and 2 (or any other value)
        // gives false.
        byte tmpIsActive = in.readByte();
        isActive = tmpIsActive == 0 ? null : tmpIsActive == 1;
        byte tmpPreventLogin = in.readByte();
        preventLogin = tmpPreventLogin == 0 ? null : tmpPreventLogin == 1;
        // repetitions uses the same presence-byte scheme as id: 0 for null, or 1 followed by the
        // int.
        if (in.readByte() == 0) {
            repetitions = null;
        } else {
            repetitions = in.readInt();
        }
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns a typed array.
     */
    public static final Creator<AdvertisementDT> CREATOR = new Creator<AdvertisementDT>() {
        @Override
        public AdvertisementDT createFromParcel(Parcel in) {
            return new AdvertisementDT(in);
        }

        @Override
        public AdvertisementDT[] newArray(int size) {
            return new AdvertisementDT[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the nullable flag unchanged, so callers must handle null.
     */
    public Boolean getActive() {
        return isActive;
    }

    public String getAppSection() {
        return appSection;
    }

    public String getApplicationType() {
        return applicationType;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getGradient() {
        return gradient;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Boolean getPreventLogin() {
        return preventLogin;
    }

    public Integer getRepetitions() {
        return repetitions;
    }

    /**
     * Returns an empty string instead of null, so callers can use the title directly; the other
     * getters can still return null.
     */
    public String getTitle() {
        return title != null ? title : "";
    }

    public String getUrl() {
        return url;
    }

    public String getUserType() {
        return userType;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public void setAppSection(String appSection) {
        this.appSection = appSection;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setGradient(String gradient) {
        this.gradient = gradient;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPreventLogin(Boolean preventLogin) {
        this.preventLogin = preventLogin;
    }

    public void setRepetitions(Integer repetitions) {
        this.repetitions = repetitions;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no nullable int, so the presence byte comes first; unboxing a null id into
        // writeInt would throw.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(image);
        dest.writeString(createdAt);
        dest.writeString(gradient);
        dest.writeString(userType);
        dest.writeString(appSection);
        dest.writeString(applicationType);
        dest.writeString(url);
        // A Boolean needs three states, so null, true and false become 0, 1 and 2. For example,
        // isActive == false writes 2, which the reader turns back into false.
        dest.writeByte((byte) (isActive == null ? 0 : isActive ? 1 : 2));
        dest.writeByte((byte) (preventLogin == null ? 0 : preventLogin ? 1 : 2));
        // Last field written; the reader must finish with the same presence byte followed by an
        // optional int.
        if (repetitions == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(repetitions);
        }
    }
}
