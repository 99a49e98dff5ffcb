/*
 * Declares the HTTP endpoints for devices, their data records, statistics, state, tokens and
 * firmware updates as Retrofit suspend methods, plus a companion object that forwards to them. A
 * call goes from a companion function to the instance returned by ApiHolder.get<DeviceApi>(), then
 * to the matching double-underscore method, whose annotations Retrofit turns into the request, and
 * the raw Response comes back unchanged. Each declared method sends the same X-OpenAPI-Auth-Name
 * header. The file keeps no state of its own, and no call order is required between endpoints.
 */
package gmbh.wapp.specs.hypro.api

import gmbh.wapp.specs.hypro.ApiHolder
import gmbh.wapp.specs.hypro.models.AlexaState
import gmbh.wapp.specs.hypro.models.CurrentListing
import gmbh.wapp.specs.hypro.models.Device
import gmbh.wapp.specs.hypro.models.DeviceData
import gmbh.wapp.specs.hypro.models.DeviceDataPaginationObject
import gmbh.wapp.specs.hypro.models.DevicePaginationObject
import gmbh.wapp.specs.hypro.models.GetLEDStatsTimeUnit
import gmbh.wapp.specs.hypro.models.GetWaterStatsTimeUnit
import gmbh.wapp.specs.hypro.models.LedListing
import gmbh.wapp.specs.hypro.models.PaginationParamOrderDir
import gmbh.wapp.specs.hypro.models.State
import gmbh.wapp.specs.hypro.models.TokenSet
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation of these double-underscore methods from their annotations.
 * Because they suspend and return Response, a non-2xx status comes back as a Response whose
 * isSuccessful is false rather than as a thrown error, while I/O failures are thrown from the
 * suspending call.
 */
interface DeviceApi {

	// GET /devices
	@GET("devices")
	@Headers("X-OpenAPI-Auth-Name: TokenAuth")
	suspend fun __getDevices(@Query("offset") offset: Int, @Query("admintoken") admintoken: String?): Response<List<Device>>

	// PUT /devices
	@PUT("devices")
	@Headers("X-OpenAPI-Auth-Name: TokenAuth")
	suspend fun __putDevices(@Body body: List<Device>): Response<List<Device>>

	// POST /devices
	@POST("devices")
	@Headers("X-OpenAPI-Auth-Name: TokenAuth")
	suspend fun __postDevice(@Body body: Device): Response<Device>

	// GET /devices/@deviceState
	@GET("devices/@deviceState")
	@Headers("X-OpenAPI-Auth-Name: TokenAuth")
	suspend fun __getDeviceStateByAlexaToken(@Query("offset") offset: Int): Response<AlexaState>

	// GET /devices/@paginated
	@GET("devices/@paginated")
	@Headers("X-OpenAPI-Auth-Name: TokenAuth")
	suspend fun __getPaginatedDevices(@Query("filterByError") filterByError: Boolean?, @Query("admintoken") admintoken: String?, @Query("draw") draw: Int, @Query("start") start: Long, @Query("length") length: Int, @Query("search[value]") searchValue: String?, @Query("order[0][column]") order0Column: Int?, @Query("order[0][dir]") order0Dir: PaginationParamOrderDir?): Response<DevicePaginationObject>

	// GET /devices/{iddevice}
	@GET("devices/{iddevice}")
	@Headers("X-OpenAPI-Auth-Name: TokenAuth")
	suspend fun __getDevice(@Path("iddevice") iddevice: Long, @Query("offset") offset: Int, @Query("admintoken") admintoken: String?): Response<Device>

	// PUT /devices/{iddevice}
	@PUT("devices/{iddevice}")
	@Headers("X-OpenAPI-Auth-Name: TokenAuth")
	suspend fun __putDevice(@Path("iddevice") iddevice: Long, @Body body: Device): Response<Unit>

	// DELETE /devices/{iddevice}
	@DELETE("devices/{iddevice}")
	@Headers("X-OpenAPI-Auth-Name: TokenAuth")
	suspend fun __deleteDevice(@Path("iddevice") iddevice: Long): Response<Unit>

	// GET /devices/{iddevice}/alexaToken
	@GET("devices/{iddevice}/alexaToken")
	@Headers("X-OpenAPI-Auth-Name: TokenAuth")
	suspend fun __getAlexaTokenForDevice(@Path("iddevice") iddevice: Long): Response<TokenSet>

	// PUT /devices/{iddevice}/devicedatas
	@PUT("devices/{iddevice}/devicedatas")
	@Headers("X-OpenAPI-Auth-Name: TokenAuth")
	suspend fun __putDevicedatasForDevice(@Path("iddevice") iddevice: Long, @Body body: List<DeviceData>): Response<List<DeviceData>>

	// POST /devices/{iddevice}/devicedatas
	@POST("devices/{iddevice}/devicedatas")
	@Headers("X-OpenAPI-Auth-Name: TokenAuth")
	suspend fun __postDevicedatasForDevice(@Path("iddevice") iddevice: Long, @Body body: List<DeviceData>): Response<List<DeviceData>>

	// GET /devices/{iddevice}/devicedatas/@paginated
	@GET("devices/{iddevice}/devicedatas/@paginated")
	@Headers("X-OpenAPI-Auth-Name: TokenAuth")
	suspend fun __getPaginatedDeviceDatasForDevice(@Path("iddevice") iddevice: Long, @Query("admintoken") admintoken: String?, @Query("draw") draw: Int, @Query("start") start: Long, @Query("length") length: Int, @Query("order[0][column]") order0Column: Int?, @Query("order[0][dir]") order0Dir: PaginationParamOrderDir?): Response<DeviceDataPaginationObject>

	// PUT /devices/{iddevice}/displayname
	@PUT("devices/{iddevice}/displayname")
	@Headers("X-OpenAPI-Auth-Name: TokenAuth")
	suspend fun __setDisplayname(@Path("iddevice") iddevice: Long, @Body body: String): Response<Device>

	// GET /devices/{iddevice}/leds/{timeUnit}
	@GET("devices/{iddevice}/leds/{timeUnit}")
	@Headers("X-OpenAPI-Auth-Name: TokenAuth")
	suspend fun __getLEDStats(@Path("iddevice") iddevice: Long, @Path("timeUnit") timeUnit: GetLEDStatsTimeUnit, @Query("delta") delta: Int?, @Query("offset") offset: Int): Response<LedListing>

	// GET /devices/{iddevice}/state
	@GET("devices/{iddevice}/state")
	@Headers("X-OpenAPI-Auth-Name: TokenAuth")
	suspend fun __getCurrentDeviceState(@Path("iddevice") iddevice: Long, @Query("offset") offset: Int, @Query("admintoken") admintoken: String?): Response<State>

	// GET /devices/{iddevice}/updateState
	@GET("devices/{iddevice}/updateState")
	@Headers("X-OpenAPI-Auth-Name: TokenAuth")
	suspend fun __getUpdateState(@Path("iddevice") iddevice: Long, @Query("update_token") updateToken: String?): Response<Unit>

	// PUT /devices/{iddevice}/updatingFirmware
	@PUT("devices/{iddevice}/updatingFirmware")
	@Headers("X-OpenAPI-Auth-Name: TokenAuth")
	suspend fun __startFirmwareUpdate(@Path("iddevice") iddevice: Long, @Query("update_token") updateToken: String?): Response<Unit>

	// GET /devices/{iddevice}/water/{timeUnit}
	@GET("devices/{iddevice}/water/{timeUnit}")
	@Headers("X-OpenAPI-Auth-Name: TokenAuth")
	suspend fun __getWaterStats(@Path("iddevice") iddevice: Long, @Path("timeUnit") timeUnit: GetWaterStatsTimeUnit, @Query("delta") delta: Int?, @Query("offset") offset: Int, @Query("peakValues") peakValues: Int?): Response<CurrentListing>

	/**
	 * The wrappers let callers write DeviceApi.getDevices(...) without holding an instance, and
	 * they add Kotlin default values of null for the optional query parameters. They ask ApiHolder
	 * for the instance again on every call, so whatever it returns at that moment is used.
	 */
	companion object {

		// GET /devices
		suspend fun getDevices(offset: Int, admintoken: String? = null): Response<List<Device>> {
			// Retrofit leaves out any @Query whose value is null, so getDevices(0) sends GET
			// devices?offset=0 with no admintoken parameter.
			return ApiHolder.get<DeviceApi>().__getDevices(offset, admintoken)
		}

		// PUT /devices
		suspend fun putDevices(@Body body: List<Device>): Response<List<Device>> {
			// The whole list is sent as one request body, and the response is parsed as a list of
			// Device.
			return ApiHolder.get<DeviceApi>().__putDevices(body)
		}

		// POST /devices
		suspend fun postDevice(@Body body: Device): Response<Device> {
			// The response is typed as the single Device the server returns, not the one that was
			// passed in.
			return ApiHolder.get<DeviceApi>().__postDevice(body)
		}

		// GET /devices/@deviceState
		suspend fun getDeviceStateByAlexaToken(offset: Int): Response<AlexaState> {
			// Unlike the other state lookups this one takes no device id, only the offset query.
			return ApiHolder.get<DeviceApi>().__getDeviceStateByAlexaToken(offset)
		}

		// GET /devices/@paginated
		suspend fun getPaginatedDevices(filterByError: Boolean? = null, admintoken: String? = null, draw: Int, start: Long, length: Int, searchValue: String? = null, order0Column: Int? = null, order0Dir: PaginationParamOrderDir? = null): Response<DevicePaginationObject> {
			// Defaulted parameters come before the required draw, start and length, so callers
			// must use named arguments to skip them. For example, getPaginatedDevices(draw = 1,
			// start = 20, length = 10) sends draw=1&start=20&length=10, and the five null
			// parameters are left out of the query.
			return ApiHolder.get<DeviceApi>().__getPaginatedDevices(filterByError, admintoken, draw, start, length, searchValue, order0Column, order0Dir)
		}

		// GET /devices/{iddevice}
		suspend fun getDevice(iddevice: Long, offset: Int, admintoken: String? = null): Response<Device> {
			// The id fills the {iddevice} path segment, so iddevice = 42 with offset = 0 requests
			// devices/42?offset=0.
			return ApiHolder.get<DeviceApi>().__getDevice(iddevice, offset, admintoken)
		}

		// PUT /devices/{iddevice}
		suspend fun putDevice(iddevice: Long, @Body body: Device): Response<Unit> {
			// The result carries no body, so success can only be read from the status through
			// isSuccessful or code().
			return ApiHolder.get<DeviceApi>().__putDevice(iddevice, body)
		}

		// DELETE /devices/{iddevice}
		suspend fun deleteDevice(iddevice: Long): Response<Unit> {
			// As with putDevice, the outcome is known only from the response status.
			return ApiHolder.get<DeviceApi>().__deleteDevice(iddevice)
		}

		// GET /devices/{iddevice}/alexaToken
		suspend fun getAlexaTokenForDevice(iddevice: Long): Response<TokenSet> {
			// Only the device id is sent, and the TokenSet is parsed from the response body.
			return ApiHolder.get<DeviceApi>().__getAlexaTokenForDevice(iddevice)
		}

		// PUT /devices/{iddevice}/devicedatas
		suspend fun putDevicedatasForDevice(iddevice: Long, @Body body: List<DeviceData>): Response<List<DeviceData>> {
			// This shares its path with postDevicedatasForDevice and differs only in sending PUT,
			// so the server tells the two apart by the verb alone.
			return ApiHolder.get<DeviceApi>().__putDevicedatasForDevice(iddevice, body)
		}

		// POST /devices/{iddevice}/devicedatas
		suspend fun postDevicedatasForDevice(iddevice: Long, @Body body: List<DeviceData>): Response<List<DeviceData>> {
			// This is the POST counterpart of putDevicedatasForDevice, with the same path and the
			// same list body.
			return ApiHolder.get<DeviceApi>().__postDevicedatasForDevice(iddevice, body)
		}

		// GET /devices/{iddevice}/devicedatas/@paginated
		suspend fun getPaginatedDeviceDatasForDevice(iddevice: Long, admintoken: String? = null, draw: Int, start: Long, length: Int, order0Column: Int? = null, order0Dir: PaginationParamOrderDir? = null): Response<DeviceDataPaginationObject> {
			// As in device paging, the defaulted admintoken sits before the required draw, start
			// and length, so named arguments are needed. This endpoint has no search parameter.
			return ApiHolder.get<DeviceApi>().__getPaginatedDeviceDatasForDevice(iddevice, admintoken, draw, start, length, order0Column, order0Dir)
		}

		// PUT /devices/{iddevice}/displayname
		suspend fun setDisplayname(iddevice: Long, @Body body: String): Response<Device> {
			// A bare String body is handed to whatever converter the Retrofit instance was built
			// with, so how it is encoded depends on that converter.
			return ApiHolder.get<DeviceApi>().__setDisplayname(iddevice, body)
		}

		// GET /devices/{iddevice}/leds/{timeUnit}
		suspend fun getLEDStats(iddevice: Long, timeUnit: GetLEDStatsTimeUnit, delta: Int? = null, offset: Int): Response<LedListing> {
			// timeUnit is written into the path, while delta goes into the query and is omitted
			// when null. Because delta has a default but offset does not, offset must be passed by
			// name when delta is skipped.
			return ApiHolder.get<DeviceApi>().__getLEDStats(iddevice, timeUnit, delta, offset)
		}

		// GET /devices/{iddevice}/state
		suspend fun getCurrentDeviceState(iddevice: Long, offset: Int, admintoken: String? = null): Response<State> {
			// admintoken is dropped from the query when left at its null default, so only offset
			// is always sent.
			return ApiHolder.get<DeviceApi>().__getCurrentDeviceState(iddevice, offset, admintoken)
		}

		// GET /devices/{iddevice}/updateState
		suspend fun getUpdateState(iddevice: Long, updateToken: String?): Response<Unit> {
			// updateToken is nullable but has no default, so callers must pass it explicitly, even
			// as null. A null value omits the update_token query entirely.
			return ApiHolder.get<DeviceApi>().__getUpdateState(iddevice, updateToken)
		}

		// PUT /devices/{iddevice}/updatingFirmware
		suspend fun startFirmwareUpdate(iddevice: Long, updateToken: String?): Response<Unit> {
			// The PUT sends no body, and the token travels only as the update_token query
			// parameter.
			return ApiHolder.get<DeviceApi>().__startFirmwareUpdate(iddevice, updateToken)
		}

		// GET /devices/{iddevice}/water/{timeUnit}
		suspend fun getWaterStats(iddevice: Long, timeUnit: GetWaterStatsTimeUnit, delta: Int? = null, offset: Int, peakValues: Int? = null): Response<CurrentListing> {
			// delta and peakValues are optional and are dropped from the query when null, but
			// offset is required and must be named if delta is skipped positionally.
			return ApiHolder.get<DeviceApi>().__getWaterStats(iddevice, timeUnit, delta, offset, peakValues)
		}

	}

}
