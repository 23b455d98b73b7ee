/*
 * One selectable answer to an authentication question: its display text, its number and its choice
 * id, set once and exposed read-only.
 */
package com.garvalor.net.dto;

public class AuthenticationAnswerOption {
	String answer;
	String number;
	String choiceId;

	public AuthenticationAnswerOption(String answer, String number, String choiceId) {
		this.answer = answer;
		this.number = number;
		this.choiceId = choiceId;
	}

	public String getAnswer() {
		return answer;
	}

	public String getNumber() {
		return number;
	}

	public String getChoiceId() {
		return choiceId;
	}
}
