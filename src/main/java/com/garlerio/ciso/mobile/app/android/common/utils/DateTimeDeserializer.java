/*
 * Jackson deserializer that turns a JSON value holding Unix seconds into a Joda DateTime.
 */
package com.garlerio.ciso.mobile.app.android.common.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;

import java.io.IOException;

@ComponentScope
public class DateTimeDeserializer extends JsonDeserializer<org.joda.time.DateTime> {

  @Override
  public org.joda.time.DateTime deserialize(JsonParser jp, DeserializationContext ctx)
          throws IOException, JsonProcessingException {
    return parseTimestamp(jp, ctx);
  }

  public org.joda.time.DateTime parseTimestamp(JsonParser jp, DeserializationContext ctx)
          throws IOException, JsonProcessingException {
    // Trimming lets numeric text with surrounding spaces still parse.
    String str = jp.getText().trim();

    try {
      // Seconds are scaled to milliseconds, e.g. "1500000000" becomes 1500000000000 ms since the
      // epoch.
      long l = Long.valueOf(str) * 1000;
      return new org.joda.time.DateTime(l);
    } catch (NumberFormatException e) {
      return null;
    }
  }
}
