/*
 * Converts TokenSet to and from JSON through Moshi. fromJson reads five known keys: both dates and
 * both strings are required and fail on an explicit null, while id is optional and tracked in a
 * bit mask. The object is built through a cached reflective constructor that receives the mask, so
 * an absent id takes its default. toJson writes all five keys in a fixed order.
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class TokenSetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TokenSet>() {
  /**
   * Positions here are the selectName indices handled by the when branches in fromJson; index 1
   * also names the mask bit for id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("expiration", "id",
      "refreshExpiration", "refreshToken", "token")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "expiration")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "refreshToken")

  @Volatile
  private var constructorRef: Constructor<TokenSet>? = null

  override fun toString(): String {
    return buildString(30) {
      append("GeneratedJsonAdapter(").append("TokenSet").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): TokenSet {
    var expiration: Date? = null
    var id: Long? = null
    var refreshExpiration: Date? = null
    var refreshToken: String? = null
    var token: String? = null
    // Only id is tracked in the mask; the four required properties are instead checked for absence
    // when the constructor arguments are built.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for a required key throws at once from unexpectedNull, naming the
          // property and the reader's path.
          expiration = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiration",
              "expiration", reader)
        }
        1 -> {
          id = nullableLongAdapter.fromJson(reader)
          // Example: with id present mask0 becomes 0xfffffffd, which is -3; with id absent it
          // stays -1, and bit 1 tells the constructor to use id's default of null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          refreshExpiration = dateAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("refreshExpiration", "refreshExpiration", reader)
        }
        3 -> {
          refreshToken = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("refreshToken", "refreshToken", reader)
        }
        4 -> {
          token = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("token", "token", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var localConstructorRef = constructorRef
    if (localConstructorRef == null) {
      // Types must follow TokenSet's parameter order, then the Int mask and Kotlin's
      // default-argument marker.
      localConstructorRef = TokenSet::class.java.getDeclaredConstructor(Date::class.java,
          Long::class.javaObjectType, Date::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
          }
    }
    // A required key never seen leaves its local null, so missingProperty throws here, only after
    // the whole object has been consumed.
    return localConstructorRef!!.newInstance(
        expiration ?: throw Util.missingProperty("expiration", "expiration", reader),
        id,
        refreshExpiration ?: throw Util.missingProperty("refreshExpiration", "refreshExpiration",
            reader),
        refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader),
        token ?: throw Util.missingProperty("token", "token", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: TokenSet?) {
    // Callers that must write a null TokenSet wrap this adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expiration")
    dateAdapter.toJson(writer, value.expiration)
    writer.name("id")
    nullableLongAdapter.toJson(writer, value.id)
    writer.name("refreshExpiration")
    dateAdapter.toJson(writer, value.refreshExpiration)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
