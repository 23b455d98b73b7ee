package com.garvalor.net.dto;

/**
 * Kind of credit-bureau user; TARGET users are offered the membership renewal.
 */
public enum ExperianUserType {
    /**
     * TARGET is the only kind; other users are not offered the renewal.
     */
    TARGET
}
