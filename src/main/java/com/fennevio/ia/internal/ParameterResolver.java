/*
 * Declares a resolver with start, finish and clear calls, text getters for title, description,
 * label, summary and names, a readiness check, and parameter resolution from a ProtectionConfig.
 * Every method declares a checked protocol exception, so each call needs handling.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.InvalidParameterException;

public interface ParameterResolver {

	abstract String getTitle() throws ProtocolStatusException;

	abstract void start() throws ProtocolStatusException;

	abstract String getDescription() throws ProtocolStatusException;

	/**
	 * Resolution can also fail with InvalidParameterException, so callers must handle it alongside
	 * the protocol status error.
	 */
	abstract Parameter[] resolveParameters(ProtectionConfig config) 
			throws ProtocolStatusException, InvalidParameterException;

	abstract void finish() throws ProtocolStatusException;
	
	abstract void clear() throws ProtocolStatusException;

	/**
	 * isReady and getNames throw ProtocolStepException, while the other methods throw ProtocolStatusException.
	 */
	abstract boolean isReady() throws ProtocolStepException;
	
	abstract String getLabel() throws ProtocolStatusException;
	
	abstract String getSummary() throws ProtocolStatusException;
	
	abstract String[] getNames() throws ProtocolStepException;
	
	/**
	 * Takes two Parameter arrays and an EventListener, and declares only ProtocolStatusException.
	 */
	abstract void merge(Parameter[] params, Parameter[] pList, EventListener resolver) 
			throws ProtocolStatusException;

}
