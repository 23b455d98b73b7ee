/*
 * Names three account kinds as plain constants with no behavior.
 */
package com.garvalor.services;

public enum AccountType {
   ALL_ACCOUNTS, REGULAR, ADD_CARD
}
