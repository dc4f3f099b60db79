/*
 * Converts Dates to and from JSON strings in UTC. Writing always uses the day/month/year
 * hour:minute pattern. Reading tries that pattern first and falls back to an ISO-style pattern
 * with a literal Z, so both shapes are accepted. Both formatters are created once per adapter and
 * shared by every call.
 */
package com.galtaren.checks.data.remote;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class GsonUTCDateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    private static final String DATE_FORMAT_DD_MM_YYYY_HH_MM = "dd/MM/yyyy HH:mm";
    /**
     * The Z is quoted, so it is matched as a literal character and the zone comes only from the
     * UTC setting, not from the string.
     */
    private static final String DATE_FORMAT_YYYY_MM_DD_T_HH_MM_SS_Z = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    private static final TimeZone TIME_ZONE = TimeZone.getTimeZone("UTC");

    private final DateFormat dateFormat;
    private final DateFormat alternativeDateFormat;

    public GsonUTCDateAdapter() {
        dateFormat = new SimpleDateFormat(DATE_FORMAT_DD_MM_YYYY_HH_MM, Locale.US);
        alternativeDateFormat = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD_T_HH_MM_SS_Z, Locale.US);

        dateFormat.setTimeZone(TIME_ZONE);
        alternativeDateFormat.setTimeZone(TIME_ZONE);
    }

    /**
     * Both entry points are synchronized because SimpleDateFormat keeps mutable parse state and
     * the two instances are shared fields.
     */
    @Override
    public synchronized JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
        return new JsonPrimitive(dateFormat.format(date));
    }

    @Override
    public synchronized Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return parseDateString(jsonElement.getAsString());
    }

    private Date parseDateString(String dateString) {
        boolean hasErrorWhileParsingDateFormat1 = false;
        Date result = null;
        try {
            result = this.dateFormat.parse(dateString);
        } catch (ParseException e) {
            hasErrorWhileParsingDateFormat1 = true;
        }

        // Fall back to the ISO-like format when the primary one does not match
        if (hasErrorWhileParsingDateFormat1) {
            try {
                result = this.alternativeDateFormat.parse(dateString);
            } catch (ParseException e) {
                // Only when both patterns fail does the error propagate, wrapped as a
                // JsonParseException.
                throw new JsonParseException(e);
            }
        }

        return result;
    }
}
