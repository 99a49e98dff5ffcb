/*
 * Reads and writes State objects as JSON through Moshi. fromJson matches each key against a fixed
 * name table, decodes its value with one of four shared nullable adapters, and clears a bit in a
 * mask for every key it sees. It then builds the object through a reflectively found constructor
 * that takes that mask, cached after first use. toJson writes all 19 properties back in the same
 * order as the table. Keys outside the table are skipped on input.
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while constructing, to fetch the four value adapters; no
 * reference to it is kept.
 */
class StateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<State>() {
  /**
   * A name's position in this list is the index selectName returns, the when branch in fromJson,
   * and the bit that branch clears in mask0, so reordering or inserting a name means renumbering
   * all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentFlow",
      "deviceCreatedAt", "deviceLastAction", "errorMessage", "filterAge", "filterFlow",
      "filterSerial", "filterTimeLeft", "filterType", "firmwareRevision", "firmwareUploadDate",
      "hasFilter", "ledStatusOK", "ledTime", "state", "temperatureOK", "totalFlow",
      "totalFlowToday", "uvIntensity")

  /**
   * One adapter per value type is shared by every property of that type; the name passed is only
   * the first property using it.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "currentFlow")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "deviceCreatedAt")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "filterTimeLeft")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasFilter")

  /**
   * Filled lazily by the first fromJson call; volatile so other threads see the cached
   * constructor, and concurrent first calls only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<State>? = null

  override fun toString(): String {
    // Capacity 27 is the exact length: 21 characters of prefix, 5 of class name and 1 closing
    // parenthesis.
    return buildString(27) {
      append("GeneratedJsonAdapter(").append("State").append(')')
    }
  }

  /**
   * Accepts any subset of the keys in any order and never rejects a missing or null value; a
   * repeated key overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): State {
    var currentFlow: Float? = null
    var deviceCreatedAt: String? = null
    var deviceLastAction: String? = null
    var errorMessage: String? = null
    var filterAge: Float? = null
    var filterFlow: Float? = null
    var filterSerial: String? = null
    var filterTimeLeft: Int? = null
    var filterType: Float? = null
    var firmwareRevision: String? = null
    var firmwareUploadDate: String? = null
    var hasFilter: Boolean? = null
    var ledStatusOK: Boolean? = null
    var ledTime: Float? = null
    var state: Float? = null
    var temperatureOK: Boolean? = null
    var totalFlow: Float? = null
    var totalFlowToday: Float? = null
    var uvIntensity: Boolean? = null
    // All 32 bits start set; each key read clears the bit at its options index, so after the loop
    // a set bit among the low 19 marks a property absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null decodes to null but still clears the bit, so the constructor receives null
          // rather than the default.
          currentFlow = nullableFloatAdapter.fromJson(reader)
          // Example: for input holding only currentFlow and state, bits 0 and 14 are cleared and
          // mask0 ends as 0xffffbffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          deviceCreatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          deviceLastAction = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          filterAge = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          filterFlow = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          filterSerial = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          filterTimeLeft = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          filterType = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          firmwareRevision = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          firmwareUploadDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          hasFilter = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          ledStatusOK = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          ledTime = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          state = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          temperatureOK = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          totalFlow = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          totalFlowToday = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          uvIntensity = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so skipName consumes it and skipValue
          // discards the whole value, nested objects and arrays included, before the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The volatile field is read once into a local so the null check and the call see the same
    // value.
    var localConstructorRef = constructorRef
    if (localConstructorRef == null) {
      // Types must match State's constructor parameters in order, followed by the Int mask and
      // marker type of Kotlin's default-argument constructor; any mismatch makes
      // getDeclaredConstructor throw NoSuchMethodException.
      localConstructorRef = State::class.java.getDeclaredConstructor(Float::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Float::class.javaObjectType,
          Float::class.javaObjectType, String::class.java, Int::class.javaObjectType,
          Float::class.javaObjectType, String::class.java, String::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType,
          Boolean::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
    }
    // Each parameter whose bit in mask0 is still set takes its declared default instead of the
    // null collected above; the trailing null fills the marker slot.
    return localConstructorRef!!.newInstance(
        currentFlow,
        deviceCreatedAt,
        deviceLastAction,
        errorMessage,
        filterAge,
        filterFlow,
        filterSerial,
        filterTimeLeft,
        filterType,
        firmwareRevision,
        firmwareUploadDate,
        hasFilter,
        ledStatusOK,
        ledTime,
        state,
        temperatureOK,
        totalFlow,
        totalFlowToday,
        uvIntensity,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: State?) {
    // Null cannot be written here; callers needing null output wrap the adapter with nullSafe,
    // which handles null before this method runs.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentFlow")
    nullableFloatAdapter.toJson(writer, value.currentFlow)
    writer.name("deviceCreatedAt")
    nullableStringAdapter.toJson(writer, value.deviceCreatedAt)
    writer.name("deviceLastAction")
    nullableStringAdapter.toJson(writer, value.deviceLastAction)
    writer.name("errorMessage")
    nullableStringAdapter.toJson(writer, value.errorMessage)
    writer.name("filterAge")
    nullableFloatAdapter.toJson(writer, value.filterAge)
    writer.name("filterFlow")
    nullableFloatAdapter.toJson(writer, value.filterFlow)
    writer.name("filterSerial")
    nullableStringAdapter.toJson(writer, value.filterSerial)
    writer.name("filterTimeLeft")
    nullableIntAdapter.toJson(writer, value.filterTimeLeft)
    writer.name("filterType")
    nullableFloatAdapter.toJson(writer, value.filterType)
    writer.name("firmwareRevision")
    nullableStringAdapter.toJson(writer, value.firmwareRevision)
    writer.name("firmwareUploadDate")
    nullableStringAdapter.toJson(writer, value.firmwareUploadDate)
    writer.name("hasFilter")
    nullableBooleanAdapter.toJson(writer, value.hasFilter)
    writer.name("ledStatusOK")
    nullableBooleanAdapter.toJson(writer, value.ledStatusOK)
    writer.name("ledTime")
    nullableFloatAdapter.toJson(writer, value.ledTime)
    writer.name("state")
    nullableFloatAdapter.toJson(writer, value.state)
    writer.name("temperatureOK")
    nullableBooleanAdapter.toJson(writer, value.temperatureOK)
    writer.name("totalFlow")
    nullableFloatAdapter.toJson(writer, value.totalFlow)
    writer.name("totalFlowToday")
    nullableFloatAdapter.toJson(writer, value.totalFlowToday)
    writer.name("uvIntensity")
    nullableBooleanAdapter.toJson(writer, value.uvIntensity)
    writer.endObject()
  }
}
