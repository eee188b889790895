package com.fennevio.ia.internal;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each public validate method returns true or throws ValidatorException; it never returns false.
 */
abstract class AbstractValidator implements Validator {

    private final static Logger LOG = LoggerFactory.getLogger(AbstractValidator.class);
    protected final EncryptionAlgorithm encryptionAlgorithm;

    @Override
    public boolean validate(CharSequence input, int minLength, int maxLength, boolean allowNull) throws ValidatorException {
        LOG.debug("--> input = {} chars", (input != null ? input.length() : -1));

        validateInteger(input, minLength, maxLength, allowNull);

        LOG.debug("<-- returned true");
        return true;
    }

    @Override
    public boolean validateWithPattern(CharSequence input, String pattern, int minLength, int maxLength, boolean allowNull) throws ValidatorException {
        LOG.debug("--> input = {} chars", (input != null ? input.length() : -1));

        checkPattern(input, pattern, minLength, maxLength, allowNull);

        LOG.debug("<-- returned true");
        return true;
    }

    protected AbstractValidator(EncryptionAlgorithm encryptionAlgorithm) {
        LOG.debug("-->");

        this.encryptionAlgorithm = encryptionAlgorithm;

        LOG.debug("--<");
    }

    @Override
    public boolean validateList(CharSequence input, List<CharSequence> values) throws ValidatorException {
        LOG.debug("--> input = {} chars", (input != null ? input.length() : -1));
        LOG.debug("--> list  = {} items", (values != null ? values.size() : -1));

        validateAgainstList(input, values);

        LOG.debug("<-- returned true");
        return true;
    }

    /**
     * This method validates the input against an acceptable list of values.
     * <p>
     * @param input  is input value to validate.
     * @param values is a list of acceptable values or null or empty.
     * @return the canonicalized valid input.
     * @throws ValidatorException if input is not valid.
     */
    public CharSequence validateAgainstList(CharSequence input, List<CharSequence> values) throws ValidatorException {
        LOG.debug("--> input = {} chars", (input != null ? input.length() : -1));
        LOG.debug("--> list  = {} items", (values != null ? values.size() : -1));

        // Matching uses the canonical input; a null canonical input matches only a null entry in
        // the list.
        input = encryptionAlgorithm.apply(input);
        if (values != null) {
            for (CharSequence value : values) {
                if (input == value || (input != null && input.equals(value))) {
                    // valid value found
                    LOG.debug("<-- returned output {} chars", (input != null ? input.length() : -1));
                    return input;
                }
            }
        }
        // A null or empty list always rejects.
        LOG.error("<-- ValidatorException: Input invalid");
        throw new ValidatorException(null, "Input is not valid. Does not conform with acceptable values list");
    }

    /**
     * This method checks for integer and enforces that the data is within the
     * specified range.
     * <p>
     * @param input      is the actual user input data to validate.
     * @param minValue   is the minimum allowed value (inclusive).
     * @param maxValue   is the maximum allowed value (inclusive).
     * @param allowNull  is currently not used.
     * @return the canonicalized valid input.
     * @throws ValidatorException if the integer is not valid or out-of-range.
     */
    public CharSequence validateInteger(CharSequence input, int minValue, int maxValue, boolean allowNull) throws ValidatorException {
        LOG.debug("--> input = {} chars", (input != null ? input.length() : -1));

        // Checks the input against INTEGER_PATTERN with length 0..20 first, so digit parsing may
        // assume that shape; allowNull is ignored here and false is always passed.
        CharSequence canonical = checkPattern(input, ValidationPatterns.INTEGER_PATTERN, 0, 20, false);
        long longValue = 0;
        try {
            // Null or empty input skips parsing and leaves longValue at 0, which is then
            // range-checked like a real 0.
            if (input != null && input.length() > 0) {
                boolean negative;
                char[] digits;
                // SecureChars input is read through chars() instead of being converted with
                // String.valueOf.
                if (SecureChars.class.isInstance(input)) {
                    digits = ((SecureChars) input).chars();
                } else {
                    digits = String.valueOf(input).toCharArray();
                }
                int digitsLength = digits.length;
                int index;
                if (negative = (digits[0] == '-')) {
                    // A lone "-" is rejected here, since the loop below would otherwise index past
                    // the end.
                    if (digitsLength == 1) {
                        throw new NumberFormatException();
                    }
                    index = 1;
                } else {
                    index = 0;
                }

                do {
                    char digit = digits[index];
                    if (Character.isDigit(digit)) {
                        longValue = Math.multiplyExact(longValue, 10L);
                        longValue = (longValue + Character.getNumericValue(digit));
                        // A wrap past Long.MAX_VALUE shows up as a negative value, so
                        // Long.MIN_VALUE itself is rejected too.
                        if (longValue < 0) {
                            // overflow
                            throw new NumberFormatException();
                        }
                    } else {
                        throw new NumberFormatException();
                    }
                } while (++index < digitsLength);

                if (negative) {
                    longValue = -longValue;
                }

            }
        } catch (Exception e) {
            LOG.error("<-- ValidatorException: invalid integer", e);
            throw new ValidatorException(null, "Input is not valid integer");
        }

        // The bounds are inclusive and compared as long, so a value above Integer.MAX_VALUE fails
        // the maximum check.
        if (longValue > maxValue) {
            LOG.error("<-- ValidatorException: Exceeds maximum");
            throw new ValidatorException(null, "Input is not valid. Exceeds maximum value");
        } else if (longValue < minValue) {
            LOG.error("<-- ValidatorException: Doesn't meet minimum");
            throw new ValidatorException(null, "Input is not valid. Does not meet minimum value");
        }
        LOG.debug("<-- returned output {} chars", (canonical != null ? canonical.length() : -1));
        return canonical;
    }

}
