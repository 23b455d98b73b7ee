/*
 * Retrofit converter that parses response bodies with a Gson set to one fixed date pattern and
 * sends request bodies as JSON. A String passed as a request body is sent as-is instead of being
 * JSON-encoded.
 */
package com.garvalor.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;

public class CustomGsonConverter implements Converter {
    public static final String RESTY_EXPECTS_THIS_FORMAT_FOR_DATES = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    private GsonConverter gsonConverter;

    public CustomGsonConverter() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Dates are written and parsed with the pattern above: milliseconds and a numeric zone
        // offset such as +0000.
        gsonBuilder.setDateFormat(CustomGsonConverter.RESTY_EXPECTS_THIS_FORMAT_FOR_DATES);
        Gson gson = gsonBuilder.create();
        gsonConverter = new GsonConverter(gson);
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        return gsonConverter.fromBody(body, type);
    }

    @Override
    public TypedOutput toBody(Object object) {
        // Sends strings unchanged: the string abc goes out as abc, whereas Gson would send it
        // quoted as "abc".
        if(object instanceof String) {
            return new TypedString((String) object);
        }
        return gsonConverter.toBody(object);
    }
}
