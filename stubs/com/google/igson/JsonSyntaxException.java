/*
 * Stand-in for the Gson copy repackaged as com.google.igson inside the Placer SDK, which no
 * registry here serves: the exception for malformed JSON, thrown where Gson (com.google.gson,
 * served) throws its own.
 */
package com.google.igson;

/**
 * Gson's JsonSyntaxException extends JsonParseException; this one extends RuntimeException
 * directly.
 */
public class JsonSyntaxException extends RuntimeException {

    public JsonSyntaxException(String message) {
        super(message);
    }

    public JsonSyntaxException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
