/*
 * Runs a fixed list of text normalizers again and again until a full pass leaves the input
 * unchanged. It throws NormalizationException when more than one change was counted, then trims
 * leading and trailing whitespace. A null input skips both stages and comes back as null. The
 * private helper supplies the first and last non-whitespace indices that the trimming needs.
 */
package com.fennevio.ia.internal;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RepeatingInputNormalizer implements InputNormalizer {
    private static final Logger LOGGER = LoggerFactory.getLogger(RepeatingInputNormalizer.class);
    private final List<TextNormalizer> normalizers;

    // Index of the first non-whitespace character from the start or the end, or -1
    private static int indexOfNonWhitespace(CharSequence charSequence, boolean fromEnd) {
        if (!(charSequence == null || charSequence.length() == 0)) {
            int i = 0;
            int step = 1;
            int length;
            // A backward scan stops when i reaches -1 and a forward scan stops at length, so
            // all-whitespace input falls through to -1.
            if (fromEnd) {
                i = charSequence.length() - 1;
                step = -1;
                length = -1;
            } else {
                length = charSequence.length();
            }
            while (i != length) {
                if (!Character.isWhitespace(charSequence.charAt(i))) {
                    return i;
                }
                i += step;
            }
        }
        return -1;
    }

    public RepeatingInputNormalizer() {
        LOGGER.debug("-->");
        // The list holds only the UTF-8 check, which returns its input unchanged, so the loop in
        // normalize ends after one pass.
        this.normalizers = Collections.singletonList(new Utf8CheckNormalizer());
        LOGGER.debug("--<");
    }

    @Override
    public final CharSequence normalize(CharSequence charSequence) throws NormalizationException {
        // Used only as the length logged for a null result.
        int i = -1;
        LOGGER.debug("--> input = {} chars", Integer.valueOf(charSequence != null ? charSequence.length() : -1));
        LOGGER.debug("--> strict = {}", Boolean.TRUE);
        LOGGER.debug("--> input = {} chars", Integer.valueOf(charSequence != null ? charSequence.length() : -1));
        if (charSequence != null) {
            boolean stable = false;
            int changes = 0;
            // Apply the normalizers until the input no longer changes
            while (!stable) {
                stable = true;
                for (TextNormalizer normalizer : this.normalizers) {
                    CharSequence normalized = normalizer.normalize(charSequence);
                    // Change is judged by the input's own equals, which compares content for
                    // String inputs.
                    if (!charSequence.equals(normalized)) {
                        changes++;
                        stable = false;
                    }
                    charSequence = normalized;
                }
            }
            // More than one change across all passes counts as mixed encoding; a single change is
            // accepted.
            if (changes > 1) {
                LOGGER.warn("Mixed encoding detected");
                throw new NormalizationException(null, "Mixed encoding detected");
            }
        }
        LOGGER.debug("<-- returned output {} chars", Integer.valueOf(charSequence != null ? charSequence.length() : -1));
        if (charSequence != null) {
            // Example: for "  ab ", start is 2 and end is 3, which gives subSequence(2, 4) = "ab".
            // Empty or all-whitespace input yields -1 for both and becomes "".
            int start = RepeatingInputNormalizer.indexOfNonWhitespace(charSequence, false);
            int end = RepeatingInputNormalizer.indexOfNonWhitespace(charSequence, true);
            if (end >= start && start != -1) {
                charSequence = charSequence.subSequence(start, end + 1);
            } else if (end == start && start == -1) {
                charSequence = "";
            }
        }
        LOGGER.debug("<-- returned output {} chars", Integer.valueOf(charSequence != null ? charSequence.length() : i));
        return charSequence;
    }
}
