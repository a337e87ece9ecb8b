/*
 * Drives the settings dialog of MainActivity under Robolectric against the StandIn server. Each
 * test calls openSettings, which writes the server URL to prefs (and, when asked, the key, store
 * id and store name of an activated kiosk), launches the activity, waits for the gear and taps it.
 * Tests move between sections by tapping visible text and use waitFor for text that appears only
 * after start-up or a server call. After each test the scenario is closed and FileProvider's
 * cached paths are cleared, because the next test gets its own data directory.
 */
package com.bravotix.kiosk.ui

import android.app.Application
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.core.content.FileProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.bravotix.kiosk.MainActivity
import com.bravotix.kiosk.managers.StandIn
import com.bravotix.kiosk.managers.deviceId
import com.bravotix.kiosk.managers.prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The settings dialog, from the welcome screen's gear, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp")
class SettingsTest {
    companion object {
        @ClassRule @JvmField val standIn = StandIn()
        const val STORE = "5c0f7a3e-2b1d-4e8a-9c6f-1a2b3c4d5e6f"
    }

    /**
     * The rule starts no activity of its own; openSettings launches one through ActivityScenario.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Set only by openSettings, so close() needs every test to call it first.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    @After
    fun close() {
        scenario.close()
        forgetFileProviderPaths()
    }

    /** FileProvider keeps an authority's paths from its first use, but each Robolectric test has its own data dir. */
    private fun forgetFileProviderPaths() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    /** Starts the app as the host does, from [url] and (when [activated]) what an activated kiosk holds, and taps the gear. */
    private fun openSettings(activated: Boolean = false, url: String = standIn.url) {
        // The values are committed before launch so the activity reads them when it starts.
        val edit = prefs(context).edit().putString("kiosk.server.url", url)
        if (activated) {
            edit.putString("kiosk.license.key", "ABCD-1234-EFGH-5678").putString("kiosk.store.id.uuid", STORE)
                .putString("kiosk.store.name", "Pho Corner")
        }
        edit.commit()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // The gear has no text and is found by its content description.
        waitFor("Open Settings", description = true)
        compose.onNodeWithContentDescription("Open Settings").performClick()
    }

    /**
     * Polls for up to ten seconds until at least one matching node exists, and fails the test on
     * timeout.
     */
    private fun waitFor(text: String, description: Boolean = false) = compose.waitUntil(10_000) {
        (if (description) compose.onAllNodesWithContentDescription(text) else compose.onAllNodesWithText(text))
            .fetchSemanticsNodes().isNotEmpty()
    }

    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    @Test
    fun gearOpensEachSectionAndCloseLeaves() {
        openSettings()
        compose.onNodeWithText("Activate This Kiosk").assertExists()
        click("Menu")
        // Not activated: the sync says so.
        click("Sync Menu")
        // Sync needs a license key in prefs, and this test's prefs hold none.
        waitFor("This kiosk is not activated. Activate a license first.")
        click("Languages")
        compose.onNodeWithText("Sync the menu first — the language catalog comes with it.").assertExists()
        click("About")
        compose.onNodeWithText("1.0.0").assertExists()
        compose.onNodeWithContentDescription("Close").performClick()
        compose.onNodeWithText("App Information").assertDoesNotExist()
    }

    @Test
    fun activationGroupsTheKeyAndShowsTheRefusal() {
        openSettings()
        compose.onNodeWithText("License Key").performTextInput("abcd1234ef-gh")
        // The typed text "abcd1234ef-gh" appears as "ABCD-1234-EFGH": upper case, the typed dash
        // dropped and groups of four.
        compose.onNodeWithText("ABCD-1234-EFGH").assertExists()
        compose.onNodeWithText("Device Name").performTextInput("Front Counter")
        click("Activate")
        waitFor("Invalid license key")
        assertNull(prefs(context).getString("kiosk.license.key", null))
        assertEquals("Front Counter", prefs(context).getString("kiosk.device.name", null))
    }

    @Test
    fun activatedViewAndDeactivateAfterItsConfirmation() {
        openSettings(activated = true)
        // Only the last group of the stored key, 5678, is shown in clear.
        compose.onNodeWithText("••••-••••-••••-5678").assertExists()
        compose.onNodeWithText("KIOSK").assertExists()
        compose.onNode(hasText("Pho Corner") and hasAnyAncestor(isDialog())).assertExists()
        // The store id is shown by its first eight characters.
        compose.onNodeWithText(STORE.take(8)).assertExists()
        compose.onNodeWithText(deviceId(context)).assertExists()
        click("Deactivate This Device")
        click("Cancel")
        // Cancel in the confirmation leaves the stored store id untouched.
        assertEquals(STORE, prefs(context).getString("kiosk.store.id.uuid", null))
        click("Deactivate This Device")
        click("Deactivate")
        compose.onNodeWithText("Activate This Kiosk").assertExists()
        assertNull(prefs(context).getString("kiosk.license.key", null))
        assertNull(prefs(context).getString("kiosk.store.id.uuid", null))
    }

    @Test
    fun syncMenuBringsTheStandInMenuToTheCustomerScreens() {
        openSettings(activated = true)
        click("Menu")
        compose.onNodeWithText("Never").assertExists()
        click("Sync Menu")
        waitFor("Menu synced successfully")
        compose.onNodeWithText("Never").assertDoesNotExist()
        // Two menu books and eleven items.
        compose.onNodeWithText("2").assertExists()
        compose.onNodeWithText("11").assertExists()
        compose.onNodeWithContentDescription("Close").performClick()
        click("Dine In")
        waitFor("Beef Pho")
    }

    @Test
    fun offeredAndStartingLanguagesReachTheWelcomeScreen() {
        openSettings(activated = true)
        click("Menu")
        click("Sync Menu")
        waitFor("Menu synced successfully")
        click("Languages")
        // The switches are in catalog order: English, Korean, Spanish.
        val switches = compose.onAllNodes(isToggleable())
        // English off: the welcome screen falls back to the first language still on.
        switches[0].performClick()
        compose.onNodeWithText("매장에서 먹기").assertExists()
        // Korean off too: Spanish is the last one and stays on.
        switches[1].performClick()
        // With only Spanish on, its switch cannot be turned off, so at least one language stays
        // offered.
        switches[2].assertIsNotEnabled()
        compose.onNodeWithText("Para comer aquí").assertExists()
        switches[1].performClick()
        switches[0].performClick()
        // Korean starts the welcome screen from now on (the radio rows follow the switch rows).
        compose.onAllNodes(hasText("한국어") and hasAnyAncestor(isDialog()))[1].performScrollTo().performClick()
        // Recreating the activity shows that the starting language is read from saved state and
        // not only from the open dialog.
        scenario.recreate()
        // It does so even while English is still offered.
        waitFor("매장에서 먹기")
        compose.onNodeWithText("EN").assertExists()
    }

    @Test
    fun updateCardRetriesThenDownloadsAndInstalls() {
        // The start-up check cannot reach this address, so the card starts from its error.
        openSettings(url = "http://127.0.0.1:1")
        click("About")
        waitFor("Retry")
        prefs(context).edit().putString("kiosk.server.url", standIn.url).commit()
        click("Retry")
        waitFor("Download")
        compose.onNodeWithText("Version 1.1.0 is available.", substring = true).assertExists()
        click("Download")
        // Installs are not allowed yet: the prompt's Open Settings opens the system setting.
        click("Open Settings")
        val shadowApp = shadowOf(context)
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowApp.nextStartedActivity.action)
        waitFor("Install")
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        // Clears the cache again so that Install builds its file URI from this test's data
        // directory.
        forgetFileProviderPaths()
        click("Install")
        val install = shadowApp.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // Installs are now allowed, so Install goes straight to the package installer.
        assertEquals("application/vnd.android.package-archive", install.type)
    }
}
