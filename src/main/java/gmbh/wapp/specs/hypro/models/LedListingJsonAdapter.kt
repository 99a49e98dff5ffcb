/*
 * Converts LedListing to and from a JSON object keyed rangeFrom, rangeTo and runtime. Reading
 * stores each known key's value in a local and records in a bitmask which keys appeared. It then
 * builds the object through Kotlin's defaults constructor. Writing emits all three keys through
 * the same delegate adapters.
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class LedListingJsonAdapter(moshi: Moshi) : JsonAdapter<LedListing>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("rangeFrom", "rangeTo", "runtime")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "rangeFrom")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "runtime")

  @Volatile
  private var constructorRef: Constructor<LedListing>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("LedListing").append(')')
  }

  override fun fromJson(reader: JsonReader): LedListing {
    var rangeFrom: Date? = null
    var rangeTo: Date? = null
    var runtime: Long? = null
    // Every bit starts set, meaning "use the constructor default", and each key that is read
    // clears its bit. For example, input holding only runtime leaves mask0 at 0xfffffffb, so
    // rangeFrom and rangeTo fall back to their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other key, which is then
      // skipped along with its value.
      when (reader.selectName(options)) {
        0 -> {
          rangeFrom = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          rangeTo = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          runtime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<LedListing> = this.constructorRef ?: LedListing::class.java.getDeclaredConstructor(Date::class.java, Date::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The constructor lookup is cached in constructorRef after first use, and the final null fills
    // the marker parameter.
    return localConstructor.newInstance(rangeFrom, rangeTo, runtime, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: LedListing?) {
    // Only a null LedListing throws here; fields that are null still get their key written.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rangeFrom")
    nullableDateAdapter.toJson(writer, value.rangeFrom)
	writer.name("rangeTo")
    nullableDateAdapter.toJson(writer, value.rangeTo)
	writer.name("runtime")
    nullableLongAdapter.toJson(writer, value.runtime)
	writer.endObject()
  }
}
