package com.garvalor.events;

/** Fired when clicked on PMID Help button. */
public class PMIDSignInHelpClickedEvent {
}
