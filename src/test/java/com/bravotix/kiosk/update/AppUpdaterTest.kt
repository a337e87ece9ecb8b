/*
 * Tests AppUpdater's check, download and install against the StandIn server, whose manifest offers
 * version 1.1.0 with the size and SHA-256 of stubs/data/kiosk-update.apk. checkWithInstalled sets
 * the installed versionName through Robolectric's package manager shadow, runs check and returns
 * AppUpdater.state. Every outcome is read from that shared state, not from a return value.
 * download takes the manifest from a check and leaves either ReadyToInstall or an Error in state.
 */
package com.bravotix.kiosk.update

import android.content.Context
import android.content.Intent
import com.bravotix.kiosk.managers.StandIn
import com.bravotix.kiosk.managers.prefs
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUpdaterTest {
    companion object {
        @ClassRule @JvmField val standIn = StandIn()
    }

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppUpdater.appContext = context
        prefs(context).edit().putString("kiosk.server.url", standIn.url).commit()
    }

    private fun checkWithInstalled(versionName: String): AppUpdater.State {
        // check reads the installed version from this package info, so changing it here stands in
        // for a different installed build.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = versionName
        runBlocking { AppUpdater.check(context) }
        return AppUpdater.state
    }

    @Test
    fun checkComparesTheInstalledVersionName() {
        // The stand-in offers 1.1.0.
        assertEquals("1.1.0", (checkWithInstalled("1.0.9") as AppUpdater.State.Available).manifest.versionName)
        // An offer equal to the installed version is no update.
        assertEquals(AppUpdater.State.UpToDate, checkWithInstalled("1.1.0"))
        // Compared number by number, and an older offer is no update.
        assertEquals(AppUpdater.State.UpToDate, checkWithInstalled("1.10"))
    }

    @Test
    fun downloadKeepsOnlyAVerifiedFile() {
        val manifest = (checkWithInstalled("1.0.0") as AppUpdater.State.Available).manifest
        runBlocking { AppUpdater.download(context, manifest) }
        val file = (AppUpdater.state as AppUpdater.State.ReadyToInstall).apkFile
        assertEquals(File(context.cacheDir, "updates"), file.parentFile)
        assertArrayEquals(File("stubs/data/kiosk-update.apk").readBytes(), file.readBytes())

        // With a digest that does not match the downloaded bytes, the state becomes Error, which
        // carries the manifest for a retry.
        val badSha = manifest.copy(sha256 = "0".repeat(64))
        runBlocking { AppUpdater.download(context, badSha) }
        assertEquals(AppUpdater.State.Error("Download failed: checksum mismatch", badSha), AppUpdater.state)
        // The failed download leaves no file at the path the verified one had.
        assertFalse(file.exists())
        // A size one byte larger than the file is reported as a size mismatch.
        val badSize = manifest.copy(sizeBytes = manifest.sizeBytes + 1)
        runBlocking { AppUpdater.download(context, badSize) }
        assertEquals(AppUpdater.State.Error("Download failed: size mismatch", badSize), AppUpdater.state)
    }

    @Test
    fun installLaunchesTheInstaller() {
        // install does not check the file's contents; the file only has to exist in the updates
        // directory.
        val file = File(context.cacheDir, "updates/update.apk").apply { parentFile!!.mkdirs(); writeText("apk") }
        AppUpdater.install(context, file)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        // The APK is passed as a content URI of the app's own FileProvider, with a read grant so
        // the installer can open it.
        assertEquals(context.packageName + ".fileprovider", intent.data!!.authority)
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}
