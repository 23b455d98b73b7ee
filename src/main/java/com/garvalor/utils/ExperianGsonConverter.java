package com.garvalor.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import java.lang.reflect.Type;
import java.util.Date;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Retrofit converter for the credit bureau's API. Its dates come as ISO-8601 text (with or
 * without time, fraction and zone, e.g. "2015-03-05T10:20:30.000-0500" or "2015-03-05") or as
 * epoch milliseconds, so they are read with a lenient ISO parser rather than one fixed pattern;
 * everything else is plain Gson.
 */
public class ExperianGsonConverter implements Converter {
    /**
     * Date, time, fraction and offset are each optional. Joda formatters are immutable, so one
     * static parser serves every thread.
     */
    private static final DateTimeFormatter ISO_PARSER = ISODateTimeFormat.dateTimeParser();

    private final GsonConverter gsonConverter;

    public ExperianGsonConverter() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                    @Override
                    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                        // A JSON null never reaches here and becomes a null Date. An object or
                        // array makes getAsJsonPrimitive throw.
                        JsonPrimitive primitive = json.getAsJsonPrimitive();
                        if (primitive.isNumber()) {
                            // Numbers are taken as milliseconds since the epoch.
                            return new Date(primitive.getAsLong());
                        }
                        try {
                            // Text without an offset is read in the default time zone.
                            return ISO_PARSER.parseDateTime(primitive.getAsString()).toDate();
                        } catch (IllegalArgumentException e) {
                            // Rethrown as JsonParseException, so Retrofit's GsonConverter reports
                            // it as a ConversionException.
                            throw new JsonParseException("Bad date: " + primitive.getAsString(), e);
                        }
                    }
                })
                .create();
        // Only reading is customised; dates written with toBody use Gson's default Date format.
        gsonConverter = new GsonConverter(gson);
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        return gsonConverter.fromBody(body, type);
    }

    @Override
    public TypedOutput toBody(Object object) {
        return gsonConverter.toBody(object);
    }
}
