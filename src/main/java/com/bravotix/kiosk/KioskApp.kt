/*
 * Builds the kiosk's composable root. A remembered screen value switches between the attract and
 * menu screens after a 1.2-second launch screen, and a settings dialog can sit on top of either.
 * One view model is created per composition and shared by the menu and settings screens. The cart
 * is replaced each time the screen changes. The store name is read from the "kiosk" preferences on
 * first composition and read again by pickStoreName when settings is dismissed, so a changed name
 * shows only after the dialog closes.
 */
package com.bravotix.kiosk

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.bravotix.kiosk.data.models.Cart
import com.bravotix.kiosk.data.models.OrderType
import com.bravotix.kiosk.ui.AttractScreen
import com.bravotix.kiosk.ui.KioskViewModel
import com.bravotix.kiosk.ui.LaunchScreen
import com.bravotix.kiosk.ui.MenuScreen
import com.bravotix.kiosk.ui.SettingsScreen
import com.bravotix.kiosk.ui.theme.KioskTheme
import kotlinx.coroutines.delay

// ─── App root ─────────────────────────────────────────────────────────────────

/** The application context, set by MainActivity.onCreate before the UI starts. */
lateinit var appContext: Context

/** The activity's content: the app root in the kiosk theme, on the theme's background colour. */
@Composable
fun MainNav() {
    KioskTheme { Surface(color = MaterialTheme.colorScheme.background) { KioskApp() } }
}

/**
 * Root of the kiosk UI: shows the launch screen briefly, then switches between
 * the attract screen and the menu, with the settings dialog on top when open.
 */
@Composable
fun KioskApp() {
    val context = LocalContext.current
    // remember has no key, so the same KioskViewModel survives recomposition; it is given the
    // application context rather than the activity.
    val vm = remember { KioskViewModel(context.applicationContext) }
    var screen by remember { mutableStateOf(KioskScreen.Attract) }
    val showSettings = remember { mutableStateOf(false) }
    var showLaunch by remember { mutableStateOf(true) }
    // takeIf turns a stored empty string into null, so screens get either a non-empty name or
    // null.
    val storeName = remember {
        mutableStateOf(
            context.getSharedPreferences("kiosk", Context.MODE_PRIVATE)
                .getString("kiosk.store.name", null)?.takeIf { it.isNotEmpty() }
        )
    }

    // Both effects are keyed on Unit, so each runs once and they run side by side; loading the
    // cached menu starts while the launch screen is still showing.
    LaunchedEffect(Unit) { vm.loadCachedMenu() }
    LaunchedEffect(Unit) {
        delay(1200L)
        showLaunch = false
    }

    if (showLaunch) {
        LaunchScreen()
        // This early return skips the screens and the settings dialog until the delay sets
        // showLaunch to false and the root recomposes.
        return
    }

    Box(modifier = Modifier.fillMaxSize()) {
        when (screen) {
            KioskScreen.Attract -> AttractScreen(
                storeName.value,
                vm.offeredLanguages.map { it.code },
                vm.currentLangCode,
                { code -> vm.currentLangCode = code },
                { type ->
                    vm.cart = Cart(orderType = if (type) OrderType.DINE_IN else OrderType.TAKE_OUT)
                    screen = KioskScreen.Menu
                },
                { showSettings.value = true },
            )
            KioskScreen.Menu -> MenuScreen(
                vm,
                storeName.value,
                {
                    // Going back to attract drops the current cart by putting a default Cart in
                    // its place.
                    vm.cart = Cart()
                    screen = KioskScreen.Attract
                },
                { showSettings.value = true },
            )
        }

        if (showSettings.value) {
            // The lambda is remembered against context, so Dialog and SettingsScreen get the same
            // instance; either dismissal path closes the dialog and refreshes the store name.
            val onDismiss: () -> Unit = remember(context) {
                { pickStoreName(context, showSettings, storeName) }
            }
            Dialog(
                onDismissRequest = onDismiss,
                properties = DialogProperties(usePlatformDefaultWidth = false),
            ) {
                // With usePlatformDefaultWidth off, the fractions measure the whole window, and
                // the max sizes then cap them. For example, a 1280 dp wide window gives 1088 dp,
                // which is capped to 840 dp.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth(0.85f)
                        .fillMaxHeight(0.9f)
                        .widthIn(max = 840.dp)
                        .heightIn(max = 720.dp),
                    shape = RoundedCornerShape(24.dp),
                    color = MaterialTheme.colorScheme.background,
                    shadowElevation = 8.dp,
                ) {
                    SettingsScreen(vm, onDismiss)
                }
            }
        }
    }
}

/** Closes the settings dialog and re-reads the SharedPreferences-backed store name. */
private fun pickStoreName(
    context: Context,
    closeDialog: MutableState<Boolean>,
    storeName: MutableState<String?>,
) {
    closeDialog.value = false
    val prefs = context.getSharedPreferences("kiosk", Context.MODE_PRIVATE)
    storeName.value = prefs.getString("kiosk.store.name", null)?.takeIf { it.isNotEmpty() }
}
