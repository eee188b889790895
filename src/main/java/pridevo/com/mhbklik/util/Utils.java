/*
 * Static helpers that turn raw server and user values into display text and back. They cover
 * amounts and currency codes, ISO and localized dates, status and type codes mapped to string or
 * drawable resource IDs, and template gradients converted between hex strings, RGBA models and a
 * JSON color list. Other helpers style and validate Material text fields, cap the combined length
 * of several EditTexts with text watchers, animate views open or closed, read a stream to text and
 * read a JWT expiry. The class holds no mutable state; label maps and limits come from Constants,
 * and several formatters build the same comma-grouped, dot-decimal DecimalFormat on each call, so
 * their output does not follow the device locale. The hex pairs in getGradientColors and the
 * strings matched in getColorIndex encode the same seven templates, so a change to one needs the
 * same change in the other.
 */
package pridevo.com.mhbklik.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pridevo.hbklik.R;
import com.nimbusds.jwt.JWTParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import pridevo.com.mhbklik.data.models.aa_dt.RGBAColorDT;
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccount;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract and holding only static members, so it is called through the class name and not
 * instantiated directly.
 */
public abstract class Utils {
    private static final DecimalFormat AMOUNT_FORMAT = new DecimalFormat("#,###,##0.00");

    /**
     * Only the exact strings "Da" and "Yes" give URGENT, so "yes" or any other label gives NORMAL.
     * A null argument makes the switch throw NullPointerException. getUrgencyLabelRes maps the
     * code back to a label.
     */
    public static String toUrgencyCode(String urgency) {
        switch (urgency) {
            case "Da":
            case "Yes":
                return "URGENT";
            default:
                return "NORMAL";
        }
    }

    /**
     * Each server code accepts the two exact spellings listed in its cases, and matching is
     * case-sensitive. Unknown labels return an empty string rather than failing, and
     * getFrequencyLabelRes maps that empty string to R.string.empty. A null argument throws
     * NullPointerException from the switch.
     */
    public static String toFrequencyCode(String frequency) {
        switch (frequency) {
            case "Dnevno":
            case "Daily":
                return "DAILY";
            case "Monthly":
            case "Mjesečno":
                return "MONTHLY";
            case "Quarterly":
            case "Kvartalno":
                return "QUARTERLY";
            case "Polugodišnje":
            case "Semi annually":
                return "SEMI_ANNUAL";
            case "Annualy":
            case "Godišnje":
                return "ANNUAL";
            default:
                return "";
        }
    }

    /**
     * The pattern caps the fraction at two digits and setMinimumFractionDigits forces two, so
     * "1234567.891" becomes "1,234,567.89" and "5" becomes "5.00". Null or empty input returns an
     * empty string, but any other non-numeric text lets Double.parseDouble throw
     * NumberFormatException to the caller.
     */
    public static String formatAmount(String amount) {
        if(amount != null && !amount.isEmpty()) {
            double numericAmount = Double.parseDouble(amount);

            // The French locale supplies the remaining symbols, while both separators are
            // overwritten, so the result does not depend on the device locale.
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.FRANCE);
            symbols.setDecimalSeparator('.');
            symbols.setGroupingSeparator(',');

            DecimalFormat frenchFormatter = new DecimalFormat("###,###.##", symbols);
            frenchFormatter.setMinimumFractionDigits(2);
            return frenchFormatter.format(numericAmount);
        } else
            return "";
    }

    /**
     * The amount_currency_placeholder string resource decides where the currency goes. Currency is
     * defaulted to "€" first, then a missing amount returns "-" before the resource is read. The
     * amount itself goes through formatAmount, so non-numeric text throws NumberFormatException.
     */
    public static String formatAmountWithCurrency(Context context, String amount, String currency) {
        if(currency == null || currency.isEmpty())
            currency = "€";
        if(amount == null || amount.isEmpty())
            return "-";
        return context.getResources().getString(R.string.amount_currency_placeholder, formatAmount(amount), currency);
    }

    /**
     * Produces "<code> <amount>": ("1234.5", "978") gives "EUR 1,234.50", and an unknown currency
     * passes through unchanged, so ("10", "XYZ") gives "XYZ 10.00". A null amount returns "-"
     * before parsing, and non-numeric text is caught and returns "-".
     */
    public static String formatCurrencyAmount(String amount, String currencyCode) {
        if (amount == null)
            return "-";
        try {
            double numericAmount = Double.parseDouble(amount);

            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.FRANCE);
            symbols.setDecimalSeparator('.');
            symbols.setGroupingSeparator(',');

            DecimalFormat frenchFormatter = new DecimalFormat("###,###.##", symbols);
            frenchFormatter.setMinimumFractionDigits(2);
            String formattedAmount = frenchFormatter.format(numericAmount);

            // The currency is converted only after parsing succeeds. A null currencyCode makes
            // toCurrencyCode's switch throw NullPointerException, which the NumberFormatException
            // handler here does not catch.
            String currencySymbol = Utils.toCurrencyCode(currencyCode);

            return currencySymbol + " " + formattedAmount;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "-";
        }
    }

    /**
     * Follows the same steps as formatCurrencyAmount and gives the same text: "-" for null or
     * non-numeric amounts, otherwise the converted currency code, a space and the two-decimal
     * amount.
     */
    public static String formatCurrencyAmountOrDash(String amount, String currencyCode) {
        if (amount == null)
            return "-";

        try {
            double numericAmount = Double.parseDouble(amount);

            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.FRANCE);
            symbols.setDecimalSeparator('.');
            symbols.setGroupingSeparator(',');

            DecimalFormat frenchFormatter = new DecimalFormat("###,###.##", symbols);
            frenchFormatter.setMinimumFractionDigits(2);
            String formattedAmount = frenchFormatter.format(numericAmount);

            String currencySymbol = Utils.toCurrencyCode(currencyCode);

            return currencySymbol + " " + formattedAmount;
        } catch (NumberFormatException e) {
            e.printStackTrace();

            return "-";
        }
    }

    /**
     * Same format as formatCurrencyAmount, but text that does not parse is returned unchanged so
     * the caller can still show it; "n/a" stays "n/a". There is no null check:
     * Double.parseDouble(null) throws NullPointerException, which the handler below does not
     * catch.
     */
    public static String formatCurrencyAmountOrRaw(String amount, String currencyCode) {
        try {
            double numericAmount = Double.parseDouble(amount);

            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.FRANCE);
            symbols.setDecimalSeparator('.');
            symbols.setGroupingSeparator(',');

            DecimalFormat frenchFormatter = new DecimalFormat("###,###.##", symbols);
            frenchFormatter.setMinimumFractionDigits(2);
            String formattedAmount = frenchFormatter.format(numericAmount);

            String currencySymbol = Utils.toCurrencyCode(currencyCode);

            return currencySymbol + " " + formattedAmount;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return amount;
        }
    }

    /**
     * Replaces the view's background with a left-to-right two-color gradient with square corners.
     * The colors are packed ARGB ints, not resource IDs, and a null view is ignored.
     */
    public static void setGradientBackground(View view, int startColor, int endColor) {
        if (view == null) {
            return;
        }

        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});

        gradient.setCornerRadius(0f);

        view.setBackground(gradient);
    }

    /**
     * The view's current background must be a GradientDrawable, otherwise the cast throws
     * ClassCastException. colorId is a color resource ID resolved through ContextCompat, and
     * setColor gives the drawable a single solid fill in place of its gradient.
     */
    public static void setGradientColor(Context context, View viewWithGradientBackground, Integer colorId) {
        GradientDrawable gradientDrawable = (GradientDrawable) viewWithGradientBackground.getBackground();
        gradientDrawable.setColor(ContextCompat.getColor(context, colorId));
    }

    public static void setTintedBackground(Context context, View view, Integer drawableResId, Integer colorResId) {
        view.setBackground(getTintedDrawable(context, drawableResId, colorResId));
    }

    /**
     * SRC_IN keeps the drawable's own alpha mask and paints every visible pixel with the given
     * color, so a shape keeps its outline but loses its original colors. Both IDs are unboxed, so
     * a null Integer throws NullPointerException.
     */
    private static Drawable getTintedDrawable(Context context, Integer drawableResId, Integer colorResId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableResId);
        drawable.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(colorResId), PorterDuff.Mode.SRC_IN));
        return drawable;
    }

    /**
     * Reads the field, passes its text through padAccountNumber and writes the result back;
     * setText fires any text watchers attached to the field.
     */
    public static void formatAccountInput(EditText paymentToAccountNumber) {
        String paymentToAccountNumberString = paymentToAccountNumber.getText().toString();

        paymentToAccountNumber.setText(padAccountNumber(paymentToAccountNumberString));
    }


    /*
    Replaces the first dash with zeros so that the account number has 18 digits, then drops the remaining dashes.
     */
    public static String padAccountNumber(String accountNumber) {
        // Only inputs with one or two dashes are padded; anything else, including a plain digit
        // string, is returned unchanged. A null input throws NullPointerException inside
        // countChar.
        int multiplicationLimit = countChar('-', accountNumber);

        if (multiplicationLimit < 1 || multiplicationLimit > 2) {
            return accountNumber;
        }

        // The target length counts the dashes too, because they are still in the string when the
        // zeros are inserted and are removed only at the end.
        int finalAccountNumberLength = 18 + multiplicationLimit;

        // Input that is already too long is returned as typed, dashes included.
        if (accountNumber.length() > finalAccountNumberLength) {
            return accountNumber;
        }

        // Example: "123-4567-89" has length 11 and two dashes, so the target is 20 and 9 zeros are
        // needed.
        int multiplicationCount = finalAccountNumberLength - accountNumber.length();

        // Only the first dash is replaced, so "123-4567-89" becomes "123000000000" followed by
        // "4567-89". When the input already has the target length, the first dash is replaced by
        // nothing.
        accountNumber = accountNumber.replaceFirst("-", repeatChar('0', multiplicationCount));

        // Dropping the remaining dash gives "123000000000456789", 18 characters. Non-digit
        // characters other than dashes are kept and count toward the 18.
        return accountNumber.replace("-", "");
    }

    private static int countChar(char character, String string) {
        int count = 0;

        for (int i = 0; i < string.length(); i++)
            if (string.charAt(i) == character) {
                count++;
            }

        return count;
    }

    private static String repeatChar(char character, int multiplicationCount) {
        StringBuilder stringBuilder = new StringBuilder(multiplicationCount);

        for (int i = 0; i < multiplicationCount; i++)
            stringBuilder.append(character);

        return stringBuilder.toString();
    }

    /**
     * Appends "%" with no space, unlike formatPercent, which puts a space before it; null becomes
     * "null%".
     */
    public static String appendPercent(String value) {
        return value + "%";
    }

    /**
     * Prefix followed by the date reformatted by formatIsoDate, so an unparsable date yields the
     * prefix followed by "-".
     */
    public static String appendFormattedDate(String prefix, String dateInUTC) {
        return prefix + formatIsoDate(dateInUTC);
    }

    /**
     * Unknown status codes give R.string.empty; null throws NullPointerException from the switch.
     */
    public static int getAccountStatusRes(String accountStatus) {
        switch (accountStatus) {
            case "ACTIVE":
                return R.string.active;
            case "INACTIVE":
                return R.string.unactive;
            case "CLOSED":
                return R.string.closed_zatvorena;
            default:
                return R.string.empty;
        }
    }

    /**
     * Each end is reformatted on its own, so one bad end shows as "-" while the other still
     * formats.
     */
    public static String formatDateRange(String fromDateJson, String toDateJson) {
        return formatIsoDate(fromDateJson) + " - " + formatIsoDate(toDateJson);
    }

    /**
     * Converts "yyyy-MM-dd" text to "dd.MM.yyyy" using the default locale and timezone; on a parse
     * failure it prints the stack trace and returns "-".
     */
    public static String formatIsoDate(String isoDate) {
        try {
            // Null is turned into an empty string so that it takes the ParseException path and
            // returns "-".
            if(isoDate == null)
                isoDate = "";
            DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            DateFormat targetFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            // DateFormat.parse(String) reads from the start and ignores trailing text, so a
            // timestamp that begins with the date is accepted and its time part dropped. Default
            // lenient parsing also rolls out-of-range days and months into the next month or year
            // instead of failing.
            Date date = originalFormat.parse(isoDate);
            return targetFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "-";
        }
    }

    /*
    CONVERT METHODS
     */

    public static String toNumericCurrencyCode(String currencyISO) {
        // Maps a three-letter currency code to its numeric code for the 13 currencies listed, so
        // "EUR" gives "978". Any other value, including an already numeric code, is returned
        // unchanged. A null argument makes the switch throw NullPointerException, which the
        // handler below does not catch. toCurrencyCode holds the reverse table with the same 13
        // pairs.
        try {
            switch (currencyISO) {
                case "EUR":
                    return "978";
                case "USD":
                    return "840";
                case "GBP":
                    return "826";
                case "JPY":
                    return "392";
                case "CAD":
                    return "124";
                case "AUD":
                    return "036";
                case "CHF":
                    return "756";
                case "HRK":
                    return "191";
                case "TRY":
                    return "792";
                case "SEK":
                    return "752";
                case "NOK":
                    return "578";
                case "DKK":
                    return "208";
                case "KWD":
                    return "414";
                default:
                    return currencyISO;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "978";
        }
    }

    /**
     * Numeric codes become three-letter codes and anything else passes through, so "EUR" stays
     * "EUR". Matching is on exact strings: "36" is not "036" and is returned as is.
     */
    public static String toCurrencyCode(String currencyISO) {
        try {
            switch (currencyISO) {
                case "978":
                    return "EUR";
                case "840":
                    return "USD";
                case "826":
                    return "GBP";
                case "392":
                    return "JPY";
                case "124":
                    return "CAD";
                case "036":
                    return "AUD";
                case "756":
                    return "CHF";
                case "191":
                    return "HRK";
                case "792":
                    return "TRY";
                case "752":
                    return "SEK";
                case "578":
                    return "NOK";
                case "208":
                    return "DKK";
                case "414":
                    return "KWD";
                default:
                    return currencyISO;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "978";
        }
    }

    /*
    Returns the two gradient colors of the template with the given index
     */
    public static List<RGBAColorDT> getGradientColors(Integer tagTemplateIndex) {
        // A null index throws NullPointerException when the switch unboxes it, and the catch below
        // returns the same default pair. Index 6, any other number and null therefore all give the
        // #F16523/#FF8A86 pair.
        try {
            switch(tagTemplateIndex) {
                case 0:
                    // Each color comes from parseHexColor with alpha 1.0. Arrays.asList gives a
                    // fixed-size list, so callers cannot add or remove entries.
                    return Arrays.asList(Utils.parseHexColor("#6797BA"),
                            Utils.parseHexColor("#AE81C7"));
                case 1:
                    return Arrays.asList(Utils.parseHexColor("#FB554E"),
                            Utils.parseHexColor("#AE81C7"));
                case 2:
                    return Arrays.asList(Utils.parseHexColor("#35ADD4"),
                            Utils.parseHexColor("#30598C"));
                case 3:
                    return Arrays.asList(Utils.parseHexColor("#AE81C7"),
                            Utils.parseHexColor("#35ADD4"));
                case 4:
                    return Arrays.asList(Utils.parseHexColor("#81C784"),
                            Utils.parseHexColor("#35ADD4"));
                case 5:
                    return Arrays.asList(Utils.parseHexColor("#F16523"),
                            Utils.parseHexColor("#F1CA23"));
                case 6:
                    return Arrays.asList(Utils.parseHexColor("#F16523"),
                            Utils.parseHexColor("#FF8A86"));
                default:
                    return Arrays.asList(Utils.parseHexColor("#F16523"),
                            Utils.parseHexColor("#FF8A86"));
            }
        } catch(Exception e) {
            e.printStackTrace();
            return Arrays.asList(Utils.parseHexColor("#F16523"),
                    Utils.parseHexColor("#FF8A86"));
        }
    }

    /*
    Returns the template index that matches the first two colors of the JSON, 6 if none matches
     */
    public static int getColorIndex(String colorsJsonString) {
        // A null string returns 6, the same value as an unknown pair or the last template, so
        // callers cannot tell these apart.
        if(colorsJsonString == null)
            return 6;
        try {
            // Expects an object whose "colors" array holds objects with numeric "red", "green" and
            // "blue" fields. A missing key, a non-object entry or a non-numeric value throws
            // JSONException and yields 6. Only the first two entries are read; further entries and
            // any alpha are ignored.
            JSONObject colorsObject = new JSONObject(colorsJsonString);
            JSONArray jsonArray = colorsObject.getJSONArray("colors");
            if(jsonArray.length() > 1)
            {
                JSONObject firstObject = jsonArray.getJSONObject(0);
                // Components are fractions of 1, scaled back to 0..255 as parseHexColor divided
                // them, and the cast truncates toward zero.
                int firstRed = (int) (firstObject.getDouble("red") * 255);
                int firstGreen = (int) (firstObject.getDouble("green") * 255);
                int firstBlue = (int) (firstObject.getDouble("blue") * 255);
                // %02X gives two uppercase hex digits per channel to match the uppercase literals
                // in the switch; a component above 1.0 gives more than two digits, and no case
                // matches.
                String firstColor = String.format("#%02X%02X%02X", firstRed, firstGreen, firstBlue);

                JSONObject sObject = new JSONObject(colorsJsonString);
                JSONArray secondJsonArray = sObject.getJSONArray("colors");
                JSONObject secondObject = secondJsonArray.getJSONObject(1);
                int secondRed = (int) (secondObject.getDouble("red") * 255);
                int secondGreen = (int) (secondObject.getDouble("green") * 255);
                int secondBlue = (int) (secondObject.getDouble("blue") * 255);
                String secondColor = String.format("#%02X%02X%02X", secondRed, secondGreen, secondBlue);
                // The two colors are compared as one concatenated key, so order matters:
                // "#AE81C7#35ADD4" is template 3, while the reversed pair matches nothing and
                // gives 6.
                switch (firstColor + secondColor) {
                    case "#6797BA#AE81C7":
                        return 0;
                    case "#FB554E#AE81C7":
                        return 1;
                    case "#35ADD4#30598C":
                        return 2;
                    case "#AE81C7#35ADD4":
                        return 3;
                    case "#81C784#35ADD4":
                        return 4;
                    case "#F16523#F1CA23":
                        return 5;
                    case "#F16523#FF8A86":
                    default:
                        return 6;
                }
            }
            else
                return 6;
        } catch (JSONException e) {
            e.printStackTrace();
            return 6;
        }
    }

    /**
     * Accepts "#RRGGBB" or "RRGGBB" and divides each channel by 255.0. For example, "#6797BA"
     * gives red 103/255 (about 0.404), green 151/255 (about 0.592) and blue 186/255 (about 0.729).
     * Alpha is fixed at 1.0.
     */
    public static RGBAColorDT parseHexColor(String colorString) {
        String hex = colorString.startsWith("#") ? colorString.substring(1) : colorString;
        // Integer.parseInt with radix 16 throws NumberFormatException on non-hex text or on a
        // value above 7FFFFFFF. Only the low 24 bits are used below, so a short string such as
        // "FFF" is read as 000FFF rather than expanded.
        int colorInt = Integer.parseInt(hex, 16);
        Double red = (double) ((colorInt >> 16) & 255) / 255.0;
        Double green = (double) ((colorInt >> 8) & 255) / 255.0;
        Double blue = (double) (colorInt & 255) / 255.0;
        Double alpha = 1.0;
        return new RGBAColorDT(red, green, blue, alpha);
    }

    /**
     * Returns the Constants.interestTypeLabels key whose string resource, resolved in the current
     * locale, equals label exactly and case-sensitively. When none matches it returns whichever
     * key the map's iterator yields first, so an unmatched label looks the same as that first
     * entry. An empty map makes iterator().next() throw NoSuchElementException.
     */
    public static String findKeyByLabel(String label, Context context) {
        for (Map.Entry<String, Integer> entry : Constants.interestTypeLabels.entrySet()) {
            String itemLabel = context.getResources().getString(entry.getValue());
            if (label.equals(itemLabel))
                return entry.getKey();
        }
        return Constants.interestTypeLabels.entrySet().iterator().next().getKey();
    }

    /**
     * Resolves the label resources in the map's value order, the same order findKeyByLabel walks,
     * and returns them as a raw List of String.
     */
    public static List getLabelList(Context context) {
        List<String> labels = new ArrayList<String>();
        for (Integer labelRes : Constants.interestTypeLabels.values())
            labels.add(context.getResources().getString(labelRes));
        return labels;
    }

    /**
     * Only the exact lowercase strings "true" and "false" are recognized; any other text, such as
     * "TRUE", gives R.string.empty, and null throws NullPointerException.
     */
    public static int getBooleanLabel(String booleanLabel) {
        switch (booleanLabel) {
            case "true":
                return R.string.paid_lowercase;
            case "false":
                return R.string.upcoming_u_najavi;
            default:
                return R.string.empty;
        }
    }

    /**
     * Formats epoch milliseconds as "dd.MM.yyyy" in the default timezone; a timestamp of 0 returns
     * "-".
     */
    public static String formatTimestamp(long timestamp) {
        if (timestamp == 0) {
            return "-";
        }

        try {
            // Dividing and then multiplying by 1000 drops the milliseconds, which does not change
            // the day shown; for negative values the integer division rounds toward zero.
            Date date = new Date(((timestamp/1000))*1000);
            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
            return dateFormat.format(date);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "-";
        }
    }


    /*
        START OF MAPPING METHODS
    */
    public static String getErrorMessage(Context context, String code) {
        // Null, and any code not listed including one in a different letter case, gives the
        // R.string.unknown_error message.
        if (code == null)
            return context.getString(R.string.unknown_error);
        else
            switch (code) {
                case "ENTITY_DOES_NOT_EXIST":
                    return context.getString(R.string.entity_does_not_exist);
                case "ENTITY_ALREADY_EXISTS":
                    return context.getString(R.string.entity_already_exists);
                case "ENTITY_HAS_REQUIRED_FIELDS":
                    return context.getString(R.string.entity_has_required_fields);
                case "MISSING_VALUES":
                    return context.getString(R.string.missing_values);
                case "INVALID_PROPERTY_TYPE":
                    return context.getString(R.string.invalid_property_type);
                case "ENTITY_NOT_FOUND":
                    return context.getString(R.string.entity_not_found);
                case "ENTITY_WITH_UNIQUE_ATTRIBUTE_EXISTS":
                    return context.getString(R.string.entity_with_unique_attribute_exists);
                case "MISSING_REQUIRED_PROPERTY":
                    return context.getString(R.string.missing_required_property);
                case "SOME_BAD_REQUEST_CODE":
                    return context.getString(R.string.some_bad_request_code);
                case "INTERNAL_SERVER_ERROR":
                    return context.getString(R.string.internal_server_error);
                case "ROW_VALIDATION_ERROR":
                    return context.getString(R.string.row_validation_error);
                case "VALIDATION_ERROR":
                    return context.getString(R.string.validation_error);
                case "ENTITY_MUST_HAVE_ID":
                    return context.getString(R.string.entity_must_have_id);
                case "NEW_ENTITY_CANNOT_HAVE_ID":
                    return context.getString(R.string.new_entity_cannot_have_id);
                case "REGEXPR_VALIDATION_ERROR":
                    return context.getString(R.string.regexpr_validation_error);
                case "INVALID_SELECT_VALUE":
                    return context.getString(R.string.invalid_select_value);
                case "LENGTH_VALIDATION_ERROR":
                    return context.getString(R.string.length_validation_error);
                case "UNAUTHORIZED":
                    return context.getString(R.string.unauthorized);
                case "INVALID_OLD_PASSWORD":
                    return context.getString(R.string.invalid_old_password);
                case "FORBIDDEN_ACTION":
                    return context.getString(R.string.forbidden_action);
                case "GATEWAY_TIMEOUT":
                    return context.getString(R.string.gateway_timeout);
                case "CAN_NOT_UPDATE_ENTITY":
                    return context.getString(R.string.can_not_update_entity);
                case "CAN_NOT_DELETE_ENTITY":
                    return context.getString(R.string.can_not_delete_entity);
                case "OTP_HAS_EXPIRED":
                    return context.getString(R.string.otp_has_expired);
                case "INVALID_OTP":
                    return context.getString(R.string.invalid_otp);
                case "CURRENCY_CONVERSION_NOT_ALLOWED":
                    return context.getString(R.string.currency_conversion_not_allowed);
                case "NOT_ENOUGH_FUNDS":
                    return context.getString(R.string.not_enough_funds);
                case "USERNAME_ALREADY_IN_USE":
                    return context.getString(R.string.username_already_in_use);
                case "INVALID_SITE_USER_ROLE":
                    return context.getString(R.string.invalid_site_user_role);
                case "INVALID_PROPERTY_DATA_TYPE":
                    return context.getString(R.string.invalid_property_data_type);
                case "TOO_MANY_OPERATORS_SUPPLIED":
                    return context.getString(R.string.too_many_operators_supplied);
                case "VALUE_VALIDATION_ERROR":
                    return context.getString(R.string.value_validation_error);
                case "DATE_VALIDATION_ERROR":
                    return context.getString(R.string.date_validation_error);
                case "SECONDARY_DATE_BEFORE_PRIMARY":
                    return context.getString(R.string.secondary_date_before_primary);
                case "INVALID_VALIDATOR_TYPE":
                    return context.getString(R.string.invalid_validator_type);
                case "CHALLENGE_HAS_EXPIRED":
                    return context.getString(R.string.challenge_has_expired);
                case "CARD_ACTIVATION_FAILED":
                    return context.getString(R.string.card_activation_failed);
                case "CARD_LIMIT_CHANGE_FAILED":
                    return context.getString(R.string.card_limit_change_failed);
                case "CARD_DEACTIVATION_FAILED":
                    return context.getString(R.string.card_deactivation_failed);
                case "ACCESS_DENIED":
                    return context.getString(R.string.access_denied);
                case "WRONG_NUMBER_FORMAT":
                    return context.getString(R.string.wrong_number_format);
                case "NOTHING_TO_UPDATE":
                    return context.getString(R.string.nothing_to_update);
                default:
                    return context.getString(R.string.unknown_error);
            }
    }

    /**
     * Unknown MIME types are returned unchanged so they still display, and null throws
     * NullPointerException from the switch. "image/heic" and "image/heic-sequence" share "HEIC",
     * while "image/jpeg" and "image/jpg" stay distinct as "JPEG" and "JPG".
     */
    public static String getMimeTypeLabel(String mimeType) {
        switch (mimeType) {
            case "application/pdf":
                return "PDF";
            case "image/heic":
                return "HEIC";
            case "image/heic-sequence":
                return "HEIC"; // koristi isto kao heic
            case "image/heif":
                return "HEIF";
            case "image/jpeg":
                return "JPEG";
            case "image/jpg":
                return "JPG";
            case "image/png":
                return "PNG";
            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                return "XLSX";
            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                return "DOCX";
            default:
                return mimeType;
        }
    }

    /**
     * Unknown codes and null both give R.string.empty: null makes the switch throw
     * NullPointerException, which the catch below converts.
     */
    public static int getAccountTypeLabelRes(String code) {
        try {
            switch(code) {
                case "CREDIT":
                    return R.string.credit_type;
                case "CREDIT_CARD":
                    return R.string.credit_card_type;
                case "DEPOSIT_FIX":
                    return R.string.deposit_fix_type;
                case "DEPOSIT_KUM":
                    return R.string.deposit_kum_type;
                case "DOMESTIC":
                    return R.string.national;
                case "FOREIGN":
                    return R.string.international;
                default:
                    return R.string.empty;
            }
        } catch(Exception e) {
            e.printStackTrace();
            return R.string.empty;
        }
    }

    /**
     * Works like getAccountTypeLabelRes, but unknown or null codes fall back to R.string.dash.
     */
    public static int getPaymentStatusRes(String code) {
        try {
            switch(code) {
                case "CANCELED":
                    return R.string.payment_type_canceled;
                case "NOT_PAID":
                    return R.string.payment_type_not_paid;
                case "PAID":
                    return R.string.payment_type_paid;
                case "FOR_PAYMENT":
                    return R.string.payment_type_for_payment;
                case "FOR_AUTHORIZATION":
                    return R.string.payment_type_for_authorization;
                case "FOR_VERIFICATION":
                    return R.string.payment_type_for_verification;
                case "FOR_SIGNING":
                    return R.string.payment_type_for_signing;
                case "IN_PROGRESS":
                    return R.string.payment_type_in_progress;
                case "IN_PREDICTION":
                    return R.string.payment_type_in_prediction;
                default:
                    return R.string.dash;
            }
        } catch(Exception e) {
            e.printStackTrace();
            return R.string.dash;
        }
    }

    /**
     * Null is checked explicitly here. FOREIGN and INTERNATIONAL share one label, and unknown
     * codes give R.string.empty.
     */
    public static int getTransactionTypeRes(String code) {
        if(code == null)
            return R.string.empty;
        switch(code) {
            case "FOREIGN":
            case "INTERNATIONAL":
                return R.string.international_type;
            case "DOMESTIC":
                return R.string.national_type;
            case "CURRENCY_CONVERSION":
                return R.string.currency_conversion;
            default:
                return R.string.empty;
        }
    }

    /**
     * ANNOUNCED reuses the resource getBooleanLabel returns for "false". Unknown codes give
     * R.string.empty, and null throws NullPointerException.
     */
    public static int getTransactionStatusRes(String code) {
        switch (code) {
            case "INCOME":
                return R.string.inflow_lowercase;
            case "EXPENSE":
                return R.string.outflow_lowercase;
            case "ANNOUNCED":
                return R.string.upcoming_u_najavi;
            default:
                return R.string.empty;
        }
    }

    /**
     * VPF and VPG share one image, and MDT and every unknown code get the business debit image. A
     * null code throws NullPointerException from the switch.
     */
    public static Integer getCardDrawableId(String cardCode) {
        switch (cardCode) {
            case "MCB":
                return R.drawable.business_credit_card;
            case "MD1":
                return R.drawable.premium_card;
            case "MD2":
                return R.drawable.premium_sticker;
            case "MD3":
                return R.drawable.alter_modus_card;
            case "MDP":
                return R.drawable.card_porto_montenegro;
            case "MG1":
                return R.drawable.credit_master_card;
            case "MG2":
                return R.drawable.gold_card;
            case "MPL":
                return R.drawable.super_card;
            case "VCD":
                return R.drawable.sprint_card;
            case "VGR":
                return R.drawable.relax_card;
            case "VNF":
                return R.drawable.visa_infinite_card;
            case "VPF":
                return R.drawable.card_gift;
            case "VPG":
                return R.drawable.card_gift;
            case "MDT":
                return R.drawable.business_debit_card;
            default:
                return R.drawable.business_debit_card;
        }
    }

    /**
     * Only CLASSIC and MANAGEMENT have labels; other codes give R.string.empty, and null throws
     * NullPointerException.
     */
    public static int getAccountKindRes(String code) {
        switch(code) {
            case "CLASSIC":
                return R.string.classic_permanent_account;
            case "MANAGEMENT":
                return R.string.direct_permanent_account;
            default:
                return R.string.empty;
        }
    }

    /**
     * ACTIVE uses the same resource as in getAccountStatusRes. Other codes give R.string.empty,
     * and null throws NullPointerException.
     */
    public static int getBlockStatusRes(String status) {
        switch (status) {
            case "BLOCKED":
                return R.string.blocked;
            case "ACTIVE":
                return R.string.active;
            default:
                return R.string.empty;
        }
    }

    /**
     * For a standard Map, a code that is not a key gives null, so unboxing the result to int would
     * throw NullPointerException.
     */
    public static Integer getLabelResId(String priority) { return Constants.priorityLabels.get(priority); }

    /**
     * Compares resolved priority labels without regard to case. Unlike findKeyByLabel, it returns
     * an empty string when nothing matches. A null label throws NullPointerException once the map
     * has an entry.
     */
    public static String findCodeByLabelIgnoreCase(Context context, String label) {
        for (Map.Entry<String, Integer> entry : Constants.priorityLabels.entrySet()) {
            String itemLabel = context.getResources().getString(entry.getValue());
            if (label.equalsIgnoreCase(itemLabel)) {
                return entry.getKey();
            }
        }
        return "";
    }

    /**
     * Resolves the priorityLabels resources in the map's iteration order, the order
     * findCodeByLabelIgnoreCase scans them.
     */
    public static List getAllLabels(Context context) {
        List<String> labels = new ArrayList<>();
        for (Integer label : Constants.priorityLabels.values()) {
            labels.add(context.getResources().getString(label));
        }
        return labels;
    }

    /**
     * Maps the codes produced by toFrequencyCode back to labels. The empty string it returns for
     * unknown labels maps to R.string.empty, while null throws NullPointerException.
     */
    public static Integer getFrequencyLabelRes(String frequencyCode) {
        switch (frequencyCode) {
            case "DAILY":
                return R.string.daily;
            case "MONTHLY":
                return R.string.monthly;
            case "QUARTERLY":
                return R.string.quarterly;
            case "SEMI_ANNUAL":
                return R.string.semi_annually;
            case "ANNUAL":
                return R.string.yearly;
            default:
                return R.string.empty;
        }
    }

    /**
     * NORMAL shares the default branch, so any code other than URGENT gives R.string.no. Null
     * still throws NullPointerException, because the switch dereferences the string before any
     * case is tried.
     */
    public static Integer getUrgencyLabelRes(String urgencyCode) {
        switch (urgencyCode) {
            case "URGENT":
                return R.string.yes;
            case "NORMAL":
            default:
                return R.string.no;
        }
    }

    /**
     * Each element must be an Integer string resource ID; anything else throws ClassCastException,
     * and an unknown ID throws Resources.NotFoundException. The order of the input is kept.
     */
    public static List resolveStrings(Context context, List labels) {
        List<String> labelStrings = new ArrayList<String>();

        for (Object labelIds : labels)
            labelStrings.add(context.getResources().getString((Integer) labelIds));
        return labelStrings;
    }

    /*
        END OF MAPPING METHODS
    */

    public static LMBAccount findAccountByNumber(List<LMBAccount> accounts, String desiredNumber) {
        // Returns the first account whose number equals desiredNumber exactly; an account with a
        // null number throws NullPointerException.
        for (LMBAccount account : accounts) {
            if (account.getNumber().equals(desiredNumber)) {
                return account;
            }
        }

        // With no match the first account is returned, so callers get an account even for an
        // unknown number; an empty list throws IndexOutOfBoundsException.
        return accounts.get(0);
    }

    /**
     * Gives the same output as formatAmount for numeric text, but null gives "0.00" and
     * non-numeric text is returned unchanged instead of throwing. An empty string fails to parse
     * and comes back as "".
     */
    public static String formatAmountFrench(String amount) {
        try {
            if(amount == null)
                return "0.00";
            double numericAmount = Double.parseDouble(amount);
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.FRANCE);
            symbols.setDecimalSeparator('.');
            symbols.setGroupingSeparator(',');

            DecimalFormat frenchFormatter = new DecimalFormat("###,###.##", symbols);
            frenchFormatter.setMinimumFractionDigits(2);
            return frenchFormatter.format(numericAmount);
        } catch(NumberFormatException e) {
            e.printStackTrace();
            return amount;
        }
    }

    /**
     * Builds a language-only Locale from a code such as "en", with region and script left unset,
     * and applies it to the context's resources.
     */
    public static void setLanguage(Context context, Configuration config, String lan) {
        Locale locale = new Locale(lan);
        applyLocale(context, config, locale);
    }

    private static void applyLocale(Context context, Configuration config, Locale locale) {
        Resources res = context.getResources();
        // The given Configuration is copied before the locale is set, so the caller's object is
        // not modified. updateConfiguration then changes the context's Resources, so strings
        // resolved through them afterwards use the new language.
        Configuration conf = new Configuration(config);
        conf.setLocale(locale);
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    /**
     * Uses densityDpi over the 160 dpi baseline without rounding: 16 dp at 480 dpi gives 16 * 3 =
     * 48.0 px.
     */
    public static float dpToPx(int dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int density = metrics.densityDpi;
        float px = dp * (density / 160f);
        return px;
    }

    /**
     * Serbian language, Serbia region and Latin script; convertDateFormat formats with it when the
     * app language is not English.
     */
    private static Locale getSerbianLocale() {
        Locale.Builder builder = new Locale.Builder();
        return builder.setLanguage("sr").setRegion("RS").setScript("Latn").build();
    }

    /**
     * Null or empty input and parse failures both give "-", and a parse failure is logged. Parsing
     * always uses the UK locale, so month or day names in the source must be English.
     */
    public static String convertDateFormat(Context context, String fromDateFormat, String toDateFormat, String dateValue) {
        if (dateValue == null || dateValue.isEmpty()) return "-";

        DateFormat sourceFormat = new SimpleDateFormat(fromDateFormat, Locale.UK);
        DateFormat targetFormat = new SimpleDateFormat(toDateFormat, Locale.UK);
        // When the current resource locale's language differs from the English code from
        // Constants, the output uses the Serbian Latin locale.
        if(!context.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(Constants.getLanguageCode(Constants.LanguageEnum.ENGLISH))) {
            targetFormat = new SimpleDateFormat(toDateFormat, getSerbianLocale());
        }
        try {
            Date date = sourceFormat.parse(dateValue);
            // In that non-English case the text also passes through capitalizeWords, which adds a
            // trailing space that the English output does not have.
            if(!context.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(Constants.getLanguageCode(Constants.LanguageEnum.ENGLISH)))
                return capitalizeWords(targetFormat.format(date));
            else
                return targetFormat.format(date);
        } catch (ParseException e) {
            Log.d("PARSEERROR: ", e.getMessage());
            return "-";
        }
    }

    // Limits the combined length of the fields and shows the combined count in their counters
    @SuppressLint("SetTextI18n")
    public static void isValid(EditText... fieldsToValidate) {
        // An AtomicInteger serves as a mutable holder the anonymous watchers can capture; every
        // watcher created by one call shares this total.
        AtomicInteger totalLength = new AtomicInteger(0);
        for (EditText editText : fieldsToValidate) {
            totalLength.addAndGet(editText.getText().length());
        }

        // Counters show the starting total before any edit. getCounterView can find the same
        // counter for several fields, which then receives the same text more than once.
        for (EditText editText: fieldsToValidate) {
            TextView textView = getCounterView(editText);
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(totalLength.get() + "/" + Constants.documentTextLimit);
            }
        }

        Map<EditText, TextWatcher> textWatchers = new HashMap<>();

        for (EditText editText : fieldsToValidate) {
            TextWatcher textWatcher = new TextWatcher() {
                private String previousText = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // The text from before the current edit is kept so that an edit that breaks
                    // the limit can be undone.
                    previousText = s != null ? s.toString() : "";
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The total is recomputed from every field rather than adjusted by a delta, so
                    // edits to any field, including setText calls from code, are counted.
                    totalLength.set(0);
                    for (EditText et : fieldsToValidate) {
                        totalLength.addAndGet(et.getText().length());
                    }
                    // Example: with a limit of 100 and fields holding 60 and 35 characters,
                    // pasting 10 characters into the first gives 105. The whole paste is rejected
                    // and the field goes back to its 60 characters rather than being cut.
                    if (totalLength.get() > Constants.documentTextLimit) {
                        // The watcher detaches itself before restoring the text, otherwise setText
                        // would re-enter afterTextChanged. The counters keep their last value,
                        // which matches the restored text, while totalLength holds the rejected
                        // sum until the next edit recomputes it.
                        editText.removeTextChangedListener(this);
                        editText.setText(previousText);
                        editText.setSelection(previousText.length());
                        editText.addTextChangedListener(this);
                    } else {
                        for (EditText et : fieldsToValidate) {
                            TextView textView = getCounterView(et);
                            if (textView != null) {
                                textView.setVisibility(View.VISIBLE);
                                textView.setText(totalLength.get() + "/" + Constants.documentTextLimit);
                            }
                        }
                    }
                }
            };
            // Watchers are added on every call and not removed here, so calling this twice for the
            // same fields leaves two watchers on each.
            editText.addTextChangedListener(textWatcher);
            textWatchers.put(editText, textWatcher);
        }
    }

    /**
     * Returns true only if dt parses with the pattern and formats back to exactly the same text.
     * This rejects dates the lenient parser would roll over, such as day 31 in a 30-day month, as
     * well as trailing text and different padding such as a single-digit day against "dd".
     */
    public static boolean isValidDate(String pattern, String dt) {
        DateFormat sourceFormat = new SimpleDateFormat(pattern, Locale.UK);
        Date date = null;
        try {
            date = sourceFormat.parse(dt);
            if (!dt.equals(sourceFormat.format(date))) {
                date = null;
            }
        } catch (ParseException e) {
            // not a valid date
        }
        return date != null;
    }

    /**
     * Splits on single spaces, upper-cases each word's first character and appends a space after
     * every word, so "abc def" becomes "Abc Def " with a trailing space. An empty word, from a
     * leading or doubled space, makes substring(0,1) throw StringIndexOutOfBoundsException.
     */
    private static String capitalizeWords(String input) {
        String[] words = input.split(" ");
        StringBuilder stringBuilder = new StringBuilder();
        for (String word : words) {
            String firstLetterCapitalized = word.substring(0,1).toUpperCase() + word.substring(1);
            stringBuilder.append(firstLetterCapitalized);
            stringBuilder.append(" ");
        }
        return stringBuilder.toString();
    }

    /**
     * Text that starts or ends with "+" or "-", and empty text, both get a red border, a red end
     * icon and a message; anything else restores the normal border and a gray icon. Returns false
     * when the layout, its edit text or the text is missing.
     */
    public static Boolean validateAccountInput(Context context, TextInputLayout numberInputPlaceholder) {
        TextInputEditText numberInputPlaceholderHintTitleText = (numberInputPlaceholder != null) ? numberInputPlaceholder.findViewById(R.id.NameInputPlaceholderHintTitleText) : null;
        // The message view is looked up only after the edit text is found.
        TextView validationTextFieldRequired = (numberInputPlaceholderHintTitleText != null) ? numberInputPlaceholder.findViewById(R.id.validationTextFieldRequired) : null;

        if(numberInputPlaceholderHintTitleText != null && numberInputPlaceholderHintTitleText.getText() != null) {
            String fromAccountNumberTextString = numberInputPlaceholderHintTitleText.getText().toString();

            // The sign check runs first, so "-123" gets the minus-or-plus message instead of the
            // required one; on this path the message view is optional.
            if (!fromAccountNumberTextString.isEmpty() && (fromAccountNumberTextString.startsWith("+") || fromAccountNumberTextString.startsWith("-") || fromAccountNumberTextString.endsWith("+") || fromAccountNumberTextString.endsWith("-"))) {
                numberInputPlaceholderHintTitleText.setBackground(ContextCompat.getDrawable(context, R.drawable.dt_shape_text_input_end_icon_invalid_border_red));
                numberInputPlaceholder.setEndIconTintList(ContextCompat.getColorStateList(context, R.color.red));

                if(validationTextFieldRequired != null) {
                    validationTextFieldRequired.setText(R.string.account_input_cant_start_or_end_with_minus_or_plus);
                    validationTextFieldRequired.setTextColor(context.getResources().getColor(R.color.requiredFieldRed));
                    validationTextFieldRequired.setVisibility(View.VISIBLE);
                }
                return false;
            }

            // On the empty path the message view is used without a null check, so the layout must
            // contain it or this throws NullPointerException.
            if (numberInputPlaceholderHintTitleText.getText() != null && numberInputPlaceholderHintTitleText.getText().toString().isEmpty()) {
                numberInputPlaceholderHintTitleText.setBackground(ContextCompat.getDrawable(context, R.drawable.dt_shape_text_input_end_icon_invalid_border_red));
                numberInputPlaceholder.setEndIconTintList(ContextCompat.getColorStateList(context, R.color.red));

                validationTextFieldRequired.setText(R.string.required_field);
                validationTextFieldRequired.setTextColor(context.getResources().getColor(R.color.requiredFieldRed));
                validationTextFieldRequired.setVisibility(View.VISIBLE);
                return false;
            } else {
                // INVISIBLE hides the message but keeps its space in the layout, unlike GONE.
                numberInputPlaceholderHintTitleText.setBackground(ContextCompat.getDrawable(context, R.drawable.dt_shape_text_input_end_icon));
                if (validationTextFieldRequired != null) {
                    validationTextFieldRequired.setVisibility(View.INVISIBLE);
                }
            }
            if(numberInputPlaceholder != null)
                numberInputPlaceholder.setEndIconTintList(ContextCompat.getColorStateList(context, R.color.textGray));
            return true;
        }
        return false;
    }

    /**
     * True only for exactly 18 ASCII digits, the length padAccountNumber pads to; null throws
     * NullPointerException.
     */
    public static Boolean isValidAccountNumber(String accountNumber) {
        return accountNumber.matches("[0-9]+") && accountNumber.length() == 18;
    }

    /**
     * Like validateRequired, but the views are passed in and the disabled flag picks a light gray
     * background for a valid field. A null editText or null text counts as valid. An empty field
     * needs textInputStuff and textTextView non-null, and a null disabled throws
     * NullPointerException on unboxing when the field is not empty.
     */
    public static Boolean validateRequiredWithDisabled(Context context, TextInputLayout textInputStuff, TextInputEditText editText, TextView textTextView, Boolean disabled) {
        if(editText != null && editText.getText() != null && editText.getText().toString().isEmpty()) {
            editText.setBackground(ContextCompat.getDrawable(context, R.drawable.dt_shape_text_input_end_icon_invalid_border_red));
            textInputStuff.setEndIconTintList(ContextCompat.getColorStateList(context, R.color.red));
            textTextView.setText(R.string.required_field);
            textTextView.setTextColor(context.getResources().getColor(R.color.requiredFieldRed));
            textTextView.setVisibility(View.VISIBLE);
            return false;
        } else {
            if(editText != null) {
                if (!disabled) editText.setBackground(ContextCompat.getDrawable(context, R.drawable.dt_shape_text_input_end_icon));
                else editText.setBackground(ContextCompat.getDrawable(context, R.drawable.dt_shape_text_inpu_end_icon_disabled_light_gray));
                textTextView.setVisibility(View.INVISIBLE);
            }

            if(textInputStuff != null)
                textInputStuff.setEndIconTintList(ContextCompat.getColorStateList(context, R.color.textGray));
            return true;
        }
    }

    /** Takes a layout of validateRequired back to its normal look: no red border, message hidden. */
    public static void clearLayoutError(Context context, TextInputLayout textInputStuff) {
        TextInputEditText editText = (textInputStuff != null) ? textInputStuff.findViewById(R.id.NameInputPlaceholderHintTitleText) : null;
        // Without the edit text nothing is reset, not even the icon tint.
        if (editText == null) return;
        editText.setBackground(ContextCompat.getDrawable(context, R.drawable.dt_shape_text_input_end_icon));
        TextView validationTextFieldRequired = textInputStuff.findViewById(R.id.validationTextFieldRequired);
        if (validationTextFieldRequired != null) validationTextFieldRequired.setVisibility(View.INVISIBLE);
        textInputStuff.setEndIconTintList(ContextCompat.getColorStateList(context, R.color.textGray));
    }

    /**
     * A missing layout, edit text or text is treated as valid and returns true, the opposite of
     * validateAccountInput, which returns false in those cases.
     */
    public static Boolean validateRequired(Context context, TextInputLayout textInputStuff) {
        TextInputEditText numberInputPlaceholderHintTitleText = (textInputStuff != null) ? textInputStuff.findViewById(R.id.NameInputPlaceholderHintTitleText) : null;
        TextView validationTextFieldRequired = (numberInputPlaceholderHintTitleText != null) ? textInputStuff.findViewById(R.id.validationTextFieldRequired) : null;

        // The message view must exist when the edit text does: the empty path calls setText on it
        // and the valid path calls setVisibility, both without a null check.
        if(numberInputPlaceholderHintTitleText != null && numberInputPlaceholderHintTitleText.getText() != null && numberInputPlaceholderHintTitleText.getText().toString().isEmpty()) {
            numberInputPlaceholderHintTitleText.setBackground(ContextCompat.getDrawable(context, R.drawable.dt_shape_text_input_end_icon_invalid_border_red));
            textInputStuff.setEndIconTintList(ContextCompat.getColorStateList(context, R.color.red));
            validationTextFieldRequired.setText(R.string.required_field);
            validationTextFieldRequired.setTextColor(context.getResources().getColor(R.color.requiredFieldRed));
            validationTextFieldRequired.setVisibility(View.VISIBLE);
            return false;
        } else {
            if(numberInputPlaceholderHintTitleText != null) {
                numberInputPlaceholderHintTitleText.setBackground(ContextCompat.getDrawable(context, R.drawable.dt_shape_text_input_end_icon));
                validationTextFieldRequired.setVisibility(View.INVISIBLE);
            }

            if(textInputStuff != null)
                textInputStuff.setEndIconTintList(ContextCompat.getColorStateList(context, R.color.textGray));
            return true;
        }
    }

    /**
     * Returns true at the first field whose text is empty. Null entries and fields with null text
     * are skipped, and an empty list gives false. Every non-null element must be a
     * TextInputEditText or the cast throws ClassCastException.
     */
    public static Boolean hasEmptyField(List fields) {
        for (Object fieldObj : fields) {
            if(fieldObj != null) {
                TextInputEditText field = (TextInputEditText) fieldObj;
                if (field != null && field.getText() != null && field.getText().toString().isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Walks up at most five ancestor ViewGroups and searches each one's whole subtree for the
     * counter ID, so the nearest ancestor that holds a counter wins, even if the counter belongs
     * to a sibling. Returns null if none is found within five levels or the walk reaches a parent
     * that is not a ViewGroup.
     */
    private static TextView getCounterView(EditText editText) {
        ViewParent parent = editText.getParent();
        int levels = 0;
        while (parent instanceof ViewGroup && levels < 5) {
            ViewGroup group = (ViewGroup) parent;
            TextView counter = group.findViewById(R.id.maxLengthCharacter);
            if (counter != null) {
                return counter;
            }
            parent = group.getParent();
            levels++;
        }
        return null;
    }

    /**
     * Grows the view over 250 ms from 1 pixel to its measured size, by height when vertical is
     * true and by width otherwise.
     */
    public static void animateExpand(final View v, boolean vertical) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int targetHeight = v.getMeasuredHeight();
        int targetWidth = v.getMeasuredWidth();
        // The view is set to 1 pixel in the chosen direction before it is made visible, so the
        // animation grows it from there.
        if(vertical)
            v.getLayoutParams().height = 1;
        else
            v.getLayoutParams().width = 1;
        v.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Size grows linearly with interpolatedTime. At exactly 1 it becomes WRAP_CONTENT,
                // so the view can follow later content changes instead of keeping the measured
                // value. requestLayout makes each new size take effect.
                if(vertical)
                    v.getLayoutParams().height  = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int)(targetHeight * interpolatedTime);
                else
                    v.getLayoutParams().width  = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int)(targetWidth * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(250);
        v.startAnimation(animation);
    }

    /**
     * Shrinks the view from its last measured size toward zero over 250 ms and sets it GONE at the
     * end. The layout params keep the last shrunk value; animateExpand measures again and
     * overwrites them when the view is reopened.
     */
    public static void animateCollapse(final View v, boolean vertical) {
        final int initialHeight = v.getMeasuredHeight();
        final int initialWidth = v.getMeasuredWidth();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame only the visibility changes, so the size from the previous
                // frame stays in the layout params.
                if(interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                }

                else {
                    if(vertical)
                        v.getLayoutParams().height  = initialHeight - (int)(initialHeight * interpolatedTime);
                    else
                        v.getLayoutParams().width = initialWidth - (int)(initialWidth * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        animation.setDuration(250);
        v.startAnimation(animation);
    }

    /**
     * Reads the whole stream with the platform default charset and appends the system line
     * separator after every line, the last one included. Non-empty input therefore ends with a
     * separator, and "\r\n" endings become the system one. Closing the reader in
     * try-with-resources also closes the passed stream.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line);
                response.append(System.getProperty("line.separator"));
            }
            return response.toString();
        }
    }

    /**
     * Returns the token's exp claim as epoch milliseconds, or null for a null token or one
     * JWTParser cannot parse.
     */
    public static Long getJwtExpiration(String token) {
        if(token == null)
            return null;
        try {
            // A token without an exp claim makes getExpirationTime return null, and the following
            // getTime throws NullPointerException, which this method does not catch.
            return  JWTParser
                    .parse(token)
                    .getJWTClaimsSet()
                    .getExpirationTime()
                    .getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Indices 0 to 5 each have their own drawable; every other value, including 6, gets the
     * default.
     */
    public static int getTemplateGradientRes(int templateIndex) {
        switch (templateIndex) {
            case 0:
                return R.drawable.shape_circle_blueish_gradient;
            case 1:
                return R.drawable.second_template_gradient;
            case 2:
                return R.drawable.third_template_gradient;
            case 3:
                return R.drawable.dt_blue_pattern_gradient;
            case 4:
                return R.drawable.fifth_template_gradient;
            case 5:
                return R.drawable.sixth_template_gradient;
            default:
                return R.drawable.dt_orange_oval_pattern_gradient;
        }
    }

    /**
     * Turns typed amounts such as "1.234,56" or "1,234.56" into "1234.56": a dot decimal, two
     * decimals and no grouping. "0" and "" give "0.00", and null throws NullPointerException.
     */
    public static String normalizeAmount(String amountString) {
        if (amountString.equalsIgnoreCase("0") || amountString.equalsIgnoreCase(""))
            return String.valueOf("0.00");
        String localPointString = Character.toString(DecimalFormatSymbols.getInstance().getDecimalSeparator());
        // Inputs shorter than three characters keep the device locale's decimal separator; longer
        // ones have the separator guessed from the text.
        if (!amountString.equalsIgnoreCase("") && amountString.length() >= 3) {
            localPointString = findDecimalSeparator(amountString);
        }
        double net = 0;
        // Comma branch: "1.234,56" keeps only digits and commas, giving "1234,56", and the comma
        // then becomes a dot, so it parses as 1234.56. Every other character, including spaces,
        // dots and letters, is dropped here.
        if (localPointString.equalsIgnoreCase(",")) { //Local separator is ","
            StringBuilder checkedSeparator = new StringBuilder();
            for (int i = 0; i < amountString.length(); i++) {
                if (Character.isDigit(amountString.charAt(i)) || (amountString.charAt(i) == ',')) {
                    checkedSeparator.append(amountString.charAt(i));
                }
            }
            amountString = checkedSeparator.toString()
                    .replace(" ", "")
                    .replace(".", "")
                    .replace(",", ".");
            net = Double.parseDouble(amountString);
        }
        else {
            // Dot branch: "1,234.56" loses its commas and parses as 1234.56. Only spaces and
            // commas are removed, so any other non-numeric character makes parseDouble throw
            // NumberFormatException.
            amountString = amountString.replace(" ", "")
                    .replace(",", "");
            net = Double.parseDouble(amountString);
        }
        // The dot separator, the "0.00" pattern and no grouping give exactly two decimals: 1234.5
        // becomes "1234.50".
        DecimalFormatSymbols symbol = DecimalFormatSymbols.getInstance();
        symbol.setDecimalSeparator('.');
        DecimalFormat decimalFormat = new DecimalFormat("0.00", symbol);
        decimalFormat.setGroupingUsed(false);
        return decimalFormat.format(net);
    }

    /**
     * Skips trailing digits, recursing once per digit, and returns the first non-digit found if it
     * is "." or ","; any other character, or an all-digit string, gives ".". For "1.234,56" it
     * returns the comma.
     */
    private static String findDecimalSeparator(String input) {
        if (input.isEmpty()) {
            return ".";
        } else {
            Character c = input.charAt(input.length() - 1);
            if (Character.isDigit(c)) {
                String substring = input.substring(0, input.length() - 1);
                return findDecimalSeparator(substring);
            } else {
                return (c.equals(Character.valueOf('.')) || c.equals(Character.valueOf(','))) ? String.valueOf(c) : ".";
            }
        }
    }

    /**
     * Null, empty and "-" parts count as missing. ("12", "34") gives "12-34", ("12", null) gives
     * "12", and two missing parts give "-".
     */
    public static String joinWithDash(String part1, String part2) {
        if ((Objects.equals(part1, "-") || part1 == null || part1.isEmpty()) && (part2 == "-" || part2 == null || part2.isEmpty())) {
            return "-";
        } else {
            if (Objects.equals(part1, "-") || part1 == null || part1.isEmpty()) {
                return part2;
            }

            if (Objects.equals(part2, "-") || part2 == null || part2.isEmpty()) {
                return part1;
            }

            return part1 + "-" + part2;
        }
    }

    /**
     * Converts "dd.MM.yyyy" input to "yyyy-MM-dd", with three other outcomes callers must handle.
     * Null, empty or the untouched mask "dd.mm.yyyy" gives an empty string. A partly filled mask
     * still holding y, m or d gives null. Text that fails to parse gives the mask text
     * "dd.mm.yyyy".
     */
    public static String convertToIsoDate(String inputDate) {
        if("dd.mm.yyyy".equals(inputDate) || inputDate == null || inputDate.isEmpty()) {
            return "";
        }

        SimpleDateFormat inputFormat = new SimpleDateFormat("dd.MM.yyyy");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            // A leftover mask letter, as in "12.mm.yyyy", returns null before any parse is tried.
            if(inputDate.contains("y") || inputDate.contains("m") || inputDate.contains("d"))
                return null;
            // Parsing uses the default locale and timezone and is lenient, so overflowing day or
            // month values roll over instead of failing.
            Date date = inputFormat.parse(inputDate);
            Log.e("DATETAG","OVO JE DATE" + outputFormat.format(date));
            return outputFormat.format(date);
        } catch (ParseException e) {
            System.out.println("Invalid date format");
            return "dd.mm.yyyy";
        }
    }

    @SuppressLint("SetTextI18n")
    public static SpannableString buildAmountWithCountSpan(String amount, String currency, String count, String expectedCount, Integer color, TextView amountAndCountSpan) {
        // The formatted amount, a space and "(count/expected)" are joined, only the amount part is
        // colored, and the result is both set on the TextView and returned. For ("1500", "978",
        // "2", "5") the text is "EUR 1,500.00 (2/5)" with the color on the first 12 characters.
        // color is a packed color int, not a resource ID.
        String formattedAmount = Utils.formatCurrencyAmountOrRaw(amount, currency);
        // Empty counts return an empty span and leave the TextView untouched; a null count or
        // expectedCount throws NullPointerException.
        if(count.isEmpty() || expectedCount.isEmpty()) {
            return new SpannableString("");
        }

        // Counts are parsed as doubles and truncated, so "3.0" shows as 3 and "2.9" as 2;
        // non-numeric text throws NumberFormatException.
        String countValues =
                String.format("(%d/%d)", (int) Double.parseDouble(count), (int) Double.parseDouble(expectedCount));

        SpannableString finalText = new SpannableString(formattedAmount + " " + countValues);
        // The span ends where the amount ends, so the space and the counts in brackets keep the
        // TextView's own color.
        int startIndex = formattedAmount.length();

        finalText.setSpan(new ForegroundColorSpan(color), 0, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountAndCountSpan.setText(finalText);
        return finalText;
    }

    /**
     * Unlike the amount formatters, this DecimalFormat uses the device locale's symbols and rounds
     * half-even. 12.5 gives "12.50 %" where the decimal separator is a dot and "12,50 %" where it
     * is a comma, with a space before the percent sign.
     */
    public static String formatPercent(double value) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value) + " %";
    }
}
