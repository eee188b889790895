/*
 * Wraps a file as Base64 text plus its MIME type for JSON under the keys base64Content and
 * mimeType. It parcels the two strings in the same order it reads them.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FileTransferDT implements Parcelable {

    @SerializedName("base64Content")
    private String mBase64Content;

    @SerializedName("mimeType")
    private String mMimeType;



    /**
     * Stores the values as given. Nothing here encodes or decodes the content, checks that it is
     * valid Base64, or checks that the MIME type matches it.
     */
    public FileTransferDT(String base64content, String mimeType) {
        mBase64Content = base64content;
        mMimeType = mimeType;
    }


    public FileTransferDT(Parcel in) {
        mBase64Content = in.readString();
        mMimeType = in.readString();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public FileTransferDT createFromParcel(Parcel in) {
            return new FileTransferDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    public String getBase64Content() {
        return mBase64Content;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public void setBase64Content(String base64content) {
        mBase64Content = base64content;
    }

    public void setMimeType(String mimeType) {
        mMimeType = mimeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The content is written before the MIME type, matching the Parcel constructor. Because
        // the whole Base64 string goes into the parcel, a large file makes a large parcel.
        dest.writeString(mBase64Content);
        dest.writeString(mMimeType);
    }
}
