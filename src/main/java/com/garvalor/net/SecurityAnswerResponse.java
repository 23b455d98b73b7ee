/*
 * The response returned by verifySecurityAnswers; constructing one stores the username and marks
 * it successful.
 */
package com.garvalor.net;

import com.garvalor.net.dto.ServiceResponseDto;

public class SecurityAnswerResponse  extends ServiceResponseDto {

    public String username;

    public SecurityAnswerResponse(String username) {
        this.username = username;
        setSuccessful(true);
    }
}
