/*
 * Serializes java.sql.Timestamp by delegating to the adapter that the same Gson instance supplies
 * for java.util.Date, so timestamps follow whatever date format that Gson is configured with. The
 * factory looks up the delegate when it creates the adapter. Reading turns the delegate's Date
 * into a Timestamp with the same milliseconds. Writing passes the Timestamp straight through,
 * because Timestamp is itself a java.util.Date.
 */
package json.sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

/** Type adapter for {@code java.sql.Timestamp} */
public final class SqlTimestampAdapter extends TypeAdapter<Timestamp> {

  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      if (typeToken.getRawType() != Timestamp.class) {
        return null;
      }

      // The lookup goes through the same Gson, so a custom java.util.Date adapter registered there
      // also governs timestamps.
      final TypeAdapter<Date> dateTypeAdapter = gson.getAdapter(Date.class);
      return (TypeAdapter<T>) new SqlTimestampAdapter(dateTypeAdapter);
    }
  };

  public final TypeAdapter<java.util.Date> dateAdapter;

  public SqlTimestampAdapter(TypeAdapter<java.util.Date> dateTypeAdapter) {
    this.dateAdapter = dateTypeAdapter;
  }

  @Override public Timestamp read(JsonReader in) throws IOException {
    java.util.Date date = dateAdapter.read(in);
    // A null from the delegate stays null. The Timestamp is rebuilt from milliseconds only, so any
    // sub-millisecond nanos are not recovered.
    return (date != null) ? new Timestamp(date.getTime()) : null;
  }

  @Override public void write(JsonWriter out, Timestamp value) throws IOException {
    dateAdapter.write(out, value);
  }
}
