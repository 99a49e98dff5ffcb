package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param currentFlow Current flow
 * @param deviceCreatedAt Device creation date
 * @param deviceLastAction Device last contact
 * @param errorMessage Error message
 * @param filterAge Filter age
 * @param filterFlow Filter flow
 * @param filterSerial Filter serial number
 * @param filterTimeLeft Lifetime left for the filter
 * @param filterType Filter type
 * @param firmwareRevision Firmware revision
 * @param firmwareUploadDate Upload date of the firmware
 * @param hasFilter Does the device have a filter present
 * @param ledStatusOK LED status working properly
 * @param ledTime Total running time of the led
 * @param state Device state
 * @param temperatureOK Temperature working properly
 * @param totalFlow Total flow of the device
 * @param totalFlowToday Flow of the device today
 * @param uvIntensity UV intensity
 */

@JsonClass(generateAdapter = true)
data class State (

    /* Current flow */
    @Json(name = "currentFlow")
    val currentFlow: kotlin.Float? = null,

    /* Device creation date */
    @Json(name = "deviceCreatedAt")
    val deviceCreatedAt: kotlin.String? = null,

    /* Device last contact */
    @Json(name = "deviceLastAction")
    val deviceLastAction: kotlin.String? = null,

    /* Error message */
    @Json(name = "errorMessage")
    val errorMessage: kotlin.String? = null,

    /* Filter age */
    @Json(name = "filterAge")
    val filterAge: kotlin.Float? = null,

    /* Filter flow */
    @Json(name = "filterFlow")
    val filterFlow: kotlin.Float? = null,

    /* Filter serial number */
    @Json(name = "filterSerial")
    val filterSerial: kotlin.String? = null,

    /* Lifetime left for the filter */
    @Json(name = "filterTimeLeft")
    val filterTimeLeft: kotlin.Int? = null,

    /* Filter type */
    @Json(name = "filterType")
    val filterType: kotlin.Float? = null,

    /* Firmware revision */
    @Json(name = "firmwareRevision")
    val firmwareRevision: kotlin.String? = null,

    /* Upload date of the firmware */
    @Json(name = "firmwareUploadDate")
    val firmwareUploadDate: kotlin.String? = null,

    /* Does the device have a filter present */
    @Json(name = "hasFilter")
    val hasFilter: kotlin.Boolean? = null,

    /* LED status working properly */
    @Json(name = "ledStatusOK")
    val ledStatusOK: kotlin.Boolean? = null,

    /* Total running time of the led */
    @Json(name = "ledTime")
    val ledTime: kotlin.Float? = null,

    /* Device state */
    @Json(name = "state")
    val state: kotlin.Float? = null,

    /* Temperature working properly */
    @Json(name = "temperatureOK")
    val temperatureOK: kotlin.Boolean? = null,

    /* Total flow of the device */
    @Json(name = "totalFlow")
    val totalFlow: kotlin.Float? = null,

    /* Flow of the device today */
    @Json(name = "totalFlowToday")
    val totalFlowToday: kotlin.Float? = null,

    /* UV intensity */
    @Json(name = "uvIntensity")
    val uvIntensity: kotlin.Boolean? = null

)
