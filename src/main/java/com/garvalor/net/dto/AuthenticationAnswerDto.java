/*
 * Pairs a question with a chosen answer, each identified both by number and by id. Equality and
 * hashing cover all four strings, so answers can be compared or kept in hash-based collections.
 */
package com.garvalor.net.dto;

public class AuthenticationAnswerDto {
	String questionNumber;
	String answerNumber;
	String questionId;
	String answerChoiceId;

	public AuthenticationAnswerDto(String questionNumber, String answerNumber, String questionId, String answerChoiceId) {
		this.questionNumber = questionNumber;
		this.answerNumber = answerNumber;
		this.questionId = questionId;
		this.answerChoiceId = answerChoiceId;
	}

	/**
	 * Equal only when all four fields match, a null field matching only null. The getClass check
	 * means a subclass instance never equals a plain instance.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		AuthenticationAnswerDto that = (AuthenticationAnswerDto) o;
		if (questionNumber != null ? !questionNumber.equals(that.questionNumber) : that.questionNumber != null)
			return false;
		if (answerNumber != null ? !answerNumber.equals(that.answerNumber) : that.answerNumber != null) return false;
		if (questionId != null ? !questionId.equals(that.questionId) : that.questionId != null) return false;
		return !(answerChoiceId != null ? !answerChoiceId.equals(that.answerChoiceId) : that.answerChoiceId != null);
	}

	/**
	 * Mixes the four fields in declaration order with factor 31, a null counting as 0, so objects
	 * that are equal always hash alike.
	 */
	@Override
	public int hashCode() {
		int result = questionNumber != null ? questionNumber.hashCode() : 0;
		result = 31 * result + (answerNumber != null ? answerNumber.hashCode() : 0);
		result = 31 * result + (questionId != null ? questionId.hashCode() : 0);
		result = 31 * result + (answerChoiceId != null ? answerChoiceId.hashCode() : 0);
		return result;
	}
}
