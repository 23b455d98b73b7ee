/*
 * Stand-in for the Gson copy repackaged as com.google.igson inside the Placer SDK, which no
 * registry here serves: converts objects to and from JSON by handing on to the served
 * com.google.gson.Gson, writing igson JsonObject trees as themselves and reporting malformed JSON
 * as com.google.igson.JsonSyntaxException.
 */
package com.google.igson;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class Gson {
    private final com.google.gson.Gson gson;

    public Gson() {
        gson = new GsonBuilder().registerTypeAdapter(JsonObject.class, new TypeAdapter<JsonObject>() {
            @Override
            public void write(JsonWriter out, JsonObject value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    TypeAdapters.JSON_ELEMENT.write(out, value.tree);
                }
            }

            @Override
            public JsonObject read(JsonReader in) throws IOException {
                JsonElement element = TypeAdapters.JSON_ELEMENT.read(in);
                if (element == null || element.isJsonNull()) {
                    return null;
                }
                if (!element.isJsonObject()) {
                    throw new com.google.gson.JsonSyntaxException("Expected a JSON object but was " + element);
                }
                return new JsonObject(element.getAsJsonObject());
            }
        }).create();
    }

    public String toJson(Object src, Type typeOfSrc) {
        return gson.toJson(src, typeOfSrc);
    }

    public <T> T fromJson(String json, Class<T> classOfT) throws JsonSyntaxException {
        try {
            return gson.fromJson(json, classOfT);
        } catch (JsonParseException e) {
            throw new JsonSyntaxException(e);
        }
    }
}
