/*
 * Carries a security question with its id and the customer number on top of the fields inherited
 * from ServiceResponseDto. Only the three-argument constructor marks it successful.
 */
package com.garvalor.net.dto;

public class SecurityQuestionDto extends ServiceResponseDto{

	public Long customerNumber;
	public Integer questionId;
	public String question;

	public SecurityQuestionDto() {
	}

	public SecurityQuestionDto(Long customerNumber, Integer questionId, String question) {
		this.customerNumber = customerNumber;
		this.questionId = questionId;
		this.question = question;
		this.setSuccessful(true);
	}

	/**
	 * Consults super.equals first, then dereferences customerNumber, question and questionId
	 * directly. An object left null by the no-argument constructor therefore throws
	 * NullPointerException when compared with another instance that passes the earlier checks.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		SecurityQuestionDto that = (SecurityQuestionDto) o;

		if (!customerNumber.equals(that.customerNumber)) return false;
		if (!question.equals(that.question)) return false;
		//noinspection RedundantIfStatement
		if (!questionId.equals(that.questionId)) return false;

		return true;
	}

	/**
	 * Dereferences all three fields directly as well, so it throws NullPointerException while any
	 * of them is null.
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + customerNumber.hashCode();
		result = 31 * result + questionId.hashCode();
		result = 31 * result + question.hashCode();
		return result;
	}
}
