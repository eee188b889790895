/*
 * Final subclass of EncodedParameterBase whose constructors only forward to the base constructors.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Parameter;

public final class EncodedParameter extends EncodedParameterBase{

	public EncodedParameter(Parameter pam, String encoding) {
		super(pam,encoding);
	}

	public EncodedParameter() {
	}

}
