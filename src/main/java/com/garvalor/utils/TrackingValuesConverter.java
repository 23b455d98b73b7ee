/*
 * Converts a user-state enum value into the fixed string sent as a tracking value. It holds no
 * state and is created through injection.
 */
package com.garvalor.utils;

import com.garvalor.net.dto.ExperianUserState;

import javax.inject.Inject;

public class TrackingValuesConverter {
    @Inject
    public TrackingValuesConverter() {
    }

    public String pmidStateToTrackingValue(ExperianUserState experianUserState) {
        String result = "";
        // A null argument makes this switch throw NullPointerException, as any switch on an enum
        // does.
        switch (experianUserState) {

            case ACTIVE:
                result = "BGExperianUserStateActive";
                break;
            case EXPIRING:
                result = "BGExperianUserStateExpiring";
                break;
            case EXPIRED:
                result = "BGExperianUserStateExpired";
                break;
            case RHINOBOOT:
                result = "BGExperianUserStateRhinoBoot";
                break;
            // The output spells Canceled with one l, while the constant has two; consumers must
            // match this exact text.
            case CANCELLED:
                result = "BGExperianUserStateCanceled";
                break;
            case NOT_CONNECTED:
                result = "BGExperianUserStateNotConnected";
                break;
            case INVALID_STATE:
                result = "BGExperianUserStateInvalid";
                break;
            // Reached only for constants not listed above, which all map to Unknown.
            default:
                result = "Unknown";
                break;
        }
        return result;
    }
}
