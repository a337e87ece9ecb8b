package com.bravotix.kiosk.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider

import com.bravotix.kiosk.KioskAppTask
import com.bravotix.kiosk.MainActivityOnCreateTask
import com.bravotix.kiosk.data.models.Language
import com.bravotix.kiosk.update.AppUpdater

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Two click actions share one class, chosen by classId. 0 saves the default language; any other
 * value drives the app updater.
 */
class SettingsAction private constructor(
    val classId: Int,
    val context: Context,
    val subject: Any?,
    val handler: Any?,
    val state: MutableState<*>,
) : () -> Unit {

    constructor(
        context: Context,
        language: Language,
        model: KioskViewModel,
        state: MutableState<String>,
    ) : this(0, context, language, model, state)

    constructor(
        state: AppUpdater.State,
        scope: CoroutineScope,
        context: Context,
        state1: MutableState<Boolean>,
    ) : this(1, context, state, scope, state1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (classId) {
            0 -> {
                // These casts hold only because the matching constructor set subject and handler.
                val language = subject as Language
                val model = handler as KioskViewModel
                val code = language.code
                val prefs = context.getSharedPreferences("kiosk", 0)
                prefs.edit()
                    .putString("kiosk.languages.default", code)
                    .apply()
                (state as MutableState<String>).value = language.code
                model.onLanguageSettingsChanged()
            }
            else -> {
                val updaterState = subject as AppUpdater.State
                val scope = handler as CoroutineScope
                if (updaterState is AppUpdater.State.Available) {
                    scope.launch(
                        block = MainActivityOnCreateTask(2, null, 1) as suspend CoroutineScope.() -> Unit
                    )
                } else if (updaterState is AppUpdater.State.ReadyToInstall) {
                    // Stays false if nothing is ready, install permission is missing, or
                    // startActivity throws.
                    var launched = false
                    // Installs only what the updater currently holds as a finished download.
                    val ready = AppUpdater.state as? AppUpdater.State.ReadyToInstall
                    if (ready != null) {
                        // canRequestPackageInstalls exists only from API 26. Below that there is
                        // no per-app check, so installing counts as allowed.
                        val canRequestPackageInstalls = if (Build.VERSION.SDK_INT >= 26) {
                            AppUpdater.appContext.packageManager.canRequestPackageInstalls()
                        } else {
                            true
                        }
                        if (canRequestPackageInstalls) {
                            val appContext = AppUpdater.appContext
                            // This authority must match a declared FileProvider whose paths cover
                            // the file, or getUriForFile throws.
                            val authority: String = appContext.packageName + ".fileprovider"
                            val uri = FileProvider.getUriForFile(
                                appContext,
                                authority,
                                ready.apkFile
                            )
                            // NEW_TASK lets a non-activity context start the installer. The read
                            // grant lets the installer open the content URI.
                            val install: Intent = Intent("android.intent.action.VIEW").setDataAndType(
                                uri,
                                "application/vnd.android.package-archive"
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // A launch failure is caught here, logged, and turned into an Error
                            // state that keeps the manifest.
                            val installLaunchResult: Result<Boolean> = runCatching {
                                context.startActivity(install)
                                true
                            }
                            installLaunchResult.exceptionOrNull()
                                ?.let { throwable ->
                                    Log.e(
                                        "AppUpdater",
                                        "launch installer failed",
                                        throwable
                                    )
                                    // trim drops the trailing space when the message is null:
                                    // "Could not open the installer. " becomes "Could not open the
                                    // installer."
                                    AppUpdater.state = AppUpdater.State.Error(
                                        "Could not open the installer. ${throwable.message ?: ""}".trim(),
                                        ready.manifest
                                    )
                                }
                            launched = installLaunchResult.getOrDefault(false)
                        }
                    }
                    // The flag is raised whenever the installer did not start.
                    if (!launched) {
                        (state as MutableState<Boolean>).value = true
                    }
                } else if (updaterState is AppUpdater.State.Error) {
                    scope.launch(
                        block = KioskAppTask(updaterState, null, 10) as suspend CoroutineScope.() -> Unit
                    )
                } else {
                    scope.launch(
                        block = MainActivityOnCreateTask(2, null, 2) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
        }
    }
}
