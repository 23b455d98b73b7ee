/*
 * Mutable snapshot of a transaction's review state: its status, free text, user flag, unrecognized
 * and system reasons with their dates, resolution state, label and a help-cancel flag. fromTxn
 * fills the full constructor from a Transaction's getters, and setters allow any field to change
 * afterwards. equals and hashCode both cover all twelve fields, so two items match only when every
 * field matches.
 */
package com.garvalor.net.dto;

import com.garvalor.db.model.Transaction;

import java.util.Date;

public class ActionBoxItem {

	/**
	 * Starts as UNCHECKED only for the no-arg constructor. The full constructor overwrites it with
	 * whatever is passed in, including null.
	 */
	@Deprecated
	private TransactionStatus	transactionStatus		= TransactionStatus.UNCHECKED;

	private String				freeText;
	private String				userFlagReason;
	private UnrecognizedReason	unrecognizedReason;
	private String				systemReason;

	private Date				systemReasonDate;
	private Date				userFlagReasonDate;
	private Date				unrecognizedReasonDate;
	/**
	 * The constructor parameters isSolved and solvedDate, and the setters' parameters, map onto
	 * isResolved and resolvedDate.
	 */
	private boolean				isResolved;
	private Date				resolvedDate;
	private String				label;
	private boolean				needsHelpCancel;

	/**
	 * Leaves every field null or false except transactionStatus, which keeps its UNCHECKED
	 * default.
	 */
	public ActionBoxItem() {

	}

	/**
	 * Takes twelve positional arguments, several of them of the same type (String, Date), so
	 * swapping two of them still compiles. fromTxn must pass them in exactly this order.
	 */
	public ActionBoxItem( TransactionStatus transactionStatus, String freeText, String userFlagReason,
		UnrecognizedReason unrecognizedReason, String systemReason, Date systemReasonDate, Date userFlagReasonDate,
		Date unrecognizedReasonDate, boolean isSolved, Date solvedDate, String label, boolean needsHelpCancel ) {
		this.transactionStatus = transactionStatus;
		this.freeText = freeText;
		this.userFlagReason = userFlagReason;
		this.unrecognizedReason = unrecognizedReason;
		this.systemReason = systemReason;
		this.systemReasonDate = systemReasonDate;
		this.userFlagReasonDate = userFlagReasonDate;
		this.unrecognizedReasonDate = unrecognizedReasonDate;
		this.isResolved = isSolved;
		this.resolvedDate = solvedDate;
		this.label = label;
		this.needsHelpCancel = needsHelpCancel;
	}

	public TransactionStatus getTransactionStatus() {
		return transactionStatus;
	}

	public void setTransactionStatus( TransactionStatus transactionStatus ) {
		this.transactionStatus = transactionStatus;
	}

	public String getFreeText() {
		return freeText;
	}

	public void setFreeText( String freeText ) {
		this.freeText = freeText;
	}

	public String getUserFlagReason() {
		return userFlagReason;
	}

	public void setUserFlagReason( String userFlagReason ) {
		this.userFlagReason = userFlagReason;
	}

	public UnrecognizedReason getUnrecognizedReason() {
		return unrecognizedReason;
	}

	public void setUnrecognizedReason( UnrecognizedReason unrecognizedReason ) {
		this.unrecognizedReason = unrecognizedReason;
	}

	public String getSystemReason() {
		return systemReason;
	}

	public void setSystemReason( String systemReason ) {
		this.systemReason = systemReason;
	}

	public Date getSystemReasonDate() {
		return systemReasonDate;
	}

	public void setSystemReasonDate( Date systemReasonDate ) {
		this.systemReasonDate = systemReasonDate;
	}

	public Date getUserFlagReasonDate() {
		return userFlagReasonDate;
	}

	public void setUserFlagReasonDate( Date userFlagReasonDate ) {
		this.userFlagReasonDate = userFlagReasonDate;
	}

	public Date getUnrecognizedReasonDate() {
		return unrecognizedReasonDate;
	}

	public void setUnrecognizedReasonDate( Date unrecognizedReasonDate ) {
		this.unrecognizedReasonDate = unrecognizedReasonDate;
	}

	public boolean isResolved() {
		return isResolved;
	}

	/**
	 * Changes only the flag; resolvedDate is set separately through setResolvedDate.
	 */
	public void setResolved( boolean isSolved ) {
		this.isResolved = isSolved;
	}

	public Date getResolvedDate() {
		return resolvedDate;
	}

	public void setResolvedDate( Date solvedDate ) {
		this.resolvedDate = solvedDate;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel( String label ) {
		this.label = label;
	}

	public boolean isNeedsHelpCancel() {
		return needsHelpCancel;
	}

	public void setNeedsHelpCancel( boolean needsHelpCancel ) {
		this.needsHelpCancel = needsHelpCancel;
	}

	@Override
	public String toString() {
		return "ActionBoxItem [transactionStatus=" + transactionStatus + ", freeText=" + freeText
			+ ", userFlagReason=" + userFlagReason + ", unrecognizedReason=" + unrecognizedReason
			+ ", systemReason=" + systemReason + ", systemReasonDate=" + systemReasonDate + ", userFlagReasonDate="
			+ userFlagReasonDate + ", unrecognizedReasonDate=" + unrecognizedReasonDate + ", isResolved=" + isResolved
			+ ", resolvedDate=" + resolvedDate + ", label=" + label + ", needsHelpCancel=" + needsHelpCancel + "]";
	}

	/**
	 * Hashes the same twelve fields that equals compares, so equal items hash alike. Every field
	 * is mutable, so changing one after the item is stored in a HashSet or used as a map key
	 * changes its hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ( ( freeText == null ) ? 0 : freeText.hashCode() );
		// 1231 and 1237 are the values Boolean.hashCode returns for true and false.
		result = prime * result + ( isResolved ? 1231 : 1237 );
		result = prime * result + ( ( label == null ) ? 0 : label.hashCode() );
		result = prime * result + ( needsHelpCancel ? 1231 : 1237 );
		result = prime * result + ( ( resolvedDate == null ) ? 0 : resolvedDate.hashCode() );
		result = prime * result + ( ( systemReason == null ) ? 0 : systemReason.hashCode() );
		result = prime * result + ( ( systemReasonDate == null ) ? 0 : systemReasonDate.hashCode() );
		result = prime * result + ( ( transactionStatus == null ) ? 0 : transactionStatus.hashCode() );
		result = prime * result + ( ( unrecognizedReason == null ) ? 0 : unrecognizedReason.hashCode() );
		result = prime * result + ( ( unrecognizedReasonDate == null ) ? 0 : unrecognizedReasonDate.hashCode() );
		result = prime * result + ( ( userFlagReason == null ) ? 0 : userFlagReason.hashCode() );
		result = prime * result + ( ( userFlagReasonDate == null ) ? 0 : userFlagReasonDate.hashCode() );
		return result;
	}

	@Override
	public boolean equals( Object obj ) {
		if ( this == obj ) {
			return true;
		}
		if ( obj == null ) {
			return false;
		}
		// The exact class check means a subclass instance never equals a plain ActionBoxItem, even
		// when all fields match.
		if ( getClass() != obj.getClass() ) {
			return false;
		}
		ActionBoxItem other = (ActionBoxItem) obj;
		if ( freeText == null ) {
			if ( other.freeText != null ) {
				return false;
			}
		} else if ( !freeText.equals( other.freeText ) ) {
			return false;
		}
		if ( isResolved != other.isResolved ) {
			return false;
		}
		if ( label == null ) {
			if ( other.label != null ) {
				return false;
			}
		} else if ( !label.equals( other.label ) ) {
			return false;
		}
		if ( needsHelpCancel != other.needsHelpCancel ) {
			return false;
		}
		if ( resolvedDate == null ) {
			if ( other.resolvedDate != null ) {
				return false;
			}
		} else if ( !resolvedDate.equals( other.resolvedDate ) ) {
			return false;
		}
		if ( systemReason == null ) {
			if ( other.systemReason != null ) {
				return false;
			}
		} else if ( !systemReason.equals( other.systemReason ) ) {
			return false;
		}
		if ( systemReasonDate == null ) {
			if ( other.systemReasonDate != null ) {
				return false;
			}
		} else if ( !systemReasonDate.equals( other.systemReasonDate ) ) {
			return false;
		}
		// transactionStatus and unrecognizedReason are compared by reference with !=, not with
		// equals.
		if ( transactionStatus != other.transactionStatus ) {
			return false;
		}
		if ( unrecognizedReason != other.unrecognizedReason ) {
			return false;
		}
		if ( unrecognizedReasonDate == null ) {
			if ( other.unrecognizedReasonDate != null ) {
				return false;
			}
		} else if ( !unrecognizedReasonDate.equals( other.unrecognizedReasonDate ) ) {
			return false;
		}
		if ( userFlagReason == null ) {
			if ( other.userFlagReason != null ) {
				return false;
			}
		} else if ( !userFlagReason.equals( other.userFlagReason ) ) {
			return false;
		}
		if ( userFlagReasonDate == null ) {
			if ( other.userFlagReasonDate != null ) {
				return false;
			}
		} else if ( !userFlagReasonDate.equals( other.userFlagReasonDate ) ) {
			return false;
		}
		return true;
	}

	/**
	 * Copies each review field from the Transaction's getters in constructor order. A null txn
	 * throws NullPointerException.
	 */
	public static ActionBoxItem fromTxn( Transaction txn ) {
		return new ActionBoxItem( txn.getStatus(), txn.getFreeText(), txn.getUserFlagReason(),
			txn.getUnrecognizedReason(), txn.getSystemReason(), txn.getSystemReasonDate(),
			txn.getUserFlagReasonDate(), txn.getUnrecognizedReasonDate(), txn.isResolved(), txn.getResolvedDate(),
			txn.getLabel(), txn.isNeedsHelpCancel() );
	}
}
