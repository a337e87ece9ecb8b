package com.bravotix.kiosk.managers

import android.content.Context
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Kiosk activation: binds a licence key to this device via POST /device/activate.
 */
object KioskLicenseManager {

    /** Result of a successful activation that the caller persists before navigating onward. */
    data class ActivationResult(
        val keyCode: String,
        val tenantId: String,
        val tenantName: String?,
        val storeId: String,
        val storeName: String?,
    )

    /** Activation failures, each carrying a user-facing message. */
    sealed class ActivationError(val userMessage: String) : Exception(userMessage) {
        /** 404 — no such licence key. */
        data object InvalidKey : ActivationError("Invalid license key")
        /** 403 — key has been revoked (any 403 other than EXPIRED). */
        data object Revoked : ActivationError("This license key has been revoked")
        /** 403 EXPIRED — licence's validity window has ended. */
        data object Expired : ActivationError("This license has expired")
        /** 409 — key bound to another device (also any unrecognised 409 code). */
        data object DeviceMismatch : ActivationError("This key is already registered to another device")
        /** 409 TYPE_MISMATCH. */
        data object TypeMismatch : ActivationError("This key is for a different device type (not KIOSK)")
        /** 409 DEVICE_HAS_KEY — this device already holds a licence for another key. */
        data object DeviceHasKey : ActivationError(
            "Another license key is already active on this device. Ask your administrator to revoke it first."
        )
        /** Any other API failure or HTTP status. */
        class Server(message: String) : ActivationError(message)
    }

    suspend fun activate(context: Context, keyCode: String): ActivationResult {
        // Trimming and upper-casing first means " abc-1 " and "ABC-1" send the same key, and this
        // one value is what gets persisted and returned.
        val normalized = keyCode.trim().uppercase()
        val payload = JSONObject().apply {
            put("keyCode", normalized)
            put("deviceId", deviceId(context))
            put("deviceType", "KIOSK")
            put("deviceName", deviceNameOrDefault(context))
            put("deviceModel", "${Build.MANUFACTURER} ${Build.MODEL}")
            put("osVersion", "Android ${Build.VERSION.RELEASE}")
        }
        // Any failure throws before the preferences are written, so a failed activation persists
        // nothing.
        val body = try {
            withContext(Dispatchers.IO) {
                KioskApiClient.syncMenuRequest("/device/activate", payload)
            }
        } catch (e: KioskApiError.HttpError) {
            throw mapHttpError(e)
        } catch (e: KioskApiError) {
            throw ActivationError.Server(e.message ?: "Activation failed")
        }

        // Persist the key, then the store identity the response carries.
        prefs(context).edit().putString("kiosk.license.key", normalized.trim()).apply()
        // optString yields "" for a missing field, and takeIf turns that into null.
        val tenantName = body.optString("tenantName").takeIf { it.isNotEmpty() }
        val storeName = body.optString("storeName").takeIf { it.isNotEmpty() }
        // A missing storeId is stored and returned as an empty string.
        val storeId = body.optString("storeId", "")
        // The store name falls back to the tenant name, and is null if both are absent.
        setStoreName(context, storeName ?: tenantName)
        prefs(context).edit().putString("kiosk.store.id.uuid", storeId).apply()

        return ActivationResult(
            keyCode = normalized,
            tenantId = body.optString("tenantId"),
            tenantName = tenantName,
            storeId = storeId,
            storeName = storeName,
        )
    }

    private fun mapHttpError(error: KioskApiError.HttpError): ActivationError = when (error.statusCode) {
        404 -> ActivationError.InvalidKey
        403 -> when (errorCodeOf(error.body)) {
            "EXPIRED" -> ActivationError.Expired
            else -> ActivationError.Revoked
        }
        // An unrecognised or missing 409 code is treated as DeviceMismatch. CONFLICT alone is
        // reported as a retryable server error.
        409 -> when (errorCodeOf(error.body)) {
            "TYPE_MISMATCH" -> ActivationError.TypeMismatch
            "DEVICE_HAS_KEY" -> ActivationError.DeviceHasKey
            "CONFLICT" -> ActivationError.Server("Activation raced — please try again")
            else -> ActivationError.DeviceMismatch
        }
        else -> ActivationError.Server("Activation failed (HTTP ${error.statusCode})")
    }

    /**
     * Returns null when the body is not JSON, so the 403 and 409 branches fall through to their
     * else cases.
     */
    private fun errorCodeOf(body: String): String? =
        runCatching { JSONObject(body).optString("code") }.getOrNull()
}
