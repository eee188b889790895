/*
 * Validates character input by pattern name, caching one EncryptionValidator per pattern so each
 * is built once and reused. Each validator combines the pattern-specific algorithm from a
 * SecretKeyDataProvider with the inherited keyDataProvider.
 */
package com.fennevio.ia.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Validator that keeps one {@link EncryptionValidator} per pattern name.
 */
public class NamedValidator extends DataValidator {

    private static final Logger log = LoggerFactory.getLogger(NamedValidator.class);

    /**
     * With computeIfAbsent on a ConcurrentHashMap, concurrent calls for the same pattern share one
     * validator. A null pattern throws NullPointerException because the map rejects null keys.
     */
    private final Map<String, EncryptionValidator<SecretKeyDataProvider>> cache =
            new ConcurrentHashMap<>();

    private final EncryptionAlgorithmProvider keyEncryptionAlgorithm;


    /**
     * Creates a new NamedValidator.
     */
    public NamedValidator() {

        super(new PrivateKeyDataProvider());
        this.keyEncryptionAlgorithm = new SecretKeyDataProvider();
    }


    /**
     * @param pattern parameter name pattern
     * @return a new encryption validator for the given parameter name
     */
    private EncryptionValidator createValidator(String pattern) {

        return new EncryptionValidator<>(this.keyEncryptionAlgorithm.forPattern(pattern),
                                         this.keyDataProvider);
    }


    @Override
    public final CharSequence validateWithPattern(CharSequence input, String pattern, int start, int end,
                                  boolean isEdit)
            throws ValidationException {

        // Logs -1 as the length when input is null.
        log.debug("--> input = {} chars", (input != null) ? input.length() : -1);
        CharSequence output = this.cache.computeIfAbsent(pattern, this::createValidator)
                .validate(input, start, end, isEdit);

        log.debug("<-- returned output {} chars", (output != null) ? output.length() : -1);
        return output;
    }
}
