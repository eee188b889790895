/*
 * Holds an API error as three strings (timestamp, code and message) and lists the error kinds the
 * API can report in the nested enum ApiErrorTypes. Values arrive through the three-argument
 * constructor or the Parcel constructor, and the setters may replace any of them afterward.
 */
package pridevo.com.mhbklik.data.models.aa_dt.api_error;

import android.os.Parcel;

public class ApiErrorDT {
    private String mTimestamp;
    private String mCode;
    private String mMessage;

    public ApiErrorDT(String timestamp, String code, String message) {
        mTimestamp = timestamp;
        mCode = code;
        mMessage = message;
    }

    /**
     * Reads timestamp, code and message as three strings in that order. The class does not
     * implement Parcelable and has no writer, so whatever fills the Parcel must write the same
     * three strings in the same order, or the values land in the wrong fields.
     */
    public ApiErrorDT(Parcel in){
        mTimestamp = in.readString();
        mCode = in.readString();
        mMessage = in.readString();
    }

    public String getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getTimestamp() {
        return mTimestamp;
    }

    public void setCode(String mCode) {
        this.mCode = mCode;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public void setTimestamp(String mTimestamp) {
        this.mTimestamp = mTimestamp;
    }

    /**
     * Types of errors returned by the API
     */
    public enum ApiErrorTypes{
        /**
         * The constants carry no fields, so only their names and declaration order tell them
         * apart. Renaming one changes what valueOf and name accept or return, and inserting one
         * shifts the ordinal of every later constant.
         */
        INTERNAL_SERVER_ERROR,
        ENTITY_DOES_NOT_EXIST,
        ENTITY_ALREADY_EXISTS,
        ENTITY_NOT_FOUND,
        NEW_ENTITY_CANNOT_HAVE_ID,
        ENTITY_MUST_HAVE_ID,
        ENTITY_WITH_UNIQUE_ATTRIBUTE_EXISTS,
        CAN_NOT_DELETE_ENTITY,
        CAN_NOT_UPDATE_ENTITY,
        NOTHING_TO_UPDATE,
        ENTITY_HAS_REQUIRED_FIELDS,
        VALIDATION_ERROR,
        ROW_VALIDATION_ERROR,
        FORBIDDEN_ACTION,
        ACCESS_DENIED,
        UNAUTHORIZED,
        INVALID_OTP,
        OTP_HAS_EXPIRED,
        CHALLENGE_HAS_EXPIRED,
        USERNAME_ALREADY_IN_USE,
        INVALID_OLD_PASSWORD,
        MISSING_REQUIRED_PROPERTY,

        // Validation errors
        WRONG_NUMBER_FORMAT,
        VALUE_VALIDATION_ERROR,
        LENGTH_VALIDATION_ERROR,
        DATE_VALIDATION_ERROR,
        SECONDARY_DATE_BEFORE_PRIMARY,
        REGEXPR_VALIDATION_ERROR,
        INVALID_SELECT_VALUE,

        // Properties
        INVALID_VALIDATOR_TYPE,
        INVALID_PROPERTY_TYPE,

        // Role
        INVALID_SITE_USER_ROLE,

        INVALID_PROPERTY_DATA_TYPE,
        MISSING_VALUES,
        TOO_MANY_OPERATORS_SUPPLIED,

        NOT_ENOUGH_FUNDS,

        // Cards
        CARD_ACTIVATION_FAILED,
        CARD_DEACTIVATION_FAILED,
        CARD_LIMIT_CHANGE_FAILED,
    }
}
