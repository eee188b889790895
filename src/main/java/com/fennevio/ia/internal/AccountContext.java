/*
 * Mutable holder for an account's domain, account name, owner and scope strings, each null until
 * its setter runs. Getters return whatever reference was last set, and getOwnerName and
 * setOwnerName read and write the owner field.
 */
package com.fennevio.ia.internal;

public final class AccountContext {
	
	private String domain = null;
	
	private String accountName = null;

	private String owner = null;
	
	private String scope = null;
	
	public final String getAccountName() {
		return accountName;
	}
	
	public final String getOwnerName() {
		return owner;
	}
	
	public final String getScope() {
		return scope;
	}
	
	public final void setOwnerName(final String owner) {
		this.owner = owner;
	}
	
	public final void setScope(String scope) {
		this.scope = scope;
	}
	
	public final void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	
	public final String getDomain() {
		return domain;
	}
	
	public final void setDomain(String domain) {
		this.domain = domain;
	}
}
