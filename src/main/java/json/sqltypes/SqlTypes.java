/*
 * Checks at class load whether java.sql.Date can be loaded and stores the result in SQL_AVAILABLE.
 * The second static block runs after the first in textual order. It then either fills in the two
 * DateType converters and the three adapter factories, or sets them all to null. Each converter
 * builds its SQL type from the millisecond value of a java.util.Date. Callers must check these
 * fields for null before registering them.
 */
package json.sqltypes;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Enumerates the default type adapters for {@link java.sql.Date}, {@link java.sql.Time}, and
 * {@link java.sql.Timestamp}.
 */
public final class SqlTypes {

  public static final boolean SQL_AVAILABLE;

  static {
    boolean sqlAvailable;
    try {
      // Class.forName throws ClassNotFoundException when the class cannot be loaded, and that case
      // leaves the flag false.
      Class.forName("java.sql.Date");
      sqlAvailable = true;
    } catch (ClassNotFoundException e) {
      sqlAvailable = false;
    }
    SQL_AVAILABLE = sqlAvailable;
  }

  public static DefaultDateTypeAdapter.DateType<Date> sqlDateConverter;

  public static DefaultDateTypeAdapter.DateType<Timestamp> sqlTimestampConverter;

  public static TypeAdapterFactory sqlDateFactory;

  public static TypeAdapterFactory sqlTimeFactory;

  public static TypeAdapterFactory sqlTimestampFactory;


  static {
    // Depends on SQL_AVAILABLE already being set, which the textual order of the static blocks
    // guarantees.
    if (SQL_AVAILABLE) {
      sqlDateConverter = new DefaultDateTypeAdapter.DateType<Date>(Date.class) {
        @Override public final Date deserialize(java.util.Date value) {
          return new Date(value.getTime());
        }
      };

      sqlTimestampConverter = new DefaultDateTypeAdapter.DateType<Timestamp>(Timestamp.class) {
        @Override public final Timestamp deserialize(java.util.Date value) {
          return new Timestamp(value.getTime());
        }
      };

      sqlDateFactory = SqlDateAdapter.FACTORY;
      // There is no converter for Time; Time values are handled only through this factory.
      sqlTimeFactory = SqlTimeAdapter.FACTORY;
      sqlTimestampFactory = SqlTimestampAdapter.FACTORY;
    } else {
      sqlDateConverter = null;

      sqlTimestampConverter = null;

      sqlDateFactory = null;
      sqlTimeFactory = null;
      sqlTimestampFactory = null;
    }
  }
}
