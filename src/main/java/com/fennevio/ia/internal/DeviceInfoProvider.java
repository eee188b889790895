/*
 * Answers device-information queries by key and reports biometric capability and enrollment. It
 * reads Build fields, system services and the androidx BiometricManager through the Context given
 * to the constructor. getDeviceInfo sends each key either to a Build value or to a helper and
 * returns the answer as a char array. Root status is static state shared by every instance:
 * startRootDetection registers a listener, reflectively runs an emulator check and then a root
 * check. That check's callback sets the flag and notifies the listener, and "isrooted" reads that
 * flag.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.UnsupportedDeviceException;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.biometric.BiometricManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceInfoProvider implements BiometricCapabilities, DeviceInfo {
    /**
     * Starts false and becomes true only in onRootCheckResult on a mismatch. It is set false only
     * on the emulator path of startRootDetection, so it keeps its last value across instances and
     * detection runs.
     */
    private static boolean rooted;
    private static final Logger LOG = LoggerFactory.getLogger(DeviceInfoProvider.class);
    /**
     * Table read by decodeString when a reflective method name has to be built. It is filled by
     * initEncodedData from the static initializer.
     */
    private static byte[] encodedBytes;
    /**
     * Only its lowest bit is read, as one decodeString argument in startRootDetection.
     */
    private static int keyMask;
    /**
     * Listener from the latest startRootDetection call. onRootCheckResult calls it without a null
     * check, so detection must be started before any result callback arrives.
     */
    private static RootDetectionListener rootCallback;
    /**
     * Used by every instance method for system services, package features and resources; the
     * static root-detection methods take their own Context.
     */
    private Context context;

    static {
        // Runs once at class load, so encodedBytes and keyMask are set before any static method,
        // startRootDetection included, can read them.
        initEncodedData();
    }

    /**
     * Keys match case-insensitively, so "OSVersion" and "osversion" give the same answer. The
     * empty key returns "Android", and a null key fails at the first equalsIgnoreCase call. Any
     * other unknown key is logged and then throws IllegalArgumentException.
     */
    @Override
    public final char[] getDeviceInfo(String key) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("--> key=" + key);
        }
        char[] result;
        if (key.equalsIgnoreCase("")) {
            result = "Android".toCharArray();
        } else if (key.equalsIgnoreCase("osversion")) {
            result = Build.VERSION.RELEASE.toCharArray();
        } else if (key.equalsIgnoreCase("osname")) {
            // Combines the release, the API level and the matching VERSION_CODES name; for
            // example, release "13" on SDK 33 gives "13 (SDK 33 TIRAMISU)".
            result = (Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + " " + getAndroidCodename() + ")").toCharArray();
        } else if (key.equalsIgnoreCase("keystore")) {
            // Returns the KeystoreType enum name, hw or sw, chosen by
            // KeystoreSupport.isHardwareBacked().
            result = ((KeystoreSupport.isHardwareBacked() ? DeviceInfo.KeystoreType.hw : DeviceInfo.KeystoreType.sw).name()).toCharArray();
        } else if (key.equalsIgnoreCase("brand")) {
            result = Build.BRAND.toCharArray();
        } else if (key.equalsIgnoreCase("manufacturer")) {
            result = Build.MANUFACTURER.toCharArray();
        } else if (key.equalsIgnoreCase("model")) {
            result = Build.MODEL.toCharArray();
        } else if (key.equalsIgnoreCase("product")) {
            result = Build.PRODUCT.toCharArray();
        } else if (key.equalsIgnoreCase("devicename")) {
            // Answered with the same Build.MODEL value as the "model" key.
            result = Build.MODEL.toCharArray();
        } else if (key.equalsIgnoreCase("devicelock")) {
            result = (isDeviceSecured() ? "devicelock" : "none").toCharArray();
        } else if (key.equalsIgnoreCase("fingerprintcapable")) {
            result = getFingerprintCapability().toCharArray();
        } else if (key.equalsIgnoreCase("fingerprintenrolled")) {
            result = getFingerprintEnrolled().toCharArray();
        } else if (key.equalsIgnoreCase("devicelocale")) {
            // Uses the first entry of the configuration's locale list, written as a BCP 47 tag
            // such as "en-US".
            result = context.getResources().getConfiguration().getLocales().get(0).toLanguageTag().toCharArray();
        } else if (key.equalsIgnoreCase("isrooted")) {
            // Gives "false" until a root check callback has reported a mismatch, including when
            // startRootDetection has never run.
            result = String.valueOf(isRooted()).toCharArray();
        } else {
            LOG.error("<-- (UnsupportedDeviceException) Unsupported key");
            throw new IllegalArgumentException("Parameter '" + key + "' is unsupported");
        }
        if (LOG.isDebugEnabled()) {
            // The devicename value is never written to the debug log, and neither is an empty
            // result.
            if (!(result == null || result.length <= 0 || key.equalsIgnoreCase("devicename"))) {
                LOG.debug("<-- " + key + " = " + new String(result));
            }
        }
        return result;
    }

    /**
     * A result that differs from the expected value marks the device rooted; for example, expected
     * 0 and result 3 sets rooted. Equal values leave the flag unchanged, and the registered
     * listener is notified in both cases.
     */
    private static void onRootCheckResult(int expected, int result) {
        Logger logger = LOG;
        logger.debug("--> rootDetectionCallback:{}", Calendar.getInstance().getTime());
        logger.debug("Root detection done");
        if (expected != result) {
            logger.debug("rooted device detected :  {}", Integer.valueOf(result));
            rooted = true;
        }
        rootCallback.onRootDetectionDone();
        logger.debug("--<");
    }

    /**
     * Treats every BiometricManager status except hardware unavailable (1) and no hardware (12) as
     * present, so sensors with nothing enrolled (11) still count. For 15, the BIOMETRIC_STRONG
     * set, a positive answer must also match a declared face or fingerprint feature. Other sets
     * return the BiometricManager answer as is.
     */
    public final boolean hasBiometricFeature(int authenticators) {
        boolean result = false;
        try {
            // the biometric library may be absent at runtime
            if (false) {
                throw (ClassNotFoundException) null;
            }
            int returnValue = BiometricManager.from(context).canAuthenticate(authenticators);
            LOG.debug("result: " + returnValue);
            result = returnValue != 12 && returnValue != 1;
            LOG.debug("biometricManager.canAuthenticate(" + authenticators + "): " + result);
            if (authenticators == 15) {
                if (result) {
                    if (context.getPackageManager().hasSystemFeature("android.hardware.biometrics.face")) {
                        return true;
                    }
                    if (context.getPackageManager().hasSystemFeature("android.hardware.fingerprint")) {
                        return true;
                    }
                }
                return false;
            }
            return result;
        } catch (ClassNotFoundException e) {
            LOG.debug("ClassNotFoundException : ", (Throwable) e);
            // This path only checks for fingerprint hardware, so face sensors and enrollment do
            // not affect its answer.
            FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService("fingerprint");
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                return true;
            }
        }
        return result;
    }

    /**
     * Scans the public VERSION_CODES constants for one equal to SDK_INT and returns its name, or
     * "Unknown" when none matches. A field that cannot be read as an int is logged and keeps -1,
     * which never equals a real SDK level. The object passed to getInt is ignored because the
     * fields are static.
     */
    private static String getAndroidCodename() {
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            String fieldName = field.getName();
            int fieldValue = -1;
            try {
                fieldValue = field.getInt(new Object());
            } catch (Throwable th) {
                LOG.debug("Cannot get OS version: ", th);
            }
            if (fieldValue == Build.VERSION.SDK_INT) {
                return fieldName;
            }
        }
        return "Unknown";
    }

    /**
     * Probes the strong set (15) and then the weak set (255) with hasBiometricFeature. Passing
     * both gives "fingerprintcapableclass3class2", passing only the weak set gives
     * "fingerprintcapableclass2", and passing neither gives "none".
     */
    private String getFingerprintCapability() {
        String fingerprint = "none";
        try {
            // the biometric library may be absent at runtime
            if (false) {
                throw (ClassNotFoundException) null;
            }
            fingerprint = hasBiometricFeature(15) ? "fingerprintcapableclass3" : "none";
            if (hasBiometricFeature(255)) {
                if (fingerprint.equalsIgnoreCase("none")) {
                    fingerprint = "fingerprintcapableclass2";
                } else {
                    fingerprint = fingerprint + "class2";
                }
            }
        } catch (ClassNotFoundException e) {
            LOG.debug("ClassNotFoundException : ", (Throwable) e);
            // This path can only report the plain "fingerprintcapable", without a class suffix.
            FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService("fingerprint");
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                fingerprint = "fingerprintcapable";
            }
        }
        return fingerprint;
    }

    /**
     * Same shape as getFingerprintCapability but uses canAuthenticate, which needs an enrolled,
     * ready authenticator. Both sets ready gives "fingerprintenrolledclass3class2", and only the
     * weak set ready gives "fingerprintenrolledclass2".
     */
    private String getFingerprintEnrolled() {
        String fingerprint = "none";
        try {
            // the biometric library may be absent at runtime
            if (false) {
                throw (ClassNotFoundException) null;
            }
            fingerprint = canAuthenticate(15) ? "fingerprintenrolledclass3" : "none";
            if (canAuthenticate(255)) {
                if (fingerprint.equalsIgnoreCase("none")) {
                    fingerprint = "fingerprintenrolledclass2";
                } else {
                    fingerprint = fingerprint + "class2";
                }
            }
        } catch (ClassNotFoundException e) {
            LOG.debug("ClassNotFoundException : ", (Throwable) e);
            FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService("fingerprint");
            if (fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints()) {
                fingerprint = "fingerprintenrolled";
            }
        }
        return fingerprint;
    }

    /**
     * True only for BIOMETRIC_SUCCESS (0), so missing hardware and missing enrollment both give
     * false; the catch path checks for enrolled fingerprints instead.
     */
    public final boolean canAuthenticate(int i) {
        try {
            // the biometric library may be absent at runtime
            if (false) {
                throw (ClassNotFoundException) null;
            }
            return BiometricManager.from(context).canAuthenticate(i) == 0;
        } catch (ClassNotFoundException e) {
            LOG.debug("ClassNotFoundException : ", (Throwable) e);
            FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService("fingerprint");
            if (fingerprintManager == null) {
                return false;
            }
            if (fingerprintManager.hasEnrolledFingerprints()) {
                return true;
            }
            return false;
        }
    }

    /**
     * True when a PIN, pattern or password protects the device. A missing KeyguardManager counts
     * as unsecured, which getDeviceInfo reports as "none".
     */
    private boolean isDeviceSecured() {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
        return keyguardManager != null && keyguardManager.isDeviceSecure();
    }

    public DeviceInfoProvider(Context context) {
        this.context = context;
    }

    private static boolean isRooted() {
        LOG.debug("is rooted: {}", Boolean.valueOf(rooted));
        return rooted;
    }

    /**
     * Calls a static check reflectively with (context, 0). A result of 0 leads to a second
     * reflective call with (context, 0, callback), whose callback feeds onRootCheckResult. Any
     * other result takes the emulator path: rooted is cleared and the listener is notified at
     * once.
     */
    public static void startRootDetection(Context context, RootDetectionListener rootCallback) {
        LOG.debug("-->");
        // Stored before either check runs, because both onRootCheckResult and the emulator branch
        // call it.
        DeviceInfoProvider.rootCallback = rootCallback;
        int emulatorCheck;
        try {
            Object[] args = new Object[2];
            args[1] = 0;
            args[0] = context;
            // reflective targets are cached by id; their names are decoded on first use
            Object method = ReflectionCache.lookup(2004450405);
            if (method == null) {
                byte seed = encodedBytes[6];
                byte offset = (byte) seed;
                Object[] name = new Object[1];
                decodeString(offset, (byte) (offset + 1), (byte) seed, name);
                method = ReflectionCache.findMethod(40, '\0', 468, -161228116, false, (String) name[0],
                        new Class[]{Context.class, int.class});
            }
            // The null receiver means a static method is invoked; the boxed Integer it returns is
            // unboxed into emulatorCheck.
            emulatorCheck = (Integer) ((Method) method).invoke(null, args);
        } catch (Throwable e) {
            // Failures inside the invoked method arrive wrapped by reflection, and rethrowCause
            // throws the underlying exception unchecked.
            throw rethrowCause(e);
        }
        if (emulatorCheck == 0) {
            RootChecker.Callback callback = (expected, result) -> onRootCheckResult(expected, result);
            try {
                Object[] args = new Object[3];
                args[2] = callback;
                args[1] = 0;
                args[0] = context;
                Object method = ReflectionCache.lookup(394155228);
                if (method == null) {
                    byte offset = (byte) (keyMask & 1);
                    byte tagOffset = (byte) encodedBytes[6];
                    Object[] name = new Object[1];
                    decodeString(offset, tagOffset, (byte) (tagOffset + 1), name);
                    method = ReflectionCache.findMethod(51, '\0', 873, -1771769323, false, (String) name[0],
                            new Class[]{Context.class, int.class, RootChecker.Callback.class});
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                throw rethrowCause(e);
            }
        } else {
            LOG.debug("Ignore root checks on emulator");
            rooted = false;
            DeviceInfoProvider.rootCallback.onRootDetectionDone();
        }
        LOG.debug("--<");
    }

    /**
     * Never returns normally, because sneakyThrow always throws. The RuntimeException return type
     * lets callers write "throw rethrowCause(e)". The cause is preferred because Method.invoke
     * wraps the real failure in InvocationTargetException.
     */
    private static RuntimeException rethrowCause(Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
            return sneakyThrow(cause);
        }
        return sneakyThrow(e);
    }

    /**
     * Builds a byte string 7 + 3 * lengthOffset long; each byte is the previous one plus the next
     * table entry plus 2. The result goes back through result[0], and new String(bytes, 0) widens
     * each byte to a char with a zero high byte.
     */
    private static void decodeString(byte offset, short tagOffset, int lengthOffset, Object[] result) {
        byte[] encoded = encodedBytes;
        int tagOffsetAdjusted = 76 - (offset * 11);
        int lengthOffsetAdjusted = 9 - (tagOffset * 6);
        int length = 7 + (lengthOffset * 3);
        int y = 0;
        byte[] copy = new byte[length];
        if (encoded == null) {
            tagOffsetAdjusted = lengthOffsetAdjusted + length + 2;
        }
        while (true) {
            lengthOffsetAdjusted++;
            copy[y] = (byte) tagOffsetAdjusted;
            if (++y == length) {
                result[0] = new String(copy, 0);
                return;
            }
            tagOffsetAdjusted = tagOffsetAdjusted + encoded[lengthOffsetAdjusted] + 2;
        }
    }

    /**
     * Called from the static initializer; it replaces both fields, so any later call resets them.
     */
    static void initEncodedData() {
        encodedBytes = new byte[]{};
        keyMask = 31;
    }

    /**
     * Relies on erasure: the cast to T is not checked at runtime, so any Throwable, checked or
     * not, is thrown without being declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
