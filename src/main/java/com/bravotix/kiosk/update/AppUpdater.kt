/*
 * Fetches an update manifest from the configured server and keeps the outcome in one
 * Compose-observable state. The expected order is check, which can reach Available, then download,
 * which can reach ReadyToInstall, then install. Each step writes state, so a UI reading it follows
 * along. appContext must be assigned before installedVersionName is read or check is called
 * without a context. download verifies size and SHA-256 before it offers the file for install.
 */
package com.bravotix.kiosk.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.FileProvider
import com.bravotix.kiosk.managers.serverUrl
import java.io.File
import java.io.IOException
import java.net.URL
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Software update: reads the manifest at <server>/update/manifest, downloads the APK it names
 * into cacheDir/updates, checks its size and sha256, and hands it to the system installer.
 */
object AppUpdater {

    lateinit var appContext: Context

    /** Read in composition by AppUpdateCard, so a change recomposes the card. */
    var state: State by mutableStateOf(State.Idle)

    /**
     * sha256 is compared as a lowercase hex string. A negative sizeBytes turns off both progress
     * and the size check in download.
     */
    data class Manifest(
        val versionCode: Int,
        val versionName: String,
        val apkUrl: String,
        val sha256: String,
        val sizeBytes: Long,
        val minVersionCode: Int,
        val notes: String,
    )

    /**
     * An Error carries the manifest when one was already known. It is null when the failure comes
     * from check.
     */
    sealed class State {
        data object Idle : State()
        data object Checking : State()
        data object UpToDate : State()
        data class Available(val manifest: Manifest) : State()
        data class Downloading(val manifest: Manifest, val progress: Float) : State()
        data class ReadyToInstall(val manifest: Manifest, val apkFile: File) : State()
        data class Error(val message: String, val manifest: Manifest?) : State()
    }

    /**
     * A null versionName becomes "", which isNewer reads as version 0, so any remote version with
     * a nonzero part counts as newer.
     */
    val installedVersionName: String
        get() = appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName.orEmpty()

    suspend fun check(context: Context = appContext) {
        // Checking is published before the network call, so an observer sees the check in
        // progress.
        state = State.Checking
        state = try {
            // The blocking read runs on the IO dispatcher. Any network or parse exception falls
            // through to the Error branch.
            val text = withContext(Dispatchers.IO) { URL(serverUrl(context) + "/update/manifest").readText() }
            val manifest = parse(text)
            // For example, a remote "1.1.0" against an installed "1.0.0" gives Available. Equal
            // versions give UpToDate.
            if (isNewer(manifest.versionName, installedVersionName)) State.Available(manifest) else State.UpToDate
        } catch (e: Exception) {
            // trim drops the trailing space when the exception has no message.
            State.Error("Could not check for updates. ${e.message ?: ""}".trim(), null)
        }
    }

    /** API 26 added the per-app "install unknown apps" permission; before it installs are allowed. */
    fun canRequestInstalls(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.packageManager.canRequestPackageInstalls()

    suspend fun download(context: Context, manifest: Manifest) {
        state = State.Downloading(manifest, 0f)
        // Every download overwrites the same cacheDir/updates/update.apk. mkdirs does nothing when
        // the folder already exists.
        val file = File(File(context.cacheDir, "updates").apply { mkdirs() }, "update.apk")
        state = try {
            withContext(Dispatchers.IO) {
                val digest = MessageDigest.getInstance("SHA-256")
                var done = 0L
                URL(manifest.apkUrl).openStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(16 * 1024)
                        // read returns -1 at end of stream. Each chunk is written to the file and
                        // fed to the digest, so the hash covers exactly the bytes on disk.
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            digest.update(buffer, 0, n)
                            done += n
                            // sizeBytes -1 means unknown: no progress to show then.
                            if (manifest.sizeBytes > 0) {
                                // For example, 16 KiB received of a declared 64 KiB gives 0.25.
                                // coerceAtMost stops the bar passing 1 when the server sends more
                                // than it declared.
                                state = State.Downloading(manifest, (done.toFloat() / manifest.sizeBytes).coerceAtMost(1f))
                            }
                        }
                    }
                }
                // Each of the 32 digest bytes becomes two lowercase hex digits, for 64 characters.
                // Formatter treats a negative byte as unsigned, so 0x0A gives "0a" and -1 gives
                // "ff".
                val sha256 = digest.digest().joinToString("") { "%02x".format(it) }
                // Runs only when a size is declared (0 or more). A stream longer or shorter than
                // sizeBytes fails here, before the checksum is compared.
                if (manifest.sizeBytes >= 0 && done != manifest.sizeBytes) throw IOException("size mismatch")
                // A plain string comparison, so the manifest must give the hash in lowercase.
                if (sha256 != manifest.sha256) throw IOException("checksum mismatch")
            }
            // ReadyToInstall is reached only after both checks have passed inside the IO block.
            State.ReadyToInstall(manifest, file)
        } catch (e: Exception) {
            // A partial or unverified file is never left for install.
            file.delete()
            State.Error("Download failed: ${e.message ?: ""}".trim(), manifest)
        }
    }

    fun install(context: Context, file: File) {
        // The authority must match a FileProvider declared for this package with a path that
        // covers cacheDir/updates. If it does not, getUriForFile throws before the intent is
        // built.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        // NEW_TASK lets a non-Activity context start the installer. The read grant lets the
        // installer open the content URI.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.e("AppUpdater", "launch installer failed", e)
            // The manifest is kept only when the current state is still ReadyToInstall. Otherwise
            // the Error carries null.
            state = State.Error(
                "Could not open the installer. ${e.message ?: ""}".trim(),
                (state as? State.ReadyToInstall)?.manifest
            )
        }
    }

    /**
     * Opens this package's "install unknown apps" page. When the user allows it there,
     * canRequestInstalls becomes true.
     */
    fun openInstallPermissionSettings(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Dotted version names compared number by number: "1.10" is newer than "1.9". */
    private fun isNewer(remote: String, installed: String): Boolean {
        // A part that is not a number counts as 0, so "2.0-beta" compares as 2.0.
        val a = remote.split('.').map { it.toIntOrNull() ?: 0 }
        val b = installed.split('.').map { it.toIntOrNull() ?: 0 }
        // Missing trailing parts count as 0, so "1.2" and "1.2.0" are equal and return false. For
        // "1.10" against "1.9", the second parts give 10 - 9 = 1, so the result is true.
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (diff != 0) return diff > 0
        }
        return false
    }
}
