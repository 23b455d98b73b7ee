package com.normezo.sdk;

/**
 * Short log calls used by the report, rule and window classes; the output goes through
 * {@link Logger2}.
 */
final class Logger {

    private Logger() {
    }

    static boolean isEnabled() {
        return Logger2.isEnabled();
    }

    static void log(String message) {
        // Logger2.debug writes without any check, so the loggable test is made here.
        if (isEnabled()) {
            Logger2.debug(message);
        }
    }

    static void logError(Throwable t) {
        Logger2.logError(t);
    }

    static void logWarning(String message, Throwable t) {
        Logger2.logWarning(message, t);
    }
}
