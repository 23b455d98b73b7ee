/*
 * Outcome of submitting authentication answers: a Result, a list of further questions, and
 * membership information, all fixed at construction.
 */
package com.garvalor.net.dto;

import java.util.List;

public class AuthenticationResponse {
	Result result;
	List<AuthenticationQuestion> authQuestions;
	IDPMembershipInfo membershipInfo;

	public AuthenticationResponse(Result result, List<AuthenticationQuestion> authQuestions, IDPMembershipInfo membershipInfo) {
		this.result = result;
		this.authQuestions = authQuestions;
		this.membershipInfo = membershipInfo;
	}

	public Result getResult() {
		return result;
	}

	public List<AuthenticationQuestion> getAuthQuestions() {
		return authQuestions;
	}

	public IDPMembershipInfo getMembershipInfo() {
		return membershipInfo;
	}

	/**
	 * Builds the failure case with result UNEXPECTED_ERROR and both the question list and the
	 * membership null. Check getResult before reading them.
	 */
	public static AuthenticationResponse unexpectedError() {
		return new AuthenticationResponse(Result.UNEXPECTED_ERROR, null, null);
	}

	public enum Result {
		SUCCESS, FAILED_TRY_AGAIN, MORE_REQUIRED, TIMEOUT, ACCOUNT_LOCKED, UNEXPECTED_ERROR
	}

}
