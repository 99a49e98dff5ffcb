/*
 * Converts DeviceData to and from a JSON object whose 21 keys match its properties one to one,
 * each optional and nullable. fromJson reads the object once and matches each key by index against
 * options. It stores each value in a local and clears one bit of mask0 per key seen. It then
 * builds the object through the reflectively found defaults constructor, cached in constructorRef,
 * so keys that never appear take their declared defaults. toJson writes all 21 properties in the
 * same fixed order, using the same three shared value adapters.
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * The Moshi instance is only used while the adapter is built, to look up the three value adapters;
 * it is not kept as a field.
 */
class DeviceDataJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceData>() {
    /**
     * Key order here fixes the index that selectName returns, and both the when branches in
     * fromJson and the bit cleared in mask0 depend on it, so inserting or reordering a name means
     * renumbering both. A key's index i corresponds to bit i: timestamp is index 18 and clears bit
     * 18, giving 0xfffbffff.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errorCodes", "fanRuntimeHP",
            "fanRuntimeTotal", "filterAge", "filterSerial", "filterType", "filterflowTotal", "flowHP",
            "flowTotal", "led1Current", "led1RelVoltage", "led1Voltage", "led2Current",
            "led2RelVoltage", "led2Voltage", "ledRuntimeHP", "ledRuntimeTotal", "ledTemperature",
            "timestamp", "timestampHP", "uvIntensity")

    /**
     * One nullable adapter is shared by all twelve Int properties; because it is nullable, a JSON
     * null yields null rather than an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "errorCodes")

    /**
     * Shared by the eight Float properties, with the same null handling as the Int adapter.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "filterflowTotal")

    /**
     * Moshi has no built-in adapter for java.util.Date, so the Moshi passed in must supply one or
     * this lookup throws when the adapter is created.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "timestamp")

    /**
     * The reflective constructor lookup is put off until the first fromJson and cached here.
     * Volatile makes a cached value visible to other threads; concurrent first calls may each do
     * the lookup and overwrite the field with an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DeviceData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DeviceData)"

    /**
     * Expects the reader to be positioned at a JSON object. Each local starts null and is
     * overwritten by every occurrence of its key, so with duplicate keys the last value wins.
     */
    override fun fromJson(reader: JsonReader): DeviceData {
        var errorCodes: Int? = null
        var fanRuntimeHP: Int? = null
        var fanRuntimeTotal: Int? = null
        var filterAge: Int? = null
        var filterSerial: Int? = null
        var filterType: Int? = null
        var filterflowTotal: Float? = null
        var flowHP: Int? = null
        var flowTotal: Float? = null
        var led1Current: Int? = null
        var led1RelVoltage: Float? = null
        var led1Voltage: Float? = null
        var led2Current: Int? = null
        var led2RelVoltage: Float? = null
        var led2Voltage: Float? = null
        var ledRuntimeHP: Int? = null
        var ledRuntimeTotal: Int? = null
        var ledTemperature: Float? = null
        var timestamp: Date? = null
        var timestampHP: Int? = null
        var uvIntensity: Float? = null
        // All 32 bits start set, and each set bit tells the defaults constructor to substitute
        // that parameter's declared default. Reading a key clears its bit even when the JSON value
        // is null, so an explicit null is passed on as null while a missing key gets the default.
        // Example: an object with only errorCodes and uvIntensity ends with -1 and ~1 and ~(1 shl
        // 20) = 0xffeffffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {

                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
                0 -> {
                    errorCodes = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    fanRuntimeHP = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    fanRuntimeTotal = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    filterAge = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    filterSerial = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    filterType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    filterflowTotal = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    flowHP = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    flowTotal = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    led1Current = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    led1RelVoltage = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    led1Voltage = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    led2Current = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    led2RelVoltage = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    led2Voltage = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    ledRuntimeHP = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    ledRuntimeTotal = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    ledTemperature = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    timestamp = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    timestampHP = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    uvIntensity = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
            }
        }
        // Consumes the closing brace; the collected values are only used after the whole object
        // has been read.
        reader.endObject()
        // The parameter list mirrors Kotlin's synthetic defaults constructor: the 21 property
        // types in declaration order, then an int bit mask and the marker type. Boxed types let
        // null be passed for any property. If DeviceData's properties change, this signature and
        // the newInstance arguments must change with them, or getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor: Constructor<DeviceData> = this.constructorRef ?:
                DeviceData::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaObjectType, Float::class.javaObjectType,
                        Int::class.javaObjectType, Float::class.javaObjectType, Int::class.javaObjectType,
                        Float::class.javaObjectType, Float::class.javaObjectType, Int::class.javaObjectType,
                        Float::class.javaObjectType, Float::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaObjectType, Float::class.javaObjectType, Date::class.java,
                        Int::class.javaObjectType, Float::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow the signature's order; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
                errorCodes,
                fanRuntimeHP,
                fanRuntimeTotal,
                filterAge,
                filterSerial,
                filterType,
                filterflowTotal,
                flowHP,
                flowTotal,
                led1Current,
                led1RelVoltage,
                led1Voltage,
                led2Current,
                led2RelVoltage,
                led2Voltage,
                ledRuntimeHP,
                ledRuntimeTotal,
                ledTemperature,
                timestamp,
                timestampHP,
                uvIntensity,
                mask0,
                null
        )
    }

    /**
     * Writes keys in options order. A null property is handed to its nullable adapter, so whether
     * it appears as null or is left out depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: DeviceData?) {
        // A null top-level value is rejected; wrapping this adapter with nullSafe() is how to
        // allow one.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCodes")
        nullableIntAdapter.toJson(writer, value.errorCodes)
        writer.name("fanRuntimeHP")
        nullableIntAdapter.toJson(writer, value.fanRuntimeHP)
        writer.name("fanRuntimeTotal")
        nullableIntAdapter.toJson(writer, value.fanRuntimeTotal)
        writer.name("filterAge")
        nullableIntAdapter.toJson(writer, value.filterAge)
        writer.name("filterSerial")
        nullableIntAdapter.toJson(writer, value.filterSerial)
        writer.name("filterType")
        nullableIntAdapter.toJson(writer, value.filterType)
        writer.name("filterflowTotal")
        nullableFloatAdapter.toJson(writer, value.filterflowTotal)
        writer.name("flowHP")
        nullableIntAdapter.toJson(writer, value.flowHP)
        writer.name("flowTotal")
        nullableFloatAdapter.toJson(writer, value.flowTotal)
        writer.name("led1Current")
        nullableIntAdapter.toJson(writer, value.led1Current)
        writer.name("led1RelVoltage")
        nullableFloatAdapter.toJson(writer, value.led1RelVoltage)
        writer.name("led1Voltage")
        nullableFloatAdapter.toJson(writer, value.led1Voltage)
        writer.name("led2Current")
        nullableIntAdapter.toJson(writer, value.led2Current)
        writer.name("led2RelVoltage")
        nullableFloatAdapter.toJson(writer, value.led2RelVoltage)
        writer.name("led2Voltage")
        nullableFloatAdapter.toJson(writer, value.led2Voltage)
        writer.name("ledRuntimeHP")
        nullableIntAdapter.toJson(writer, value.ledRuntimeHP)
        writer.name("ledRuntimeTotal")
        nullableIntAdapter.toJson(writer, value.ledRuntimeTotal)
        writer.name("ledTemperature")
        nullableFloatAdapter.toJson(writer, value.ledTemperature)
        writer.name("timestamp")
        nullableDateAdapter.toJson(writer, value.timestamp)
        writer.name("timestampHP")
        nullableIntAdapter.toJson(writer, value.timestampHP)
        writer.name("uvIntensity")
        nullableFloatAdapter.toJson(writer, value.uvIntensity)
        writer.endObject()
    }
}
