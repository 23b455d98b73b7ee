/*
 * One authentication question: its text, number and id, plus the AuthenticationAnswerOption
 * choices offered for it, all set in the constructor.
 */
package com.garvalor.net.dto;

import java.util.List;

public class AuthenticationQuestion {
	String question;
	String number;
	String id;
	List<AuthenticationAnswerOption> answerOptions;

	public AuthenticationQuestion(String question, String number, String id, List<AuthenticationAnswerOption> answerOptions) {
		this.question = question;
		this.number = number;
		this.id = id;
		this.answerOptions = answerOptions;
	}

	public String getQuestion() {
		return question;
	}

	public String getNumber() {
		return number;
	}

	public String getId() {
		return id;
	}

	/**
	 * Returns the list reference that was passed in, so changes made through it are visible to
	 * this question.
	 */
	public List<AuthenticationAnswerOption> getAnswerOptions() {
		return answerOptions;
	}
}
