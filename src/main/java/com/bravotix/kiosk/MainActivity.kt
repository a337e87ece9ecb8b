/*
 * Runs a full-screen kiosk activity: it shows the splash screen, clears downloaded update files,
 * starts one update check, keeps the screen on, hides the status bar and sets the Compose MainNav
 * content. The status bar is hidden again each time the window regains focus.
 */
package com.bravotix.kiosk

import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope

import com.bravotix.kiosk.update.AppUpdater

import java.io.File

import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Must precede the cleanup and check, which both read AppUpdater.appContext.
        AppUpdater.appContext = applicationContext.applicationContext
        // 이전에 받은 업데이트 파일 정리
        try {
            val updatesDir = File(AppUpdater.appContext.cacheDir, "updates")
            updatesDir.mkdirs()
            // listFiles returns null on failure, so nothing is deleted. Errors are swallowed so
            // startup continues.
            updatesDir.listFiles()?.forEach { it.delete() }
        } catch (e: Throwable) {
        }

        // 시작 시 1회 업데이트 확인
        lifecycleScope.launch { AppUpdater.check() }

        // 키오스크 최적화: 상태바 숨김, 화면 켜진 상태 유지
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        hideSystemBars()
        appContext = applicationContext.applicationContext
        setContent {
            MainNav()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) hideSystemBars()
    }

    fun hideSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // Only the status bar is hidden; the navigation bar stays visible.
        controller.hide(WindowInsetsCompat.Type.statusBars())
        // Cutout mode needs API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
}
