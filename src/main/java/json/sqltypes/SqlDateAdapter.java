/*
 * Converts java.sql.Date values to and from JSON strings for Gson using the "MMM d, yyyy" pattern,
 * and maps JSON null to Java null in both directions. The static factory creates a new adapter
 * only when the requested raw type is exactly java.sql.Date. Each adapter owns one
 * SimpleDateFormat, which keeps mutable state, so every parse and format call locks on the
 * adapter. The month names follow the default locale.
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
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/** Type adapter for {@code java.sql.Date}. */
public final class SqlDateAdapter extends TypeAdapter<Date> {

  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      // The check compares classes exactly, so a subclass of java.sql.Date gets null here and Gson
      // asks its other factories.
      return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
    }
  };

  public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

  @Override public Date read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    String skyDate = in.nextString();
    try {
      synchronized (this) {
        java.util.Date parsedDate = format.parse(skyDate);
        // Only the millisecond instant is kept; the parser fills in the time fields as midnight in
        // the default time zone.
        return new Date(parsedDate.getTime());
      }
    } catch (ParseException e) {
      // Wraps the ParseException with the rejected text and the JSON path of the value just
      // consumed, so callers get Gson's syntax error type.
      throw new JsonSyntaxException("Failed parsing '" + skyDate + "' as SQL Date; at path "
          + in.getPreviousPath(), e);
    }
  }

  @Override public void write(JsonWriter out, Date value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    String dateFormat;
    synchronized (this) {
      dateFormat = format.format(value);
    }
    out.value(dateFormat);
  }
}
