/*
 * Pairs a mutable Integer resource id with a String value. The constructor sets both fields, and
 * the setters replace them without any checks.
 */
package pridevo.com.mhbklik.data.models.paymenttemplate;

public class PredefinedTemplateObject {
    Integer nameResId;
    String value;

    public PredefinedTemplateObject(Integer nameResId, String value) {
        this.nameResId = nameResId;
        this.value = value;
    }

    /**
     * Returns the boxed Integer, so unboxing a null id to int throws.
     */
    public Integer getNameResId() {
        return this.nameResId;
    }

    public String getValue() {
        return this.value;
    }

    public void setNameResId(Integer nameResId) {
        this.nameResId = nameResId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
