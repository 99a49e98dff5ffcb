/*
 * Turns a JSON object into a CurrentListing and back. Keys are matched through an options table.
 * Dates go to a Date adapter and the list goes to a List of DataPoint adapter, both taken from the
 * supplied Moshi. Unknown keys are skipped, and absent keys stay null.
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date

class CurrentListingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CurrentListing>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rangeFrom", "rangeTo", "values")

  /**
   * Both range fields share this one adapter, so they use whatever Date handling Moshi has
   * registered.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "rangeFrom")

  /**
   * Building the parameterized List<DataPoint> type makes Moshi resolve an element adapter for
   * DataPoint.
   */
  private val nullableListOfDataPointAdapter: JsonAdapter<List<DataPoint>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DataPoint::class.java), emptySet(),
      "values")

  /**
   * 36 is the length of "GeneratedJsonAdapter(CurrentListing)".
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CurrentListing").append(')') }

  override fun fromJson(reader: JsonReader): CurrentListing {
    var rangeFrom: Date? = null
    // These locals are declared in a different order from the options table. That does no harm,
    // because each branch assigns its variable by name.
    var values: List<DataPoint>? = null
    var rangeTo: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> rangeFrom = nullableDateAdapter.fromJson(reader)
        1 -> rangeTo = nullableDateAdapter.fromJson(reader)
        2 -> values = nullableListOfDataPointAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CurrentListing(
        rangeFrom = rangeFrom,
        rangeTo = rangeTo,
        values = values
    )
  }

  override fun toJson(writer: JsonWriter, value: CurrentListing?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output always lists rangeFrom, rangeTo, values in this order, whatever order the input
    // used.
    writer.beginObject()
    writer.name("rangeFrom")
    nullableDateAdapter.toJson(writer, value.rangeFrom)
    writer.name("rangeTo")
    nullableDateAdapter.toJson(writer, value.rangeTo)
    writer.name("values")
    nullableListOfDataPointAdapter.toJson(writer, value.values)
    writer.endObject()
  }
}
