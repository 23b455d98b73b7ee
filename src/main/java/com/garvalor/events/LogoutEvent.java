/*
 * Stateless marker event with no fields; its class alone signals a logout.
 */
package com.garvalor.events;

public class LogoutEvent {
}
