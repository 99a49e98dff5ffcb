/*
 * Reads and writes UserPaginationObject JSON through Moshi, handing the data array to a List<User>
 * adapter taken from the same Moshi instance. fromJson collects the five keys in any order. It
 * rejects explicit nulls and absent keys for every field except error. It then calls the cached
 * default-argument constructor with a mask that records whether error was read. toJson calls name
 * for all five keys in declaration order.
 */
package gmbh.wapp.specs.hypro.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserPaginationObjectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserPaginationObject>() {
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UserPaginationObject").append(')')
  }


  private val options: JsonReader.Options = JsonReader.Options.of("data", "draw", "error",
      "recordsFiltered", "recordsTotal")

  /**
   * This adapter is built from a parameterized List<User> type, so Moshi applies a User adapter to
   * each array element.
   */
  private val listOfUserAdapter: JsonAdapter<List<User>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, User::class.java), emptySet(),
      "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "draw")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "error")

  /**
   * recordsFiltered and recordsTotal share this adapter, although it is requested under the first
   * name only.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "recordsFiltered")

  @Volatile
  private var constructorRef: Constructor<UserPaginationObject>? = null

  override fun fromJson(reader: JsonReader): UserPaginationObject {
    var `data`: List<User>? = null
    var draw: Int? = null
    var error: String? = null
    var recordsFiltered: Long? = null
    var recordsTotal: Long? = null
    // Only bit 2, for error as the third constructor parameter, is ever cleared. The bits for the
    // required fields stay set, but those parameters have no defaults, so the constructor ignores
    // them. For example, with no error key the mask stays -1 and error becomes null.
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

            `data` = listOfUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data",
                reader)
        }
        1 -> {
          draw = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("draw", "draw", reader)
        }
        2 -> {
          error = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // A JSON null here throws at once, while a missing key fails only after the whole object
          // has been read.
          recordsFiltered = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("recordsFiltered", "recordsFiltered", reader)
        }
        4 -> {
          recordsTotal = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordsTotal",
              "recordsTotal", reader)
        }
      }
    }
    reader.endObject()
    // The parameter types follow property order: List, int, String, long, long, then the int mask
    // and the marker.
    val localConstructor: Constructor<UserPaginationObject> = this.constructorRef ?:
        UserPaginationObject::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        `data` ?: throw Util.missingProperty("data", "data", reader),
        draw ?: throw Util.missingProperty("draw", "draw", reader),
        error,
        recordsFiltered ?: throw Util.missingProperty("recordsFiltered", "recordsFiltered", reader),
        recordsTotal ?: throw Util.missingProperty("recordsTotal", "recordsTotal", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: UserPaginationObject?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfUserAdapter.toJson(writer, value.`data`)
    writer.name("draw")
    intAdapter.toJson(writer, value.draw)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value.error)
    writer.name("recordsFiltered")
    longAdapter.toJson(writer, value.recordsFiltered)
    writer.name("recordsTotal")
    longAdapter.toJson(writer, value.recordsTotal)
    writer.endObject()
  }
}
