package com.garvalor.events;

/** Fired when a PMID account is successfully connected.
 *
 */
public class PMIDAccountConnectedEvent {
}
