/*
 * Declares the HTTP endpoints for users, their devices, passwords and email tokens as Retrofit
 * suspend methods. Each endpoint is also exposed through a companion function with the same name
 * minus the leading underscores. Every companion function gets the UserApi proxy from
 * ApiHolder.apiHolder, creating it with ApiHolder.retrofit on first use and reusing it afterwards,
 * then forwards its arguments unchanged. Null defaults on the companion side let callers skip
 * optional query parameters. Results come back as Response objects, so HTTP error statuses reach
 * the caller instead of being thrown.
 */
package gmbh.wapp.specs.hypro.api

import gmbh.wapp.specs.hypro.ApiHolder
import gmbh.wapp.specs.hypro.models.Device
import gmbh.wapp.specs.hypro.models.DevicePaginationObject
import gmbh.wapp.specs.hypro.models.PaginationParamOrderDir
import gmbh.wapp.specs.hypro.models.User
import gmbh.wapp.specs.hypro.models.UserPaginationObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation of this interface at run time from the annotations. The
 * annotation strings, not the Kotlin parameter names, decide the path, query keys and form fields
 * that are sent, so renaming a parameter is harmless but editing those strings changes the
 * request.
 */
interface UserApi {
    /**
     * @param admintoken same a password, if supplied user is admin
     */
    @GET("users")
    
    @Headers("X-OpenAPI-Auth-Name: TokenAuth")
    suspend fun __getUsers(@Query("admintoken") admintoken: String?): Response<List<User>>

    /**
     * Sends the whole list as the body and returns the list the server answers with. postUsers
     * below has the same list-in, list-out shape and differs only in its auth name header.
     */
    @PUT("users")
    
    @Headers("X-OpenAPI-Auth-Name: TokenAuth")
    suspend fun __putUsers(@Body body: List<User>): Response<List<User>>

    /**
     * Its auth name header is CreateUserTokenAuth instead of TokenAuth, so anything keyed on that
     * header can treat user creation apart from the other authenticated calls.
     */
    @POST("users")
    
    @Headers("X-OpenAPI-Auth-Name: CreateUserTokenAuth")
    suspend fun __postUsers(@Body body: List<User>): Response<List<User>>

    /**
     * @param admintoken same a password, if supplied user is admin (optional)
     * @param searchValue pagination: search value (optional)
     * @param order0Column pagination: the column to order by (optional)
     * @param order0Dir pagination: the direction to order by (optional)
     */
    @GET("users/@paginated")
    
    @Headers("X-OpenAPI-Auth-Name: TokenAuth")
    suspend fun __getPaginatedUsers(@Query("admintoken") admintoken: String?, @Query("draw") draw: Int, @Query("start") start: Long, @Query("length") length: Int, @Query("search[value]") searchValue: String?, @Query("order[0][column]") order0Column: Int?, @Query("order[0][dir]") order0Dir: PaginationParamOrderDir?): Response<UserPaginationObject>

    /**
     * @param email email address
     */
    @PUT("users/forgotpassword")
    
    
    suspend fun __forgotPassword(@Query("email") email: String): Response<Unit>

    /**
     * Like forgotPassword above, this call has no auth name header, unlike the calls that act on a
     * user id. The email value is URL-encoded by Retrofit before it goes into the query string.
     */
    @PUT("users/resendMailVerification")
    
    
    suspend fun __resendMailVerification(@Query("email") email: String): Response<Unit>

    /**
     * @param t email token
     */
    @GET("users/resetPassword")
    
    
    suspend fun __resetPassword(@Query("t") t: String): Response<Unit>

    /**
     * @param t email token
     */
    @GET("users/validate")
    
    
    suspend fun __validateEmail(@Query("t") t: String): Response<Unit>

    /**
     * @param admintoken same a password, if supplied user is admin (optional)
     */
    @GET("users/{iduser}")
    
    @Headers("X-OpenAPI-Auth-Name: TokenAuth")
    suspend fun __getUser(@Path("iduser") iduser: Long, @Query("admintoken") admintoken: String?): Response<User>

    /**
     * iduser fills the {iduser} path segment and the body carries the user. The result is
     * Response<Unit>, so success can be read only from the status code.
     */
    @PUT("users/{iduser}")
    
    @Headers("X-OpenAPI-Auth-Name: TokenAuth")
    suspend fun __putUser(@Path("iduser") iduser: Long, @Body body: User): Response<Unit>

    /**
     * As with every method here, an error status such as 404 comes back as a Response whose
     * isSuccessful is false rather than as an exception, while network failures still throw.
     */
    @DELETE("users/{iduser}")
    
    @Headers("X-OpenAPI-Auth-Name: TokenAuth")
    suspend fun __deleteUser(@Path("iduser") iduser: Long): Response<Unit>

    /**
     * @param admintoken same a password, if supplied user is admin (optional)
     */
    @GET("users/{iduser}/devices")
    
    @Headers("X-OpenAPI-Auth-Name: TokenAuth")
    suspend fun __getDevicesForUser(@Path("iduser") iduser: Long, @Query("admintoken") admintoken: String?): Response<List<Device>>

    /**
     * PUT and POST on one user's devices share the list-in, list-out shape. The path id picks the
     * user, and the returned list is whatever the server answers.
     */
    @PUT("users/{iduser}/devices")
    
    @Headers("X-OpenAPI-Auth-Name: TokenAuth")
    suspend fun __putDevicesForUser(@Path("iduser") iduser: Long, @Body body: List<Device>): Response<List<Device>>

    @POST("users/{iduser}/devices")
    
    @Headers("X-OpenAPI-Auth-Name: TokenAuth")
    suspend fun __postDevicesForUser(@Path("iduser") iduser: Long, @Body body: List<Device>): Response<List<Device>>

    /**
     * @param admintoken same a password, if supplied user is admin (optional)
     * @param searchValue pagination: search value (optional)
     * @param order0Column pagination: the column to order by (optional)
     * @param order0Dir pagination: the direction to order by (optional)
     */
    @GET("users/{iduser}/devices/@paginated")
    
    @Headers("X-OpenAPI-Auth-Name: TokenAuth")
    suspend fun __getPaginatedDevicesOfUserWithId(@Path("iduser") iduser: Long, @Query("admintoken") admintoken: String?, @Query("draw") draw: Int, @Query("start") start: Long, @Query("length") length: Int, @Query("search[value]") searchValue: String?, @Query("order[0][column]") order0Column: Int?, @Query("order[0][dir]") order0Dir: PaginationParamOrderDir?): Response<DevicePaginationObject>

    @FormUrlEncoded
    @PUT("users/{iduser}/password")
    
    @Headers("X-OpenAPI-Auth-Name: TokenAuth")
    suspend fun __putUserPassword(@Path("iduser") iduser: Long, @Field("oldPassword") oldPassword: String, @Field("newPassword") newPassword: String): Response<Unit>


  /**
   * Each function repeats the same lookup. getOrPut returns the value stored under
   * UserApi::class.java, or runs the lambda once to create the proxy and store it. The cast turns
   * the stored value back into UserApi.
   */
  companion object {
    
    // Example: getUsers() sends GET users with no admintoken parameter, because Retrofit drops a
    // null @Query value, while getUsers("x") adds admintoken=x to the query.
    suspend fun getUsers(admintoken: String? = null): Response<List<User>> {
            return (ApiHolder.apiHolder.getOrPut(UserApi::class.java,  { ApiHolder.retrofit.create(UserApi::class.java) }) as UserApi).__getUsers(admintoken = admintoken)
    }
    
    // The @Body on this parameter only marks it. The request body comes from the annotation on
    // __putUsers, which is the method Retrofit reads.
    suspend fun putUsers(@Body body: List<User>): Response<List<User>> {
            return (ApiHolder.apiHolder.getOrPut(UserApi::class.java,  { ApiHolder.retrofit.create(UserApi::class.java) }) as UserApi).__putUsers(body = body)
    }
    
    suspend fun postUsers(@Body body: List<User>): Response<List<User>> {
            return (ApiHolder.apiHolder.getOrPut(UserApi::class.java,  { ApiHolder.retrofit.create(UserApi::class.java) }) as UserApi).__postUsers(body = body)
    }
    
    // Worked example: draw=2, start=20, length=10 with everything else left null sends
    // users/@paginated?draw=2&start=20&length=10. The bracketed keys such as search[value] appear,
    // URL-encoded, only when given. Because admintoken has a default but comes before the required
    // parameters, callers that skip it must pass draw, start and length by name.
    suspend fun getPaginatedUsers(admintoken: String? = null, draw: Int, start: Long, length: Int, searchValue: String? = null, order0Column: Int? = null, order0Dir: PaginationParamOrderDir? = null): Response<UserPaginationObject> {
            return (ApiHolder.apiHolder.getOrPut(UserApi::class.java,  { ApiHolder.retrofit.create(UserApi::class.java) }) as UserApi).__getPaginatedUsers(admintoken = admintoken, draw = draw, start = start, length = length, searchValue = searchValue, order0Column = order0Column, order0Dir = order0Dir)
    }
    
    suspend fun forgotPassword(email: String): Response<Unit> {
            return (ApiHolder.apiHolder.getOrPut(UserApi::class.java,  { ApiHolder.retrofit.create(UserApi::class.java) }) as UserApi).__forgotPassword(email = email)
    }
    
    suspend fun resendMailVerification(email: String): Response<Unit> {
            return (ApiHolder.apiHolder.getOrPut(UserApi::class.java,  { ApiHolder.retrofit.create(UserApi::class.java) }) as UserApi).__resendMailVerification(email = email)
    }
    
    // The token t travels in the query string of a GET, the same as in validateEmail below, and
    // neither call has an auth name header.
    suspend fun resetPassword(t: String): Response<Unit> {
            return (ApiHolder.apiHolder.getOrPut(UserApi::class.java,  { ApiHolder.retrofit.create(UserApi::class.java) }) as UserApi).__resetPassword(t = t)
    }
    
    suspend fun validateEmail(t: String): Response<Unit> {
            return (ApiHolder.apiHolder.getOrPut(UserApi::class.java,  { ApiHolder.retrofit.create(UserApi::class.java) }) as UserApi).__validateEmail(t = t)
    }
    
    // Example: getUser(42) requests users/42, and admintoken is left out because it defaults to
    // null.
    suspend fun getUser(iduser: Long, admintoken: String? = null): Response<User> {
            return (ApiHolder.apiHolder.getOrPut(UserApi::class.java,  { ApiHolder.retrofit.create(UserApi::class.java) }) as UserApi).__getUser(iduser = iduser, admintoken = admintoken)
    }
    
    suspend fun putUser(iduser: Long, @Body body: User): Response<Unit> {
            return (ApiHolder.apiHolder.getOrPut(UserApi::class.java,  { ApiHolder.retrofit.create(UserApi::class.java) }) as UserApi).__putUser(iduser = iduser, body = body)
    }
    
    suspend fun deleteUser(iduser: Long): Response<Unit> {
            return (ApiHolder.apiHolder.getOrPut(UserApi::class.java,  { ApiHolder.retrofit.create(UserApi::class.java) }) as UserApi).__deleteUser(iduser = iduser)
    }
    
    // Same optional admintoken handling as getUser, but this returns the user's devices as a list.
    suspend fun getDevicesForUser(iduser: Long, admintoken: String? = null): Response<List<Device>> {
            return (ApiHolder.apiHolder.getOrPut(UserApi::class.java,  { ApiHolder.retrofit.create(UserApi::class.java) }) as UserApi).__getDevicesForUser(iduser = iduser, admintoken = admintoken)
    }
    
    suspend fun putDevicesForUser(iduser: Long, @Body body: List<Device>): Response<List<Device>> {
            return (ApiHolder.apiHolder.getOrPut(UserApi::class.java,  { ApiHolder.retrofit.create(UserApi::class.java) }) as UserApi).__putDevicesForUser(iduser = iduser, body = body)
    }
    
    suspend fun postDevicesForUser(iduser: Long, @Body body: List<Device>): Response<List<Device>> {
            return (ApiHolder.apiHolder.getOrPut(UserApi::class.java,  { ApiHolder.retrofit.create(UserApi::class.java) }) as UserApi).__postDevicesForUser(iduser = iduser, body = body)
    }
    
    // Uses the same pagination query as getPaginatedUsers with iduser added to the path. The same
    // named-argument rule applies to draw, start and length once admintoken is skipped.
    suspend fun getPaginatedDevicesOfUserWithId(iduser: Long, admintoken: String? = null, draw: Int, start: Long, length: Int, searchValue: String? = null, order0Column: Int? = null, order0Dir: PaginationParamOrderDir? = null): Response<DevicePaginationObject> {
            return (ApiHolder.apiHolder.getOrPut(UserApi::class.java,  { ApiHolder.retrofit.create(UserApi::class.java) }) as UserApi).__getPaginatedDevicesOfUserWithId(iduser = iduser, admintoken = admintoken, draw = draw, start = start, length = length, searchValue = searchValue, order0Column = order0Column, order0Dir = order0Dir)
    }
    
    // Both passwords are forwarded unchanged as String fields, and the old one is sent alongside
    // the new one in the same form body.
    suspend fun putUserPassword(iduser: Long, oldPassword: String, newPassword: String): Response<Unit> {
            return (ApiHolder.apiHolder.getOrPut(UserApi::class.java,  { ApiHolder.retrofit.create(UserApi::class.java) }) as UserApi).__putUserPassword(iduser = iduser, oldPassword = oldPassword, newPassword = newPassword)
    }
    
  }
}
