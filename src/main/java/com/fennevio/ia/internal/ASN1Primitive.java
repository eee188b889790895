package com.fennevio.ia.internal;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Phone-state rule, checked against the local OS version, keystore and rooted state.
 */
public class ASN1Primitive {

    private static final Logger logger = LoggerFactory.getLogger(ASN1Primitive.class);

    /**
     * Source of the local "osversion", "isrooted" and "keystore" values; built from the Android
     * context in the constructor.
     */
    private PropertySource sequence;

    private boolean useDeviceKeystore;

    /**
     * -1 means "not set" for every version bound, so -1 itself can never be used as a real bound.
     */
    private int minOsVersion = -1;

    private int maxOsVersion = -1;
    private int osVersion = -1;
    private String rootedValue = null;
    private String keystore = null;

    protected final void setOsVersion(int osVersion) {
        this.osVersion = osVersion;
    }

    protected final void setMinOsVersion(int minOsVersion) {
        this.minOsVersion = minOsVersion;
    }

    /**
     * Check if the OS version, keystore and rooted state required by the rule match the current device
     *
     * @return true if the device matches the requirements of the rule
     */
    protected final boolean matchesLocalOs() {
        boolean result = true;
        String reason = "Rules match with local information";
        logger.debug("-->");
        // The local OS value is parsed before any check, so a missing or non-numeric value becomes
        // -1 rather than failing.
        char[] currentOs = sequence.getProperty("osversion");
        char[] currentRooted = sequence.getProperty("isrooted");
        char[] currentKeystore = sequence.getProperty("keystore");
        int currentOsValue = parseOsVersion(new String(currentOs));

        if (useDeviceKeystore) {
            // With the device keystore flag set, the keystore property from the sequence is
            // replaced by the device keystore name.
            currentKeystore = DeviceKeystore.current.sw.name().toCharArray();
        }
        // A local version of -1 (unparsable) passes all three version checks, so only a readable
        // local version can fail a rule. Checks stop at the first mismatch, and only that reason
        // is logged.
        if (osVersion != -1 && currentOsValue != osVersion && currentOsValue != -1) {
            result = false;
            reason = "Rules Os servion does not match with local os version";
        } else if (minOsVersion != -1 && currentOsValue < minOsVersion && currentOsValue != -1) {
            result = false;
            reason = "Local os version inferior to the rules minOsVersion";
        } else if (maxOsVersion != -1 && currentOsValue > maxOsVersion && currentOsValue != -1) {
            result = false;
            reason = "Local os version  superior to the rules maxOsVersion";
        } else if (keystore != null && !(new String(currentKeystore)).equals(keystore)) {
            result = false;
            reason = "Rules keystore does not match with local os keystore";
        } else if (rootedValue != null && !(new String(currentRooted)).equalsIgnoreCase(rootedValue)) {
            result = false;
            reason = "Rules rooted item does not match with local os rooted item";
        }
        logger.debug(reason);
        if (result) {
            logger.debug("--<");
        }
        return result;
    }

    /**
     * Parses the current OS value
     *
     * @param value a {@link String}
     * @return The integer value contained in the string or -1
     */
    private static int parseOsVersion(String value) {
        try {
            // Takes the first run of digits, with an optional leading minus, anywhere in the
            // string: "Android 12.1" gives 12. A number too large for an int throws and yields -1.
            Matcher matcher = Pattern.compile("-?\\d+")
                    .matcher(value);
            if (matcher.find()) {
                return Integer.valueOf(matcher.group());
            }
        } catch (Exception ignored) {
        }
        return -1;
    }

    protected final void setKeystore(String keystore) {
        this.keystore = keystore;
    }


    /**
     * Constructor
     *
     * @param context        an {@link Context}
     * @param strictValidity whether the local keystore is taken from the device keystore configuration
     */
    public ASN1Primitive(Context context, boolean strictValidity) {
        this.sequence = new AndroidDeviceProperties(context);
        this.useDeviceKeystore = strictValidity;
    }

    /**
     * Set the maximum OS version on which the current rules can be applied
     *
     * @param maxOsVersion an integer to represent the maximum OS version
     */
    protected final void setMaxOsVersion(int maxOsVersion) {
        this.maxOsVersion = maxOsVersion;
    }

    /**
     * Define a string indicating if the device must be "rooted" or "not rooted"
     *
     * @param value a String
     */
    protected final void setRootedValue(String value) {
        this.rootedValue = value;
    }

}
