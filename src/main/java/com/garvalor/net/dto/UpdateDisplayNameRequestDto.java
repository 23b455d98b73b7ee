/*
 * Holds a single new display name, fixed at construction because the field is final and has no
 * setter.
 */
package com.garvalor.net.dto;

public class UpdateDisplayNameRequestDto {
    private final String newDisplayName;

    public UpdateDisplayNameRequestDto(String newDisplayName) {
        this.newDisplayName = newDisplayName;
    }

    public String getNewDisplayName() {
        return newDisplayName;
    }
}
