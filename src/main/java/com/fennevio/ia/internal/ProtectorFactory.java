package com.fennevio.ia.internal;

import android.content.Context;

import java.security.Key;
import java.util.AbstractMap;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Creates protectors for protection policies and caches the default protector per key.
 */
public class ProtectorFactory {

    private static final Logger LOG = LoggerFactory.getLogger( ProtectorFactory.class );

    /**
     * A static HashMap with no synchronization, shared by every caller of this class.
     */
    private static final HashMap<String, Protector> cache = new HashMap<String, Protector>();

    /**
     * Build the appropriate instance of {@link Protector} based on the type of the policy.
     *
     * @param context      The Android context.
     * @param codedMessage The {@link ProtectionPolicy} defining the desired protector.
     * @param self         The {@link SystemPolicy} providing the keystore password.
     * @param output       The user password. It may be null.
     * @param bForIdP      The {@link KeyStoreHelper} giving access to the keystore.
     * @return An instance of {@link Protector} based on the policy type.
     * @throws InternalErrorException     If the entropy key cannot be read or the type is not supported.
     * @throws RequiredParameterException If no policy is given, or it has neither entropy key id nor salt.
     */
    public static Protector createProtector( final Context context, final ProtectionPolicy codedMessage, final SystemPolicy self, final char[] output, final KeyStoreHelper bForIdP ) throws InternalErrorException, KeyAccessException, RequiredParameterException {

        LOG.debug( "-->" );

        if ( codedMessage == null ) {
            LOG.error( "<-- (RequiredParameterException) No policy given" );
            throw new RequiredParameterException( "No ProtectionPolicy given", "ProtectionPolicy" );
        }

        String sV1Type = codedMessage.getType();

        LOG.debug( "Request Protector instance " + sV1Type + " ( " + codedMessage.getId() + " )" );

        Key entropyKey = null;

        // Read before the type check; a null self throws NullPointerException even for the clear
        // text type.
        char[] entry = self.getSystemPassword();


        /*
         * Clear text protector.
         */
        if ( sV1Type.equalsIgnoreCase( ProtectionTypes.PolicyType.NONE.name() ) ) {
            LOG.debug( "Instantiating ClearTextProtector" );

            // The clear text protector uses the system password as its own password.
            ClearTextProtector returnValue = new ClearTextProtector( codedMessage, entry );

            LOG.debug( "<-- returned ClearTextProtector" );
            return returnValue;
        }

        // we need the entropy key or the salt for the other protectors.

        Long entropyKeyId = (Long) ParameterUtil.getValue( codedMessage.getParameters(), "entropyKeyId" );

        byte[] input = (byte[]) ParameterUtil.getValue( codedMessage.getParameters(), "salt" );

        // At least one of entropy key id and salt is required; DeviceProtector and
        // buildEntryPassword then need a salt of at least 16 bytes.
        if ( entropyKeyId == null && ArrayUtil.isEmptyBytes( input ) ) {
            LOG.error( "<--(RequiredParameterException) Policy does not contain EntropyKeyID or Salt!" );
            throw new RequiredParameterException( "Expecting DevicePolicy", "EntropyKeyId or Salt" );
        }

        // The entropy key is skipped when the hardware key is in use or no id is given. bForIdP
        // must not be null unless the hardware check alone is false and the id is null.
        if ( KeyStoreHelper.isHardwareKeySupported() && bForIdP.usesHardwareKey() || entropyKeyId == null ) {
            entropyKey = null;
        } else {
            try {
                KeyAlias alias = new KeyAliases.EntropyKey( (long) entropyKeyId );

                LOG.debug( "Read 4EntropyKey from keystore ( " + alias + " )" );

                // The keystore entry is opened with the system password.
                entropyKey = bForIdP.getKey( alias.getAlias(), entry );
            } catch ( Throwable e ) {
                throw new InternalErrorException( "SecureStore has not been properly initialized", e );
            }
        }

        byte[] keyMaterial;
        if ( entropyKey != null ) {
            keyMaterial = entropyKey.getEncoded();
        } else {
            LOG.debug( "No entropyKey for TEE" );
            keyMaterial = null;
        }

        Protector protector;

        /*
         * Device protector.
         */
        if ( sV1Type.equalsIgnoreCase( ProtectionTypes.PolicyType.DEVICE.name() ) ) {
            LOG.debug( "Instantiating DeviceProtector" );
            protector = new DeviceProtector( codedMessage, keyMaterial, input, bForIdP );
            LOG.debug( "<-- returned DeviceProtector" );
            return protector;
        } else

            /*
             * Silent password based protector.
             */
            if ( codedMessage.getLockPolicy().getType().equalsIgnoreCase( ProtectionTypes.LockType.SILENT.name() ) && ( sV1Type.equalsIgnoreCase( ProtectionTypes.PolicyType.PASSWORD.name() ) || sV1Type.equalsIgnoreCase( ProtectionTypes.PolicyType.BIOPASSWORD.name() ) ) ) {
                LOG.debug( "Instantiating SilentPasswordProtector" );
                protector = new SilentPasswordProtector( context, codedMessage, keyMaterial, input, output, bForIdP );
                LOG.debug( "<-- returned SilentPasswordProtector" );
                return protector;

            } else

                /*
                 * Password protector.
                 */
                if ( sV1Type.equalsIgnoreCase( ProtectionTypes.PolicyType.PASSWORD.name() ) ) {
                    LOG.debug( "Instantiating PasswordProtector" );
                    protector = new PasswordProtector( codedMessage, keyMaterial, input, output, bForIdP );
                    LOG.debug( "<-- returned PasswordProtector" );
                    return protector;
                } else

                    /*
                     * Biopassword protector.
                     */
                    if ( sV1Type.equalsIgnoreCase( ProtectionTypes.PolicyType.BIOPASSWORD.name() ) ) {

                        LOG.debug( "Instantiating BioPasswordProtector" );
                        protector = new BioPasswordProtector( context, codedMessage, keyMaterial, input, output, bForIdP );
                        LOG.debug( "<-- returned BioPasswordProtector" );
                        return protector;

                    } else {
                        LOG.debug( "<-- InternalErrorException: Unsupported type " + sV1Type );
                        throw new InternalErrorException( "Unsupported protector type " + sV1Type );
                    }

    }

    /**
     * Removes the cached protector for the given key and clears the policy store cache for it.
     *
     * @param keyProtection The key of the cached protector.
     */
    public static void removeFromCache( final String keyProtection ) {
        LOG.debug( "Clean from protector factory map : " + String.valueOf( keyProtection ) );
        AbstractMap<String, Protector> m = cache;
        if ( m.containsKey( keyProtection ) ) {
            m.remove( keyProtection );
            LOG.debug( "Removed from Map : " + String.valueOf( keyProtection ) );
        }
        // The policy store cache is cleared even when no protector was cached for the key.
        CryptoManager.clearCache( keyProtection );
    }

    /*
     * Returns the cached default protector for the key, creating it from the system default policy on first use.
     */
    public static Protector getDefaultProtector( final Context context, final String keyProtection, final StoreConfig protCfg ) throws InternalErrorException, KeyAccessException, RequiredParameterException, PolicyStoreException {

        LOG.debug( "-->" );

        Protector retVal;
        AbstractMap<String, Protector> protectorForPolicyMap = cache;
        // Check then put is not atomic; parallel first calls can each build a protector and the
        // last put wins.
        if ( !protectorForPolicyMap.containsKey( keyProtection ) ) {

            // create the default protector
            SystemDefaultPolicy defPolicy = null;
            try {
                CryptoManager bor = new CryptoManager( context, keyProtection, protCfg );
                defPolicy = (SystemDefaultPolicy) bor.findPolicy( SystemDefaultPolicy.TAG );
            } catch ( PolicyNotFoundException e ) {
                LOG.error( "<--(InternalErrorException) SystemDefaultPolicy is not defined!" );
                throw new InternalErrorException( "SecureStore is not properly initialized!" );
            }

            // A null password is passed, so a protector that needs a user password has none here.
            Protector p = ProtectorFactory.createForPolicy( context, keyProtection, protCfg, defPolicy, null );

            protectorForPolicyMap.put( keyProtection, p );

            retVal = p;

        } else {
            retVal = protectorForPolicyMap.get( keyProtection );
        }

        LOG.debug( "<-- returned default protector" );

        return retVal;
    }

    /*
     * Creates a protector for the given policy.
     */
    public static Protector createForPolicy( final Context context, final String keyProtection, final StoreConfig protCFG, final ProtectionPolicy policy, final char[] p ) throws InternalErrorException, KeyAccessException, RequiredParameterException {

        LOG.debug( "-->" );

        Protector protector = null;

        SystemPolicy saec = null;

        KeyStoreHelper bfip = null;

        // For the system policy itself no keystore helper is opened and bfip stays null, so a
        // device type policy would later fail with NullPointerException when it uses the keystore.
        if ( policy == null || !policy.getId().equals( SystemPolicy.TAG ) ) {
            try {
                CryptoManager bor = new CryptoManager( context, keyProtection, protCFG );
                saec = (SystemPolicy) bor.findPolicy( SystemPolicy.TAG );
                bfip = SecureStore.open( context, keyProtection, protCFG ).getKeyStoreHelper();
            } catch ( Throwable e ) {
                LOG.error( "<--(InternalErrorException) Cannot find system policy", e );
                throw new InternalErrorException( "SecureStore has not been properly initialized", e );
            }
        } else {
            // The system policy reads its own parameters, since it cannot be looked up through a
            // store that is not yet open.
            saec = new SystemPolicy( policy.getParameters() );
        }

        protector = ProtectorFactory.createProtector( context, policy, saec, p, bfip );

        LOG.debug( "<-- returned protector" );

        return protector;
    }
}
