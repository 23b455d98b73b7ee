/*
 * Names the sections a transaction can be placed in, each tied to a fixed Long number that
 * fromOrdinal maps back to a constant.
 */
package com.garvalor.net.dto;

public enum TransactionSection {

    IMPORTANT(1L),
    FOLLOWUP(2L),
    UNREAD_NEW(3L),
    READ(4L),
    PENDING(5L),
    UNREAD_FAMILIAR(6L);

    private final Long sectionNumber;

    TransactionSection(Long sectionNumber) {
        this.sectionNumber = sectionNumber;
    }

    public Long getSectionNumber() {
        return sectionNumber;
    }

    /**
     * Matches on sectionNumber, not Java's ordinal(): fromOrdinal(1L) returns IMPORTANT, whose
     * ordinal() is 0. An unknown or null number returns null.
     */
    public static TransactionSection fromOrdinal(Long ordinal) {
        for (TransactionSection section : TransactionSection.values()) {
            if (section.getSectionNumber().equals(ordinal)) {
                return section;
            }
        }
        return null;
    }

}
