package com.talsanix.client.entities;

/**
 * State of the SDK as stored by Placer; the ordinal is what is stored.
 */
public enum SDK_STATE {
	ACTIVE,
	PAUSED,
	DEACTIVATED
}
