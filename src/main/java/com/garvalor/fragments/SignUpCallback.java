package com.garvalor.fragments;

import com.garvalor.net.dto.SignupResponseDto;

/**
 * Receives the outcome of a sign-up request: the server's return code and, on success, the new
 * user's guid (null when the request failed).
 */
public interface SignUpCallback {
    /**
     * Use userGuid only when responseCode reports that the sign-up succeeded.
     */
    void apply(SignupResponseDto.ReturnCode responseCode, String userGuid);
}
