/*
 * Answers submitted for a challenge: a list of AuthenticationAnswerDto selections together with
 * the applicantChallengeId taken from the AuthenticationChallenge being answered.
 */
package com.garvalor.net.dto;

import java.util.List;

public class AuthenticationRequest {
	List<AuthenticationAnswerDto> answers;

	private String applicantChallengeId;

	public AuthenticationRequest(List<AuthenticationAnswerDto> answers, String applicantChallengeId) {
		this.answers = answers;
		this.applicantChallengeId = applicantChallengeId;
	}

	public List<AuthenticationAnswerDto> getAnswers() {
		return answers;
	}

	public String getApplicantChallengeId() {
		return applicantChallengeId;
	}
}
