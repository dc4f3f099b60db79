/*
 * Converts a JSON string in day/month/year hour:minute form to a Date, read as UTC.
 */
package com.galtaren.checks.data.remote;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateDeserializer implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement element, Type arg1, JsonDeserializationContext arg2) throws JsonParseException {
        String dateStr = element.getAsString();
        // A new formatter on each call keeps no state between calls; it uses the device's default
        // locale.
        SimpleDateFormat toDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        toDateFormat.setTimeZone(timeZone);
        try {
            return toDateFormat.parse(dateStr);
        } catch (ParseException e) {
            // A string that doesn't match is logged and becomes null instead of failing the whole
            // parse.
            Log.e("parser", "Failed to parse Date due to:", e);
            return null;
        }
    }

}
