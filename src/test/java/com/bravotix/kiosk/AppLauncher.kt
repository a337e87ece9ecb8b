package com.bravotix.kiosk

import android.content.Context
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.bravotix.kiosk.managers.StandIn
import com.bravotix.kiosk.managers.prefs
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Starts the app the way its host runs it and prints what the screen shows once the launch screen
 * has passed: the server stand-in from stubs/, its address in the kiosk's server setting, then
 * MainActivity through the package's launcher intent. Not a test (surefire's default includes pass
 * over the name); run it with `mvn test -Dtest=AppLauncher`.
 */
@Config(qualifiers = "w1280dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    companion object {
        @ClassRule @JvmField val standIn = StandIn()
    }

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun run() {
        val context: Context = RuntimeEnvironment.getApplication()
        prefs(context).edit().putString("kiosk.server.url", standIn.url).commit()
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        compose.mainClock.advanceTimeBy(1_300)
        compose.waitForIdle()
        println("── The screen after the launch screen ──")
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { printTexts(it) }
    }

    /** Texts as shown, icons by their description in brackets, in the screen's semantic order. */
    private fun printTexts(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it) }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { println("[$it]") }
        node.children.forEach { printTexts(it) }
    }
}
