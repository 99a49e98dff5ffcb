/*
 * Holds one set of device readings decoded from JSON by Moshi. Every property is nullable and
 * defaults to null, so a key that is absent from the payload decodes to null. Decoding timestamp
 * needs a java.util.Date adapter registered on the Moshi instance, because Moshi has no built-in
 * one.
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class DeviceData(

    @Json(name = "errorCodes") val errorCodes: Int? = null,

    @Json(name = "fanRuntimeHP") val fanRuntimeHP: Int? = null,

    @Json(name = "fanRuntimeTotal") val fanRuntimeTotal: Int? = null,

    @Json(name = "filterAge") val filterAge: Int? = null,

    @Json(name = "filterSerial") val filterSerial: Int? = null,

    @Json(name = "filterType") val filterType: Int? = null,

    @Json(name = "filterflowTotal") val filterflowTotal: Float? = null,

    @Json(name = "flowHP") val flowHP: Int? = null,

    @Json(name = "flowTotal") val flowTotal: Float? = null,

    @Json(name = "led1Current") val led1Current: Int? = null,

    @Json(name = "led1RelVoltage") val led1RelVoltage: Float? = null,

    @Json(name = "led1Voltage") val led1Voltage: Float? = null,

    @Json(name = "led2Current") val led2Current: Int? = null,

    @Json(name = "led2RelVoltage") val led2RelVoltage: Float? = null,

    @Json(name = "led2Voltage") val led2Voltage: Float? = null,

    @Json(name = "ledRuntimeHP") val ledRuntimeHP: Int? = null,

    @Json(name = "ledRuntimeTotal") val ledRuntimeTotal: Int? = null,

    @Json(name = "ledTemperature") val ledTemperature: Float? = null,

    @Json(name = "timestamp") val timestamp: Date? = null,

    @Json(name = "timestampHP") val timestampHP: Int? = null,

    @Json(name = "uvIntensity") val uvIntensity: Float? = null

)
