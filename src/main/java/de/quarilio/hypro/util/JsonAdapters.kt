/*
 * Provides the JSON adapters for the app's models, each built from the injected Moshi instance the
 * first time it is read and then reused by this `@Singleton` holder. Most are adapter classes
 * constructed directly with `moshi`. The WiFi list adapter is instead looked up from Moshi by a
 * parameterized type. Callers read a property and then call its adapter to parse or write JSON.
 */
package de.quarilio.hypro.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import de.quarilio.hypro.model.Account
import de.quarilio.hypro.model.AccountJsonAdapter
import de.quarilio.hypro.model.DiscoveredDevice
import de.quarilio.hypro.model.DiscoveredDeviceJsonAdapter
import de.quarilio.hypro.model.FlowData
import de.quarilio.hypro.model.FlowDataJsonAdapter
import de.quarilio.hypro.model.SerialResponseJsonAdapter
import de.quarilio.hypro.model.WifiItem

import gmbh.wapp.specs.hypro.models.DeviceJsonAdapter
import gmbh.wapp.specs.hypro.models.TokenSetJsonAdapter

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class JsonAdapters @Inject constructor(
    private val moshi: Moshi
){
    val discoveredDevice: JsonAdapter<DiscoveredDevice> by lazy {
        DiscoveredDeviceJsonAdapter(moshi)
    }

    val device: DeviceJsonAdapter by lazy {
        DeviceJsonAdapter(moshi)
    }

    val account: JsonAdapter<Account> by lazy { AccountJsonAdapter(moshi) }

    val tokenSet: TokenSetJsonAdapter by lazy { TokenSetJsonAdapter(moshi) }
    val serial: SerialResponseJsonAdapter by lazy { SerialResponseJsonAdapter(moshi) }
    val wifiItemList: JsonAdapter<List<WifiItem>> by lazy {
        // Java generics lose their element type at runtime, so the `List<WifiItem>` type is built
        // explicitly for Moshi to find the matching list adapter.
        val type = Types.newParameterizedType(List::class.java, WifiItem::class.java)
        moshi.adapter<List<WifiItem>>(type)
    }
    val flowData: JsonAdapter<FlowData> by lazy {
        FlowDataJsonAdapter(moshi)
    }
}
