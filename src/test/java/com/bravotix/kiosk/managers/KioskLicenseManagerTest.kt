/*
 * Checks how KioskLicenseManager.activate turns a server's refusal into an ActivationError with
 * its user message. It runs against two servers: the StandIn process, which refuses every key, and
 * a loopback HttpServer the test starts itself to return other status codes and bodies. Each case
 * goes through refusalFrom, which writes the server URL to prefs, calls activate and hands back
 * what it threw.
 */
package com.bravotix.kiosk.managers

import android.content.Context
import com.bravotix.kiosk.managers.KioskLicenseManager.ActivationError
import com.bravotix.kiosk.update.AppUpdater
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KioskLicenseManagerTest {
    companion object {
        @ClassRule @JvmField val standIn = StandIn()
    }

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppUpdater.appContext = context
    }

    private fun refusalFrom(url: String): ActivationError {
        // commit() writes the setting synchronously, so activate already sees this URL when it
        // runs on the next line.
        prefs(context).edit().putString("kiosk.server.url", url).commit()
        // If activate returns normally or throws something other than an ActivationError, the cast
        // fails and so does the calling test.
        return runCatching { runBlocking { KioskLicenseManager.activate(context, " abcd-efgh-1234-5678 ") } }
            .exceptionOrNull() as ActivationError
    }

    @Test
    fun standInRefusesTheKeyAndNothingIsStored() {
        val error = refusalFrom(standIn.url)
        assertEquals(ActivationError.InvalidKey, error)
        assertEquals("Invalid license key", error.userMessage)
        // Only the server setting and the device's own id: no key, store id or store name.
        assertEquals(setOf("kiosk.server.url", "kiosk.device.id"), prefs(context).all.keys)
    }

    @Test
    fun eachRefusalMapsToItsMessage() {
        // A server of the test's own gives the refusals the stand-in never gives.
        var status = 0
        var body = ""
        // Port 0 lets the system pick a free port. The handler reads status and body only when a
        // request arrives, so refusal() can change them between calls.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/device/activate") { exchange ->
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.write(bytes)
            exchange.close()
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}"
        fun refusal(code: Int, text: String): String {
            status = code
            body = text
            return refusalFrom(url).userMessage
        }
        try {
            assertEquals("This license has expired", refusal(403, """{"code":"EXPIRED"}"""))
            assertEquals("This license key has been revoked", refusal(403, """{"code":"REVOKED"}"""))
            assertEquals("This key is for a different device type (not KIOSK)", refusal(409, """{"code":"TYPE_MISMATCH"}"""))
            assertEquals(ActivationError.DeviceHasKey.userMessage, refusal(409, """{"code":"DEVICE_HAS_KEY"}"""))
            assertEquals("Activation raced — please try again", refusal(409, """{"code":"CONFLICT"}"""))
            // A 409 whose body is not JSON still gets a message: the already-registered one.
            assertEquals("This key is already registered to another device", refusal(409, "busy"))
            // With an empty body, the status code alone decides the message.
            assertEquals("Activation failed (HTTP 500)", refusal(500, ""))
            // KioskApiClient: a 2xx answer that is not JSON.
            assertEquals("Invalid server response.", refusal(200, "<html>"))
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            server.stop(0)
        }
        // KioskApiClient: no server listening.
        assertEquals("Connection refused", refusalFrom("http://127.0.0.1:1").userMessage)
    }
}
