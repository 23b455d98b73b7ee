package com.garvalor.fragments.pmid;

import com.garvalor.net.dto.SecurityQuestionDto;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

/**
 * What the PMID sign-in help flow has learnt so far, shared by its three steps: the personal info
 * of step one, the security question the server found for it and the answers of step two, and the
 * username those answers unlocked. Singleton, so each step's presenter sees what the one before it
 * stored.
 */
@Singleton
public class ForgotPasswordModel {

    /**
     * Each field stays null until its step stores it, and the getters return null before then.
     */
    private PersonalInfo personalInfo;
    private SecurityQuestionDto securityQuestion;
    private SecurityAnswers securityAnswers;
    private String username;

    @Inject
    public ForgotPasswordModel() {
    }

    /**
     * Every setter replaces the previous value. Nothing here clears the fields, so a later run of
     * the flow sees the values from the run before until it sets its own.
     */
    public void setPersonalInfo(String firstName, String lastName, DateTime dateOfBirthDate, String ssn) {
        this.personalInfo = new PersonalInfo(firstName, lastName, dateOfBirthDate, ssn);
    }

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public void setSecurityQuestion(SecurityQuestionDto securityQuestion) {
        this.securityQuestion = securityQuestion;
    }

    public SecurityQuestionDto getSecurityQuestion() {
        return securityQuestion;
    }

    public void setSecurityAnswers(String maidenName, String answer) {
        this.securityAnswers = new SecurityAnswers(maidenName, answer);
    }

    /**
     * Returns the pair stored by setSecurityAnswers.
     */
    public SecurityAnswers getSecurityAnswer() {
        return securityAnswers;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Who the user says they are; ssn holds the last four digits only.
     */
    public static class PersonalInfo {
        /**
         * Immutable holder. The fields are set once, in the constructor.
         */
        public final String firstName;
        public final String lastName;
        public final DateTime dateOfBirthDate;
        public final String ssn;

        public PersonalInfo(String firstName, String lastName, DateTime dateOfBirthDate, String ssn) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.dateOfBirthDate = dateOfBirthDate;
            this.ssn = ssn;
        }
    }

    /**
     * The mother's maiden name and the answer to the security question.
     */
    public static class SecurityAnswers {
        public final String maidenName;
        public final String answer;

        public SecurityAnswers(String maidenName, String answer) {
            this.maidenName = maidenName;
            this.answer = answer;
        }
    }
}
