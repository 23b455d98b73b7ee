package com.garvalor.utils;

public final class StackTraceUtil {

    /**
     * Builds a stack string from a {@link Throwable}.
     *
     * @param aThrowable The {@link Throwable} to get stack string from.
     * @return The stack string value.
     */
    public static String buildStackTraceString(Throwable aThrowable) {

        // If there's no real throwable.
        if (aThrowable == null) {
            return "";
        }

        // One frame per line, with the platform line separator after every frame, including the
        // last. The message and causes are not included.
        StringBuilder result = new StringBuilder();
        String NEW_LINE = System.getProperty("line.separator");
        for (StackTraceElement element : aThrowable.getStackTrace()) {
            result.append(element);
            result.append(NEW_LINE);
        }
        return result.toString();
    }
}
