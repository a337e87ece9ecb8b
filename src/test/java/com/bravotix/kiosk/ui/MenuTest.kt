package com.bravotix.kiosk.ui

import android.content.Context
import android.graphics.Region
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import com.bravotix.kiosk.MainActivity
import com.bravotix.kiosk.data.models.Cart
import com.bravotix.kiosk.managers.prefs
import com.bravotix.kiosk.ui.components.OuterShadowDraw
import com.bravotix.kiosk.update.AppUpdater
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The menu, the item options and the cart, from the app's start with the stand-in's menu cached. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp")
class MenuTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context = RuntimeEnvironment.getApplication()

    // The view model lives inside the composition; its cart is seen as the state it writes.
    private var cart = Cart()
    private val observer = Snapshot.registerApplyObserver { changed, _ ->
        changed.forEach { (it as? State<*>)?.value.let { value -> if (value is Cart) cart = value } }
    }

    @Before
    fun setUp() {
        AppUpdater.appContext = context
        prefs(context).edit().putString("kiosk.store.name", "Pho Corner").commit()
    }

    @After
    fun tearDown() = observer.dispose()

    /** What the last menu sync left: the stand-in's answer for its store, in MenuRepository's cache file. */
    private fun cacheMenu() {
        val menu = JSONObject(File("stubs/data/menu-5c0f7a3e-2b1d-4e8a-9c6f-1a2b3c4d5e6f.json").readText())
        File(context.filesDir, "menu_cache.json").writeText(menu.put("serverTime", "2025-01-01T00:00:00Z").toString())
    }

    /** Starts the app, passes the launch screen and starts a dine-in order. */
    private fun openMenu() {
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        compose.mainClock.advanceTimeBy(1_300)
        // The cached menu loads on a real thread; its languages show once it has.
        if (File(context.filesDir, "menu_cache.json").exists()) {
            compose.waitUntil(5_000) { compose.onAllNodesWithText("EN").fetchSemanticsNodes().isNotEmpty() }
        }
        compose.onNodeWithText("Dine In").performClick()
    }

    private fun tap(text: String) = compose.onNodeWithText(text).performClick()
    // In landscape an item's name is on its tile and, once ordered, on its cart line below it in the tree.
    private fun tapItem(name: String) = compose.onAllNodesWithText(name)[0].performClick()
    // An option of the dialog, whose categories scroll.
    private fun pick(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()
    private fun addButton(text: String) = compose.onNodeWithText(text, substring = true)
    // The portrait sheet merges its content into one node, so lines are looked up unmerged.
    private fun lines() = compose.onAllNodesWithTag("cart.line", useUnmergedTree = true)
    private fun lineButtons(index: Int) = lines()[index].onChildren().filter(hasClickAction())
    private fun cartLine(name: String): SemanticsNodeInteraction =
        compose.onNode(hasText(name) and hasClickAction() and hasAnyAncestor(hasTestTag("cart.line")))

    @Test
    fun browseBooksAndCategories() {
        cacheMenu()
        openMenu()
        listOf("Pho Corner", "Lunch", "Drinks & Desserts", "🍜 Noodles", "🍚 Rice Bowls", "🥟 Sides", "Beef Pho", "\$13.50")
            .forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText("Bibimbap").assertDoesNotExist()
        tap("🍚 Rice Bowls")
        compose.onNodeWithText("Bibimbap").assertExists()
        compose.onNodeWithText("Beef Pho").assertDoesNotExist()
        // Not available on the kiosk.
        tap("🥟 Sides")
        compose.onNodeWithText("Dumplings").assertDoesNotExist()
        tap("Drinks & Desserts")
        compose.onNodeWithText("🍚 Rice Bowls").assertDoesNotExist()
        compose.onNodeWithText("🥤 Drinks").assertExists()
        compose.onNodeWithText("Iced Tea", substring = true).assertExists()
    }

    @Test
    fun anItemWithoutOptionsGoesStraightIntoTheCartAndAgainIntoItsLine() {
        cacheMenu()
        openMenu()
        tap("🥟 Sides")
        tapItem("Spring Rolls")
        compose.onNode(isDialog()).assertDoesNotExist()
        tapItem("Spring Rolls")
        lines().assertCountEquals(1)
        assertEquals(listOf("Spring Rolls" to 2), cart.items.map { it.name to it.qty })
        compose.onAllNodesWithText("\$12.00").assertCountEquals(2)
    }

    @Test
    fun optionsFollowTheirCategoryRulesAndAddWithTheTotal() {
        cacheMenu()
        openMenu()
        tap("Beef Pho")
        compose.onAllNodesWithText("Required").assertCountEquals(2)
        compose.onNodeWithText("Choose 1–3").assertExists()
        // One required and single categories keep the last pick.
        listOf("Regular", "Large", "Mild", "Hot").forEach { pick(it) }
        // Toppings (required, 1 to 3) is still empty.
        addButton("Add to Order").assertIsNotEnabled()
        // Limited stops at 3: Tofu is not taken. Multiple adds.
        listOf("Bean Sprouts", "Soft Egg", "Extra Beef", "Tofu", "Side Broth", "Extra Noodles").forEach { pick(it) }
        // 13.50 + 2.00 + 0.00 + 1.00 + 3.00 + 1.00 + 2.00
        compose.onNodeWithText("Add to Order  ·  \$22.50").assertIsEnabled()
        // The stepper's + (its buttons are the dialog's first two beside the quantity).
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()) and hasAnySibling(hasText("1")))[1].performClick()
        addButton("Add to Order  ·  \$45.00").performClick()
        compose.onNode(isDialog()).assertDoesNotExist()
        val line = cart.items.single()
        assertEquals(2, line.qty)
        assertEquals(listOf("Large", "Hot", "Bean Sprouts", "Soft Egg", "Extra Beef", "Side Broth", "Extra Noodles"),
            line.orderModifierItems.map { it.name })
        assertEquals("45.00", cart.subTotal.toPlainString())
        cartLine("Beef Pho").assertExists()

        // Chicken Pho's override takes Extra Beef off its toppings; Cancel leaves the cart as it was.
        tap("Chicken Pho")
        compose.onNodeWithText("Soft Egg").assertExists()
        compose.onNodeWithText("Extra Beef").assertDoesNotExist()
        tap("Cancel")
        compose.onNode(isDialog()).assertDoesNotExist()
        lines().assertCountEquals(1)
    }

    @Test
    fun editingALineReopensItsPicksAndUpdateReplacesIt() {
        cacheMenu()
        openMenu()
        tap("Beef Pho")
        pick("Regular")
        pick("Soft Egg")
        addButton("Add to Order  ·  \$14.50").performClick()
        cartLine("Beef Pho").performClick()
        // The line's picks are back: the total already holds them.
        addButton("Update  ·  \$14.50").assertIsEnabled()
        pick("Large")
        addButton("Update  ·  \$16.50").performClick()
        lines().assertCountEquals(1)
        assertEquals(listOf("Soft Egg", "Large"), cart.items.single().orderModifierItems.map { it.name })
        assertEquals("16.50", cart.subTotal.toPlainString())
    }

    @Test
    fun quantityRemoveClearAllAndSubtotal() {
        cacheMenu()
        openMenu()
        tap("🥟 Sides")
        tap("Spring Rolls")
        tap("🍚 Rice Bowls")
        tap("Chicken Teriyaki Bowl")
        compose.onNodeWithText("\$17.50").assertExists()
        // A line's buttons: edit, −, +, remove.
        lineButtons(0)[2].performClick()
        assertEquals(listOf(2, 1), cart.items.map { it.qty })
        compose.onNodeWithText("\$23.50").assertExists()
        lineButtons(1)[3].performClick()
        lines().assertCountEquals(1)
        assertEquals("12.00", cart.subTotal.toPlainString())
        tap("Clear All")
        lines().assertCountEquals(0)
        compose.onNodeWithText("Your order is empty").assertExists()
        compose.onNodeWithText("\$0.00").assertExists()
    }

    @Test
    fun startOverEmptiesTheCartAndReturnsToTheWelcomeScreen() {
        cacheMenu()
        openMenu()
        tap("🥟 Sides")
        tap("Spring Rolls")
        assertEquals(1, cart.items.size)
        tap("Start Over")
        compose.onNodeWithText("Where will you be eating?").assertExists()
        assertEquals(emptyList<Any>(), cart.items)
    }

    @Test
    fun withoutAMenuTheEmptyStateOffersSettingsAndTheWayBack() {
        openMenu()
        compose.onNodeWithText("No Menu Available").assertExists()
        tap("Start Over")
        compose.onNodeWithText("Where will you be eating?").assertExists()
        tap("Dine In")
        tap("Open Settings")
        compose.onNode(isDialog()).assertExists()
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    fun portraitShowsTheSummaryBarAndTheCartSheet() {
        cacheMenu()
        openMenu()
        tap("🥟 Sides")
        tap("Spring Rolls")
        lines().assertCountEquals(0)
        compose.onNode(hasText("My Order") and hasClickAction()).performClick()
        lines().assertCountEquals(1)
        compose.onNodeWithText("Clear All").assertExists()
        // The sheet's close button comes next to Clear All.
        compose.onNodeWithText("Clear All").onSiblings().filter(hasClickAction())[0].performClick()
        lines().assertCountEquals(0)
        compose.onNode(hasText("My Order") and hasText("\$6.00")).assertExists()
    }

    /** The chips' and cards' outer shadow is clipped to what lies outside their shape, where they don't cover it. */
    @Test
    fun outerShadowIsPaintedOutsideItsShape() {
        val clips = mutableListOf<Region.Op>()
        val canvas = object : android.graphics.Canvas() {
            @Deprecated("Deprecated in Java")
            override fun clipPath(path: android.graphics.Path, op: Region.Op): Boolean = clips.add(op)
        }
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(canvas), Size(100f, 40f)) {
            OuterShadowDraw(20.dp, 2.dp, 0.1f, 4.dp, Color.Black).invoke(this)
        }
        assertEquals(listOf(Region.Op.DIFFERENCE), clips)
    }
}
