/*
 * Carries one answer to a numbered security question, plus a maiden name and customer number, in
 * public fields set by the constructor.
 */
package com.garvalor.net.dto;

public class SecurityAnswerRequest {

	public Integer questionId;
	public String answer;
	public String maidenName;
	public Long customerNumber;

	public SecurityAnswerRequest(Integer questionId, String answer, String maidenName, Long customerNumber) {
		this.questionId = questionId;
		this.answer = answer;
		this.maidenName = maidenName;
		this.customerNumber = customerNumber;
	}
}
