package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.InvalidParameterException;

/**
 * Resolves and merges parameters for a protection config, with a lifecycle of start, finish and
 * clear.
 */
public interface ParameterResolver {

	abstract String getTitle() throws ASN1PrintableString;

	abstract void start() throws ASN1PrintableString;

	abstract String getDescription() throws ASN1PrintableString;

	/**
	 * Returns the parameters for the config; invalid input is reported through
	 * InvalidParameterException.
	 */
	abstract Parameter[] resolveParameters(ProtectionConfig config) 
			throws ASN1PrintableString, InvalidParameterException;

	abstract void finish() throws ASN1PrintableString;
	
	abstract void clear() throws ASN1PrintableString;

	/**
	 * isReady and getNames throw ProtocolStepException, while the other methods throw ASN1PrintableString.
	 */
	abstract boolean isReady() throws ProtocolStepException;
	
	abstract String getLabel() throws ASN1PrintableString;
	
	abstract String getSummary() throws ASN1PrintableString;
	
	abstract String[] getNames() throws ProtocolStepException;
	
	/**
	 * Merges the two parameter arrays, with the listener passed as the resolver.
	 */
	abstract void merge(Parameter[] params, Parameter[] pList, EventListener resolver) 
			throws ASN1PrintableString;

}
