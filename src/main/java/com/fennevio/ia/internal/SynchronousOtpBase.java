package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.InternalException;
import android.content.Context;

import com.fennevio.ia.service.otp.SyncOTPGenerator;

/**
 * 
 * Base class for synchronous OTP generators.
 * 
 */
public abstract class SynchronousOtpBase extends OtpGeneratorBase implements SyncOTPGenerator {

    
    /**
     * Creates a new Synchronous OTP generator.
     *
     * @param context The Android context.
     * @param packageName The package name.
     * @param id The key id.
     * @param policy The policy parameters.
    */
  
    public SynchronousOtpBase(Context context, String packageName, KeyItem.KeyItemId id, ProtectionPolicyBase policy) throws DeviceUnsupportedException, InMemoryRepresentable, KeyLoadException, PolicyLoadException, InternalException,
    	ItemAccessException, PolicyReadException {
        // All loading and validation happens in OtpGeneratorBase; this class only adds the type
        // name.
        super(context, packageName, id, policy);
    }
    

    /**
     * Subclasses report "Synchronous" as their type unless they override this.
     */
    @Override
    public String getType() {
        return "Synchronous";
    }


}
