/*
 * Runs the app under Robolectric on a tablet-sized screen against the shared StandIn server.
 * Before each test, the kiosk is set up as activated and its menu is synced, so the app finds a
 * cached menu. Each test then starts MainActivity through the launcher intent and moves the clock
 * past the launch screen. The tests check the welcome texts, the language buttons, the order-type
 * tiles that start a cart, and the settings dialog.
 */
package com.bravotix.kiosk

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.bravotix.kiosk.data.MenuRepository
import com.bravotix.kiosk.data.models.Cart
import com.bravotix.kiosk.data.models.OrderType
import com.bravotix.kiosk.managers.StandIn
import com.bravotix.kiosk.managers.prefs
import com.bravotix.kiosk.update.AppUpdater
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A kiosk tablet's screen: the welcome tiles need more room than Robolectric's default phone.
@Config(qualifiers = "w1280dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @ClassRule @JvmField val standIn = StandIn()
    }

    /**
     * The empty rule starts no activity itself. It finds the Compose content of the activity that
     * launch() starts.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context = RuntimeEnvironment.getApplication()

    /** What an activated kiosk holds: its settings, and the menu its last sync cached. */
    @Before
    fun activatedKiosk() {
        // Assigned before launch, so AppUpdater can read the installed version when the app runs
        // its update check.
        AppUpdater.appContext = context
        prefs(context).edit()
            .putString("kiosk.server.url", standIn.url)
            .putString("kiosk.license.key", "ABCD-EFGH-1234-5678")
            .putString("kiosk.store.id.uuid", "5c0f7a3e-2b1d-4e8a-9c6f-1a2b3c4d5e6f")
            .putString("kiosk.store.name", "Pho Corner")
            .commit()
        // The menu is synced here, before launch, so the app starts from a cached menu rather than
        // an empty one.
        runBlocking { MenuRepository.syncMenu(context) }
    }

    /** Starts the app as the home screen does, through the package's launcher intent. */
    private fun launch() {
        // The !! fails the test when the package has no launcher intent.
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
    }

    /** The clock passes the launch screen at once; the cached menu loads on a real thread meanwhile. */
    private fun passLaunchScreen() {
        compose.mainClock.advanceTimeBy(1_300)
        // Up to 5 seconds of real time are allowed for the "EN" language button, which only
        // appears once the welcome screen has loaded.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("EN").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun startShowsTheLaunchScreenThenTheWelcomeScreen() {
        // A stale file in the updates folder. The assertion below expects app start to remove it.
        val leftover = File(context.cacheDir, "updates/old.apk").apply { parentFile!!.mkdirs(); writeText("x") }
        launch()
        // Before the clock is advanced, the launch screen is still showing, so no welcome tile
        // exists yet.
        compose.onNodeWithText("Dine In").assertDoesNotExist()
        passLaunchScreen()
        listOf("BRAVOTIX Kiosk", "Pho Corner", "Where will you be eating?", "Dine In", "Take Out", "KO", "ES")
            .forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText("VI").assertDoesNotExist()
        assertFalse(leftover.exists())
        // The stand-in offers 1.1.0; this build is 1.0.0.
        compose.waitUntil(5_000) { AppUpdater.state is AppUpdater.State.Available }
    }

    @Test
    fun languageButtonsSwitchTheWelcomeTexts() {
        launch()
        passLaunchScreen()
        // Switching to KO must replace all three welcome texts, and switching back to EN must
        // restore the English question.
        compose.onNodeWithText("KO").performClick()
        listOf("어디에서 드시나요?", "매장에서 먹기", "가지고 가기").forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText("EN").performClick()
        compose.onNodeWithText("Where will you be eating?").assertExists()
    }

    @Test
    fun orderTypeTilesStartAnOrderAndOpenTheMenu() {
        // The view model lives inside the composition; its cart is seen as the state it writes.
        val carts = mutableListOf<Cart>()
        // The observer records every Cart written to a snapshot State, so carts.last() is the cart
        // most recently applied.
        val observer = Snapshot.registerApplyObserver { changed, _ ->
            changed.forEach { (it as? State<*>)?.value.let { value -> if (value is Cart) carts += value } }
        }
        try {
            launch()
            passLaunchScreen()
            compose.onNodeWithText("Dine In").performClick()
            compose.onNodeWithText("Start Over").assertExists()
            assertEquals(OrderType.DINE_IN, carts.last().orderType)
            // Start Over returns to the welcome screen, so the Take Out tile can be tapped next.
            compose.onNodeWithText("Start Over").performClick()
            compose.onNodeWithText("Take Out").performClick()
            compose.onNodeWithText("Start Over").assertExists()
            assertEquals(OrderType.TAKE_OUT, carts.last().orderType)
        } finally {
            // Disposed in finally, so the global observer does not outlive this test.
            observer.dispose()
        }
    }

    @Test
    fun theGearOpensTheSettingsDialog() {
        launch()
        passLaunchScreen()
        // Before the gear is tapped, no dialog node exists. Afterwards, exactly the settings
        // dialog appears.
        compose.onNode(isDialog()).assertDoesNotExist()
        compose.onNodeWithContentDescription("Open Settings").performClick()
        compose.onNode(isDialog()).assertExists()
    }
}
