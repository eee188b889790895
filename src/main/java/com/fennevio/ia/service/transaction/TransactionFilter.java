/*
 * Holds criteria for selecting transactions: a from and to date range, an id and a status. They
 * are set and read through plain accessors with no validation or defaults.
 */
package com.fennevio.ia.service.transaction;

import java.util.Date;

public class TransactionFilter {

	private Date from;

	/**
	 * Being a primitive, an id that was never set reads as 0 rather than null.
	 */
	private int id;

	private String status;

	private Date to;

	public Date getFrom() {
		return this.from;
	}

	public int getId() {
		return this.id;
	}

	public String getStatus() {
		return this.status;
	}

	public Date getTo() {
		return this.to;
	}

	public void setFrom(Date from) {
		this.from = from;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTo(Date to) {
		this.to = to;
	}

}
