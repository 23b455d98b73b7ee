/*
 * Opens an authentication challenge. It carries a Result outcome, the questions to answer,
 * membership information, and the applicant challenge id that AuthenticationRequest sends back
 * with the answers.
 */
package com.garvalor.net.dto;

import java.util.List;

public class AuthenticationChallenge {
	Result result;
	List<AuthenticationQuestion> authQuestions;
	String applicantChallengeId;
	IDPMembershipInfo membership;

	public AuthenticationChallenge(Result result, List<AuthenticationQuestion> authQuestions,
			String applicantChallengeId,
			IDPMembershipInfo membership) {
		this.result = result;
		this.authQuestions = authQuestions;
		this.applicantChallengeId = applicantChallengeId;
		this.membership = membership;
	}

	/**
	 * Builds the failure case: the result is UNEXPECTED_ERROR and the questions, challenge id and
	 * membership are all null. Callers must check getResult before using the other getters.
	 */
	public static AuthenticationChallenge unexpectedError() {
		return new AuthenticationChallenge(Result.UNEXPECTED_ERROR, null, null, null);
	}

	public Result getResult() {
		return result;
	}

	public IDPMembershipInfo getMembership() {
		return membership;
	}

	public List<AuthenticationQuestion> getAuthQuestions() {
		return authQuestions;
	}

	public String getApplicantChallengeId() {
		return applicantChallengeId;
	}

	public enum Result {
		QUESTIONS_AVAILABLE, ACCOUNT_LOCKED, ACCOUNT_UNLOCKED, TU_ACCOUNT_LOCKED, UNEXPECTED_ERROR
	}
}
