/*
 * Base for one-time-password generators that sets the inherited type field to "Asynchronous" in
 * both constructors. The five-argument constructor first passes the context, string, key item id
 * and policy to AbstractOTPGenerator and re-declares its checked exceptions.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.InternalException;
import android.content.Context;

import com.fennevio.ia.service.otp.AsyncOTPGenerator;

public abstract class AbstractAsyncOTPGenerator extends AbstractOTPGenerator implements AsyncOTPGenerator {
    public AbstractAsyncOTPGenerator(Context context, String str, KeyItem.KeyItemId keyItemId, ProtectionPolicyBase dLSequenceParser) throws DeviceUnsupportedException, InMemoryRepresentable, PersistenceException, StorageException, InternalException, KeyAccessException, PolicyReadException {
        super(context, str, keyItemId, dLSequenceParser);
        this.type = "Asynchronous";
    }

    public AbstractAsyncOTPGenerator() {
        this.type = "Asynchronous";
    }
}
