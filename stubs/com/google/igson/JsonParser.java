/*
 * Stand-in for the Gson copy repackaged as com.google.igson inside the Placer SDK, which no
 * registry here serves: parses JSON text into a tree with the served com.google.gson.JsonParser.
 * The SDK only parses JSON objects, so anything else is a syntax error here.
 */
package com.google.igson;

public final class JsonParser {

    /**
     * Gson's JsonParser.parse returns any JsonElement; this one returns only objects.
     */
    public JsonObject parse(String json) throws JsonSyntaxException {
        com.google.gson.JsonElement element;
        try {
            element = new com.google.gson.JsonParser().parse(json);
        } catch (com.google.gson.JsonParseException e) {
            throw new JsonSyntaxException(e);
        }
        if (!element.isJsonObject()) {
            throw new JsonSyntaxException("Not a JSON object: " + json);
        }
        return new JsonObject(element.getAsJsonObject());
    }
}
