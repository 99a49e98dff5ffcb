/*
 * Reads and writes DataPoint as a JSON object keyed from, timestamp, to and value, handing each
 * property to a nullable Moshi adapter for its type. fromJson gathers recognized keys into locals
 * and records which ones appeared in a bit mask. It then builds the object through DataPoint's
 * defaults-aware constructor, which is looked up once and cached. toJson writes all four keys in a
 * fixed order.
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class DataPointJsonAdapter(moshi: Moshi) : JsonAdapter<DataPoint>() {
    /**
     * The order here fixes the case numbers that selectName returns below: 0 from, 1 timestamp, 2
     * to, 3 value.
     */
    private val options = JsonReader.Options.of(
            "from",
            "timestamp",
            "to",
            "value")

    private val nullableDateAdapter = moshi.adapter<Date?>(Date::class.java, emptySet(), "from")
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "timestamp")
    private val nullableFloatAdapter = moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<DataPoint>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "DataPoint" + ")"
    }

    override fun fromJson(reader: JsonReader): DataPoint {
        var from: Date? = null
        var timestamp: Int? = null
        var to: Date? = null
        var value: Float? = null

        // Each bit cleared here marks a property read from JSON instead of taking its default
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A key missing from options yields -1, and the key is skipped along with its value; a
            // repeated key overwrites the earlier read.
            when (reader.selectName(options)) {
                0 -> {
                    from = nullableDateAdapter.fromJson(reader)

                    // Bit 0 is from, bit 1 timestamp, bit 2 to, bit 3 value; for example, an
                    // object with only timestamp and value leaves mask0 at 0xfffffff5, so from and
                    // to fall back to their defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    timestamp = nullableIntAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    to = nullableDateAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    value = nullableFloatAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This is the constructor Kotlin emits for default arguments: the four properties, then
        // the int mask and a marker parameter.
        val localConstructor = constructorRef ?:
        DataPoint::class.java.getDeclaredConstructor(
                Date::class.java,
                Int::class.javaObjectType,
                Date::class.java,
                Float::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // A set mask bit makes this constructor use the property's default instead of the argument
        // passed in its slot.
        return localConstructor.newInstance(
                from,
                timestamp,
                to,
                value,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: DataPoint?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("from")
        nullableDateAdapter.toJson(writer, value.from)
        writer.name("timestamp")
        nullableIntAdapter.toJson(writer, value.timestamp)
        writer.name("to")
        nullableDateAdapter.toJson(writer, value.to)
        writer.name("value")
        nullableFloatAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
