package com.garvalor.net.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One MFA question of a provider, with the user's answer.
 */
public class MfaQuestion implements Serializable {
    private String question;
    /**
     * Stays null until the user fills it in through setAnswer.
     */
    private String answer;

    /**
     * Leaves question and answer null.
     */
    public MfaQuestion() {
    }

    public MfaQuestion(String question) {
        this.question = question;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Sample questions for trying out the MFA screen without a provider that asks any.
     */
    public static List<MfaQuestion> mockQuestions() {
        // Builds a new list and new questions on each call, so setting answers never affects later
        // calls.
        List<MfaQuestion> questions = new ArrayList<>();
        questions.add(new MfaQuestion("What was the name of your first pet?"));
        questions.add(new MfaQuestion("In what city were you born?"));
        return questions;
    }
}
