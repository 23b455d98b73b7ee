package com.garvalor.net.dto;

/**
 * Reasons the user can give when reporting a charge; the pretty name is what the user sees and what is stored.
 */
public enum FlagReason implements PrettyNamedEnum<FlagReason>, FlagType {
    UNAUTHORIZED("I didn't make this charge"),
    WRONG_AMOUNT("The amount is wrong"),
    DUPLICATE("I was charged twice"),
    NOT_RECEIVED("I didn't receive what I paid for"),
    CANCELLED("I cancelled this"),
    OTHER("Other");

    /**
     * Pretty names are what is stored, so changing a text leaves already saved values unmatched.
     */
    private final String prettyName;

    FlagReason(String prettyName) {
        this.prettyName = prettyName;
    }

    @Override
    public String getPrettyName() {
        return prettyName;
    }

    /**
     * The reason whose pretty name this is, or null when none has it.
     */
    public static FlagReason getByPretty(String prettyName) {
        // Exact, case-sensitive match; a null argument matches nothing and returns null.
        for (FlagReason reason : values()) {
            if (reason.prettyName.equals(prettyName)) {
                return reason;
            }
        }
        return null;
    }
}
