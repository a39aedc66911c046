/*
 * Converts java.sql.Time values to and from JSON strings for Gson using the "hh:mm:ss a" pattern,
 * which is a 12-hour clock with an AM/PM marker. JSON null maps to Java null in both directions.
 * The static factory creates a new adapter only for the exact raw type java.sql.Time. Each adapter
 * owns one SimpleDateFormat, which is not thread-safe, so the adapter locks on itself around every
 * use.
 */
package json.sqltypes;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/** Type adapter for {@code java.sql.Time} */
public final class SqlTimeAdapter extends TypeAdapter<Time> {

  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      // Only an exact class match is handled; any other type gets null, so other factories are
      // tried.
      return typeToken.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeAdapter() : null;
    }
  };

  public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

  @Override public Time read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    String skyTime = in.nextString();
    try {
      synchronized (this) {
        java.util.Date parsedTime = format.parse(skyTime);
        // The pattern has no date fields, so the parsed value falls on the epoch date in the
        // default time zone. Only the time of day carries meaning.
        return new Time(parsedTime.getTime());
      }
    } catch (ParseException e) {
      // Reports the rejected text and the JSON path of the value just read, as a Gson syntax
      // error.
      throw new JsonSyntaxException("Failed parsing '" + skyTime + "' as SQL Time; at path "
          + in.getPreviousPath(), e);
    }
  }

  @Override public void write(JsonWriter out, Time value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    String timeFormat;
    synchronized (this) {
      timeFormat = format.format(value);
    }
    out.value(timeFormat);
  }
}
