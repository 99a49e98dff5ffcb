/*
 * Converts User objects to and from JSON objects with Moshi. fromJson reads the keys in any order
 * into local variables and records in a bitmask which optional keys appeared. It then builds the
 * User through Kotlin's default-argument constructor, which is looked up once by reflection and
 * cached. toJson calls name for all four keys in a fixed order and hands each value to the
 * matching adapter.
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<User>() {
  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')')
  }


  /**
   * The position of each name here is the branch number that selectName returns below, so
   * reordering the names means renumbering the cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "iduser", "password",
      "resetToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "iduser")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "password")

  /**
   * The constructor is cached across calls and threads; if two threads race, both only repeat the
   * same reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<User>? = null

  override fun fromJson(reader: JsonReader): User {
    var email: String? = null
    var iduser: Int? = null
    var password: String? = null
    var resetToken: String? = null
    // All bits set means every parameter takes its default. Clearing bit 2 or bit 3 marks password
    // or resetToken as read. For example, if only password is present, the mask becomes
    // 0xfffffffb, so resetToken keeps its null default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
        }
        1 -> {
          iduser = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iduser", "iduser",
              reader)
        }
        2 -> {
          password = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          resetToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // The lookup lists the four properties in declaration order, then the int mask and a marker
    // type, matching the compiler's default-argument constructor.
    val localConstructor: Constructor<User> = this.constructorRef ?:
        User::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        email ?: throw Util.missingProperty("email", "email", reader),
        iduser ?: throw Util.missingProperty("iduser", "iduser", reader),
        password,
        resetToken,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: User?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("iduser")
    intAdapter.toJson(writer, value.iduser)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value.password)
    writer.name("resetToken")
    nullableStringAdapter.toJson(writer, value.resetToken)
    writer.endObject()
  }
}
