package com.garvalor.net.dto;

import java.util.Date;

/**
 * Sets the bill due date of an account; a null date clears it.
 */
public class UpdateAccountDueDateRequestDto {
    private Date dueDate;

    /**
     * Pass null to clear the due date rather than set one.
     */
    public UpdateAccountDueDateRequestDto(Date dueDate) {
        this.dueDate = dueDate;
    }
}
