/*
 * Serializable snapshot of a credit score: the numeric score, its date and a list of factor
 * strings, all in public fields. It provides value equality, hashing and a readable toString.
 */
package com.garvalor.net.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class CreditScore implements Serializable {
	public Integer score;
	public Date date;
	public List<String> factors;

	public CreditScore(Integer score, Date date, List<String> factors) {
		this.score = score;
		this.date = date;
		this.factors = factors;
	}

	/**
	 * Null-safe comparison of all three fields. Factors compare as lists, element by element and
	 * in order, so the same factors in another order are not equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		CreditScore that = (CreditScore) o;
		if (score != null ? !score.equals(that.score) : that.score != null) return false;
		if (date != null ? !date.equals(that.date) : that.date != null) return false;
		return !(factors != null ? !factors.equals(that.factors) : that.factors != null);

	}

	/**
	 * Combines score, date and factors with factor 31, a null counting as 0, so equal snapshots
	 * hash alike.
	 */
	@Override
	public int hashCode() {
		int result = score != null ? score.hashCode() : 0;
		result = 31 * result + (date != null ? date.hashCode() : 0);
		result = 31 * result + (factors != null ? factors.hashCode() : 0);
		return result;
	}

	/**
	 * Appends the fields with their own toString forms. An empty snapshot prints as
	 * CreditScore{score=null, date=null, factors=null}.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("CreditScore{");
		sb.append("score=").append(score);
		sb.append(", date=").append(date);
		sb.append(", factors=").append(factors);
		sb.append('}');
		return sb.toString();
	}
}
