/*
 * Holds the SDK's shared string, char-array and integer constants: property names, action names,
 * SDK and protocol version markers, event parameter keys, key-usage values, container fields and
 * device-info fields; the class keeps no state and has no methods.
 */
package com.fennevio.ia.service.manager;

import java.nio.charset.Charset;

/**
 * SDK related constants.
 */
public final class SDKConstants
{
    // Encoding
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    ///////////////////////////////////////////////////////////////////////
    // PROPERTY
    public static final String PROPERTY_DOMAIN = "serverDomain";
    public static final String PROPERTY_CHANNEL = "serverChannel";
    /**
     * The four container date keys here hold the same strings as CONTAINER_CREATION_DATE through
     * CONTAINER_ORIGINAL_CREATION_DATE, so as map keys either constant reaches the same entry.
     */
    public static final String PROPERTY_CONTAINER_CREATION_DATE = "creationDate";
    public static final String PROPERTY_CONTAINER_RENEWAL_DATE = "renewalDate";
    public static final String PROPERTY_CONTAINER_EXPIRY_DATE = "expiryDate";
    public static final String PROPERTY_CONTAINER_ORIGINAL_CREATION_DATE = "originalCreationDate";
    /**
     * Same string as DEVICE_INFO_KEYSTORE, so both constants name one key.
     */
    public static final String PROPERTY_CONTAINER_KEYSTORE_TYPE = "keystore";
    public static final String PROPERTY_CONTAINER_RULES = "rules";
    public static final String PROPERTY_PROTOCOL_VERSION = "provProtocolVersion";
    public static final String PROPERTY_PROTOCOL_VERSION_HISTORY = "protocolVersionHistory";
    public static final String PROPERTY_SERIALNUMBER = "devicesn";
    public static final String PROPERTY_EXTERNALID = "deviceid";
    public static final String PROPERTY_OPMODE = "opmode";
    /**
     * Holds "userId", while CONTAINER_USERID holds "uid"; the two are different keys and cannot
     * stand in for each other.
     */
    public static final String PROPERTY_USERID = "userId";
    public static final String PROPERTY_TDS_CONTEXT = "tdsContext";
    public static final String PROPERTY_TDS_AUTHPOLICYID = "tdsAuthPolicyId";
    public static final String PROPERTY_APPCUSTOMIZATION = "appcustomization";

    ///////////////////////////////////////////////////////////////////////
    // CONSTANT
    public static final String ACTION_TRANSACTION = "transaction";
    public static final String ACTION_DELETE = "delete";
    public static final String ACTION_UPDATE = "update";
    public static final String ACTION_CERT_PIN = "certpins";
    public static final String ACTION_RENEW = "renew";
    /**
     * VERSION_SDK_V3 is 3, but the later SDK markers do not follow the digits in their names: from
     * 50 they rise by one in declaration order, so VERSION_SDK_V511 is 52, VERSION_SDK_V58 is 53
     * and VERSION_SDK_V5_11 is 54.
     */
    public static final int VERSION_SDK_V3 = 3;
    public static final int VERSION_SDK_V50= 50;
    public static final int VERSION_SDK_V51= 51;
    public static final int VERSION_SDK_V511 = 52;
    public static final int VERSION_SDK_V58 = 53;
    public static final int VERSION_SDK_V5_11 = 54;
    /**
     * Set to the highest marker, 54; a newer SDK marker needs a larger value and this line pointed
     * at it.
     */
    public static final int VERSION_SDK = VERSION_SDK_V5_11;
    /**
     * Protocol versions are strings, so ordering them needs the number after "v" parsed; compared
     * as text, "v10" sorts before "v6".
     */
    public static final String VERSION_PROTOCOL_V6 = "v6";
    public static final String VERSION_PROTOCOL_V7 = "v7";
    public static final String VERSION_PROTOCOL_V8 = "v8";
    public static final String VERSION_PROTOCOL_V9 = "v9";
    public static final String VERSION_PROTOCOL_V10 = "v10";
    /**
     * The provisioning protocol currently resolves to "v10".
     */
    public static final String VERSION_PROTOCOL_PROV = VERSION_PROTOCOL_V10;

    ///////////////////////////////////////////////////////////////////////
    // Parameter
    public static final String PARAM_TX_MOBILE_CONTEXT = "Context";
    /**
     * Keys under which a sync event carries its level, percent and message.
     */
    public static final String PARAM_SYNCEVENT_LEVEL = "level";
    public static final String PARAM_SYNCEVENT_PERCENT = "percent";
    public static final String PARAM_SYNCEVENT_MESSAGE = "message";

    ///////////////////////////////////////////////////////////////////////
    // Key Property
    public static final String KEY_PROPERTY_LABEL = "KeyLabel";
    public static final String KEY_PROPERTY_CREATE = "KeyCreationDate";
    public static final String KEY_PROPERTY_EXPIRY = "KeyExpiryDate";
    public static final String KEY_PROPERTY_USAGE = "KeyUsage";
    /**
     * Usage values are char arrays rather than Strings, so they must be compared with
     * Arrays.equals, not == or equals; the match is case-sensitive.
     */
    public static final char[] KEY_PROPERTY_USAGE_AUTH = "authentication".toCharArray();
    public static final char[] KEY_PROPERTY_USAGE_TXPROTECT = "transactionprotection".toCharArray();
    public static final char[] KEY_PROPERTY_USAGE_SIGN = "signature".toCharArray();
    public static final char[] KEY_PROPERTY_USAGE_ENCRYPT = "encryption".toCharArray();
    /**
     * Unlike the other usage values this one begins with a capital letter, "Internal", and only
     * that exact case matches.
     */
    public static final char[] KEY_PROPERTY_USAGE_INTERNAL = "Internal".toCharArray();
    public static final char[] KEY_PROPERTY_USAGE_OTP = "otp".toCharArray();
    public static final char[] KEY_PROPERTY_USAGE_OPPRO = "oppro".toCharArray();


    /////////////////////////////////////////////////////////////////////////////
    // Container properties
    public static final String CONTAINER_NAME = "name";
    public static final String CONTAINER_USERID = "uid";
    public static final String CONTAINER_URL = "url";
    public static final String CONTAINER_CREATION_DATE = "creationDate";
    public static final String CONTAINER_RENEWAL_DATE = "renewalDate";
    public static final String CONTAINER_EXPIRY_DATE = "expiryDate";
    public static final String CONTAINER_ORIGINAL_CREATION_DATE = "originalCreationDate";
    /**
     * The container field holding the database cipher key is named "dataBase", with a capital B.
     */
    public static final String CONTAINER_SQL_CIPHER_KEY = "dataBase";
    /**
     * Holds "opMode", while PROPERTY_OPMODE holds "opmode"; string keys are case-sensitive, so
     * these two do not match.
     */
    public static final String CONTAINER_OPMODE = "opMode";

    /////////////////////////////////////////////////////////////////////////////
    // Device property
    public static final String DEVICE_INFO_OS = "os";
    public static final String DEVICE_INFO_OS_NAME = "osname";
    public static final String DEVICE_INFO_OS_VERSION = "osversion";
    public static final String DEVICE_INFO_MANUFACTURER = "manufacturer";
    public static final String DEVICE_INFO_NAME = "devicename";
    public static final String DEVICE_INFO_PRODUCT = "product";
    public static final String DEVICE_INFO_MODEL = "model";
    public static final String DEVICE_INFO_BRAND = "brand";
    public static final String DEVICE_INFO_KEYSTORE = "keystore";
    public static final String DEVICE_INFO_PUSHID = "pushid";
    /**
     * Keys for the rooted-device, fingerprint-capable and fingerprint-enrolled flags in device
     * info.
     */
    public static final String DEVICE_INFO_ISROOTED = "isrooted";
    public static final String DEVICE_INFO_FPCAPABLE = "fingerprintcapable";
    public static final String DEVICE_INFO_FPENROLLED = "fingerprintenrolled";
    public static final String DEVICE_INFO_LOCALE = "devicelocale";
}
