/*
 * Turns a JSON object into an AlexaState and back by hand. While reading, each key is looked up in
 * a fixed options table, and its position picks which local variable gets the value. The object is
 * built only after the closing brace is read. Two shared delegate adapters, one for Float and one
 * for Int, parse and print the numbers.
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlexaStateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlexaState>() {
  /**
   * The positions in this table are the indexes that the when in fromJson switches on. Reordering
   * it without renumbering the branches would send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceState",
      "errors", "filterAge", "filterTimeLeft", "flowOfCurrentMonth",
      "flowOfCurrentWeek", "flowToday", "totalFlow")

  /**
   * The boxed Float type lets JSON null come back as null. This one instance serves all six Float
   * fields.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "deviceState")

  /**
   * The same applies to Int, shared by errors and filterTimeLeft.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "errors")

  /**
   * The capacity of 32 is exactly the length of "GeneratedJsonAdapter(AlexaState)".
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AlexaState").append(')') }

  override fun fromJson(reader: JsonReader): AlexaState {
    var deviceState: Float? = null
    var errors: Int? = null
    var filterAge: Float? = null
    var filterTimeLeft: Int? = null
    var flowOfCurrentMonth: Float? = null
    var flowOfCurrentWeek: Float? = null
    var flowToday: Float? = null
    var totalFlow: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites its earlier value. A key that never appears leaves its
      // local null.
      when (reader.selectName(options)) {
        0 -> deviceState = nullableFloatAdapter.fromJson(reader)
        1 -> errors = nullableIntAdapter.fromJson(reader)
        2 -> filterAge = nullableFloatAdapter.fromJson(reader)
        3 -> filterTimeLeft = nullableIntAdapter.fromJson(reader)
        4 -> flowOfCurrentMonth = nullableFloatAdapter.fromJson(reader)
        5 -> flowOfCurrentWeek = nullableFloatAdapter.fromJson(reader)
        6 -> flowToday = nullableFloatAdapter.fromJson(reader)
        7 -> totalFlow = nullableFloatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AlexaState(
        deviceState = deviceState,
        errors = errors,
        filterAge = filterAge,
        filterTimeLeft = filterTimeLeft,
        flowOfCurrentMonth = flowOfCurrentMonth,
        flowOfCurrentWeek = flowOfCurrentWeek,
        flowToday = flowToday,
        totalFlow = totalFlow
    )
  }

  /**
   * Null properties are still handed to the delegates. Whether they appear in the output depends
   * on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: AlexaState?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceState")
    nullableFloatAdapter.toJson(writer, value.deviceState)
    writer.name("errors")
    nullableIntAdapter.toJson(writer, value.errors)
    writer.name("filterAge")
    nullableFloatAdapter.toJson(writer, value.filterAge)
    writer.name("filterTimeLeft")
    nullableIntAdapter.toJson(writer, value.filterTimeLeft)
    writer.name("flowOfCurrentMonth")
    nullableFloatAdapter.toJson(writer, value.flowOfCurrentMonth)
    writer.name("flowOfCurrentWeek")
    nullableFloatAdapter.toJson(writer, value.flowOfCurrentWeek)
    writer.name("flowToday")
    nullableFloatAdapter.toJson(writer, value.flowToday)
    writer.name("totalFlow")
    nullableFloatAdapter.toJson(writer, value.totalFlow)
    writer.endObject()
  }
}
