/*
 * Declares conversions among strings, DataItem, DataItem.DataItemId, ItemId, StoredParameter
 * arrays and ProtectionPolicyBase.Entry values. It also declares write, store, validate and match
 * operations, plus an enable switch and a reset. Every method except setEnabled, reset and
 * getDefaultString declares InternalException, so nearly every call needs a checked handler.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.InternalException;

public interface PolicyCodec {	
	
	void setEnabled(boolean isEnabled);
	
	void reset();
	
	abstract DataItem write(String value, byte[] params, StoredParameter[] items, ProtectionPolicyBase.Entry entry)
			throws InternalException;
	
	/**
	 * validate, store, toStrings, resolve, toSets, toVisible and toDataItemIds can also throw
	 * ItemAccessException, and callers must handle it besides InternalException.
	 */
	abstract void validate(String value) throws InternalException, ItemAccessException;
	
	abstract void store(DataItem.DataItemId builder, byte[] params, StoredParameter[] items) 
			throws ItemAccessException, InternalException;
	
	abstract ItemId[] build(String value, String[] params, char[][] array) 
			throws InternalException;

	ProtectionPolicyBase.Entry decode(ProtectionPolicyBase.Entry seq, byte[] params, StoredParameter[] items, byte[] result, StoredParameter[] parameters) 
			throws InternalException;
	
	public abstract ItemId[] convertPair(String first, String second) 
			throws InternalException;
	
	public abstract DataItem.DataItemId[] lookup(ProtectionPolicyBase.Entry seq) 
			throws InternalException;

    public abstract String[] toStrings(DataItem.DataItemId[] results) 
    		throws ItemAccessException, InternalException;

	/**
	 * matches, buildStrings and readTime are the only methods that declare VerificationException.
	 */
	abstract boolean matches(ProtectionPolicyBase.Entry seq, StoredParameter[] inputs, StoredParameter[] inputs1) 
			throws VerificationException, InternalException;
	
	abstract public ItemId[] buildStrings(String first, String second) 
			throws VerificationException, InternalException;

	/**
	 * Apart from setEnabled and reset, this is the only method with no checked exception.
	 */
	abstract public DERT61String getDefaultString();

	abstract public DataItem.DataItemId[] resolve(DataItem[] results) 
			throws ItemAccessException, InternalException;

	abstract public DERGeneralizedTime readTime(ProtectionPolicyBase.Entry seq) 
			throws VerificationException, InternalException;

    abstract public StoredParameter[] toSets(ItemId results) throws InternalException, ItemAccessException;

	abstract public DataItem[] fromStrings(String[] names, boolean[] flags) 
			throws InternalException;

	DataItem toVisible(DataItem.DataItemId results, boolean flag) 
			throws ItemAccessException, InternalException;

	/**
	 * fromVisible is the only method that declares LookupException.
	 */
	abstract public DataItem.DataItemId[] fromVisible(DataItem[] results) 
			throws InternalException, LookupException;

	abstract public DataItem.DataItemId[] toDataItemIds(String[] names) 
			throws ItemAccessException, InternalException;

}
