package pridevo.com.mhbklik.data.models.aa_dt.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the language update: the language tag ("en" or "sr_ME").
 */
public class UpdateLanguageRequestDT {

    @SerializedName("language")
    private String mLanguage;

    /**
     * The tag is sent as given; nothing here checks it against the two allowed values.
     */
    public UpdateLanguageRequestDT(String language) {
        this.mLanguage = language;
    }

    public String getLanguage() {
        return mLanguage;
    }
}
