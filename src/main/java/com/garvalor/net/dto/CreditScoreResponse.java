/*
 * Serializable credit score reply with public fields: an action, current and historic scores, and
 * a titled message.
 */
package com.garvalor.net.dto;

import java.io.Serializable;
import java.util.List;

public class CreditScoreResponse implements Serializable {
	public CreditScoreAction action;
	public CreditScore currentScore;
	public List<CreditScore> historicScores;
	public String message;
	public String messageTitle;
	public boolean successful;

	/**
	 * Builds a response whose only explicit setting is successful=false. The action, scores and
	 * messages all stay null.
	 */
	public static CreditScoreResponse unsuccessful() {
		CreditScoreResponse response = new CreditScoreResponse();
		response.successful = false;
		return response;
	}
}
