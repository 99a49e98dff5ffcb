/*
 * Converts between JSON objects and Device values through Moshi, using child adapters that are
 * looked up once, at construction. fromJson reads fields in any order into local variables and
 * records which optional fields appeared in a bit mask. It then builds the Device through a cached
 * reflective constructor that takes that mask. toJson writes all fifteen properties in a fixed
 * order. The options list, the constructor parameter types, the mask bit positions and the
 * newInstance argument order all follow one property order, so adding or moving a property means
 * changing all four together.
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Json generated adapter for [Device]
 */
class DeviceJsonAdapter(moshi: Moshi) : JsonAdapter<Device>() {
    /**
     * selectName returns an index into this list, and index n is also bit n of mask0 and the n-th
     * constructor argument.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "deviceType", "displayname", "firmwareString", "firmwareUpdateString", "iddevice", "lastAction", "lat", "lon", "revision", "serial", "setupToken", "state", "updateTokens", "user")
    /**
     * Moshi has no built-in Date adapter, so this lookup fails unless the given Moshi has one
     * registered; the same instance serves both createdAt and lastAction.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "createdAt")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceType")
    /**
     * A primitive long makes iddevice the only property here that cannot hold null; the boxed
     * Float type below is what lets lat, lon and state be null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "iddevice")
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "lat")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "updateTokens")
    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")

    /**
     * Caches the reflective constructor lookup across calls and is volatile so a reference written
     * by one thread is seen by others; two threads racing on the first call may both do the
     * lookup, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<Device>? = null

    /**
     * Capacity 28 is the exact length of "GeneratedJsonAdapter(Device)": 21 + 6 + 1.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Device").append(')')
    }

    override fun fromJson(reader: JsonReader): Device {
        var createdAt: Date? = null
        var deviceType: String? = null
        var displayname: String? = null
        var firmwareString: String? = null
        var firmwareUpdateString: String? = null
        var iddevice: Long? = null
        var lastAction: Date? = null
        var lat: Float? = null
        var lon: Float? = null
        var revision: String? = null
        var serial: String? = null
        var setupToken: String? = null
        var state: Float? = null
        var updateTokens: List<String>? = null
        var user: User? = null
        // All bits start set, and each optional property found in the JSON clears its own bit. A
        // bit still set tells Kotlin's defaults constructor to use that parameter's default
        // instead of the passed value. Example: reading only createdAt gives -1 and 0xfffffffe =
        // -2, which clears bit 0 alone.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value and clears the same bit again, so the
            // last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    createdAt = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    deviceType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    displayname = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    firmwareString = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    firmwareUpdateString = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                // Bit 5 is left set because iddevice is enforced as required instead. An explicit
                // JSON null fails here, while an absent key is only caught when newInstance
                // arguments are built.
                5 -> iddevice = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("iddevice", "iddevice", reader)
                6 -> {
                    lastAction = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    lat = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    lon = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    revision = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    serial = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    setupToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    state = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    updateTokens = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    user = nullableUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looks up Kotlin's synthetic constructor, which takes every property, then an Int mask,
        // then a DefaultConstructorMarker. If Device's primary constructor parameters change, this
        // throws NoSuchMethodException until the type list is updated to match.
        val localConstructor: Constructor<Device> = this.constructorRef ?:
                Device::class.java.getDeclaredConstructor(Date::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, Long::class.javaPrimitiveType, Date::class.java,
                Float::class.javaObjectType, Float::class.javaObjectType,
                String::class.java, String::class.java, String::class.java,
                Float::class.javaObjectType, List::class.java, User::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // The trailing null fills the marker parameter. A missing iddevice is reported only here,
        // after the whole object has been consumed.
        return localConstructor.newInstance(
            createdAt,
            deviceType,
            displayname,
            firmwareString,
            firmwareUpdateString,
            iddevice ?: throw Util.missingProperty("iddevice", "iddevice", reader),
            lastAction,
            lat,
            lon,
            revision,
            serial,
            setupToken,
            state,
            updateTokens,
            user,
            mask0,
            null
        )
    }

    /**
     * Rejecting null keeps this adapter non-null; callers that need null output wrap it with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Device?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property name is written, but a null value is either emitted as JSON null or
        // dropped with its name, depending on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("createdAt")
        nullableDateAdapter.toJson(writer, value.createdAt)
        writer.name("deviceType")
        nullableStringAdapter.toJson(writer, value.deviceType)
        writer.name("displayname")
        nullableStringAdapter.toJson(writer, value.displayname)
        writer.name("firmwareString")
        nullableStringAdapter.toJson(writer, value.firmwareString)
        writer.name("firmwareUpdateString")
        nullableStringAdapter.toJson(writer, value.firmwareUpdateString)
        writer.name("iddevice")
        longAdapter.toJson(writer, value.iddevice)
        writer.name("lastAction")
        nullableDateAdapter.toJson(writer, value.lastAction)
        writer.name("lat")
        nullableFloatAdapter.toJson(writer, value.lat)
        writer.name("lon")
        nullableFloatAdapter.toJson(writer, value.lon)
        writer.name("revision")
        nullableStringAdapter.toJson(writer, value.revision)
        writer.name("serial")
        nullableStringAdapter.toJson(writer, value.serial)
        writer.name("setupToken")
        nullableStringAdapter.toJson(writer, value.setupToken)
        writer.name("state")
        nullableFloatAdapter.toJson(writer, value.state)
        writer.name("updateTokens")
        nullableListOfStringAdapter.toJson(writer, value.updateTokens)
        writer.name("user")
        nullableUserAdapter.toJson(writer, value.user)
        writer.endObject()
    }
}
