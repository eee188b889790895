/*
 * Holds three boxed integer settings and a type tag for one input field. The constructor fills all
 * four, and the setters replace them one at a time. Nothing here reads the integers, so their
 * meaning is set by the callers that build the object.
 */
package pridevo.com.mhbklik.data.models.newpaymentticket;

public class FieldDescription {

    public enum FieldDescriptionType {ACCOUNT_NUMBER, FIRST_LAST_NAME, BILL_AMOUNT}

    /**
     * These are Integer rather than int, so any of the three can be null when a caller passes
     * null.
     */
    private Integer title;
    private Integer icon;
    private Integer inputType;

    private FieldDescriptionType fieldDescriptionType;

    public FieldDescription(Integer title, Integer icon, Integer inputType, FieldDescriptionType fieldDescriptionType) {
        this.title = title;
        this.icon = icon;
        this.inputType = inputType;
        this.fieldDescriptionType = fieldDescriptionType;
    }

    public FieldDescriptionType getFieldDescriptionType() {
        return fieldDescriptionType;
    }

    public Integer getIcon() {
        return icon;
    }

    public Integer getInputType() {
        return inputType;
    }

    public Integer getTitle() {
        return title;
    }

    public void setFieldDescriptionType(FieldDescriptionType fieldDescriptionType) {
        this.fieldDescriptionType = fieldDescriptionType;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    public void setInputType(Integer inputType) {
        this.inputType = inputType;
    }

    public void setTitle(Integer title) {
        this.title = title;
    }
}
