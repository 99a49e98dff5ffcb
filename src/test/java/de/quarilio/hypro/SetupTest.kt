package de.quarilio.hypro

import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import de.quarilio.hypro.Phone.waitFor
import de.quarilio.hypro.ui.setup.AcSetupDevice
import device.FilterDevice
import device.Network
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SetupTest {
    private val device = FilterDevice("HP-0042", "HyPro", listOf(Network("Weak", -80), Network("Home", -40)), setupToken = 7).start()

    @After
    fun stop() = device.close()

    @Test
    fun wizardConfiguresTheDeviceWifi() {
        Phone.wifiUp()
        val ac = Robolectric.buildActivity(AcSetupDevice::class.java).setup().get()
        val next = ac.findViewById<Button>(R.id.btnNext)
        fun at(id: Int) = ac.navHostFragment.navController.currentDestination?.id == id
        next.performClick()
        waitFor { at(R.id.fragSetup2) }
        next.performClick()
        waitFor { at(R.id.fragSetup3) }
        next.performClick()
        waitFor { at(R.id.fragSetupWifi) }
        val name = ac.findViewById<AutoCompleteTextView>(R.id.edWifiName)
        waitFor { name.adapter?.count == 2 }
        assertEquals(listOf("Home", "Weak"), (0..1).map { name.adapter.getItem(it) })
        name.setText("Home")
        ac.findViewById<TextView>(R.id.edPassword).text = "se cret&"
        next.performClick()
        waitFor { at(R.id.fragSetup4) }
        assertEquals(listOf("Home" to "se cret&"), device.configs)
        assertTrue(ac.findViewById<TextView>(R.id.tvText).text.contains("Home"))
    }
}
