/*
 * Event exposing a SecurityQuestionDto through a public field, with identity equality.
 */
package com.garvalor.events;

import com.garvalor.net.dto.SecurityQuestionDto;

public class SecurityQuestionReceivedEvent {
    public SecurityQuestionDto dto;

    public SecurityQuestionReceivedEvent(SecurityQuestionDto dto) {
        this.dto = dto;
    }
}
