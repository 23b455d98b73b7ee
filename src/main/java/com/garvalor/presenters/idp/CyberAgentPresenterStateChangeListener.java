/*
 * Lets a listener learn whether the presenter's item list is empty, populated or full.
 */
package com.garvalor.presenters.idp;

public interface CyberAgentPresenterStateChangeListener {

	public enum DataState {
		DATA_STATE_EMPTY,
		DATA_STATE_DATA,
		DATA_STATE_FULL
	}

	public void onDataStateChanged(DataState newState);
}
