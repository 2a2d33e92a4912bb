package com.jalderen.myback.billing;

/** Outcome of a billing call: a response code (0 is ok) and a message. */
public class BillingResult {
	final int response;
	final String message;

	BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}
}
