/*
 * Checks and requests runtime permissions for storage, phone calls and the camera, and reports
 * each outcome to SPMCallBack handlers as an SPMServerResponse string such as
 * "PERMISSION_GRANTED". Each request method first checks the current state and calls onSuccess at
 * once when access is already granted. Otherwise it keeps the callbacks in the shared success and
 * error fields and asks the system through ActivityCompat.requestPermissions with its own request
 * code. onRequestPermissionsResult then matches that code and calls the stored callbacks. Because
 * there is only one pair of fields, a new request replaces the callbacks of any request still
 * pending.
 */
package lu.cyvanex.spm.core.utils.application.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment

import lu.cyvanex.spm.core.utils.application.activities.SPMActivity
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse

object PermissionsUtils : DialogFragment() {

    /**
     * These codes link a result in onRequestPermissionsResult to the request that caused it.
     */
    private const val REQUEST_EXTERNAL_STORAGE = 1
    private const val REQUEST_PHONE_CALL = 2
    private const val REQUEST_CAMERA = 3

    /**
     * These hold the callbacks of the latest request until its result arrives.
     */
    private var success: SPMCallBack<String>? = null
    private var error: SPMCallBack<String>? = null

    /**
     * Both read and write access are requested, though only write access is checked before asking.
     */
    private val PERMISSIONS_STORAGE = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * The order matters: READ_CONTACTS is at index 0 and CALL_PHONE at index 1, which the result
     * handler reads.
     */
    private val PERMISSIONS_PHONE_CALL = arrayOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.CALL_PHONE
    )

    private val PERMISSIONS_CAMERA = arrayOf(
        Manifest.permission.CAMERA
    )

    /**
     * This is set to true only when a storage request result comes back granted, and nothing here
     * resets it.
     */
    @JvmField var askPermission = false

    fun storagePermission(
        activity: SPMActivity,
        onSuccess: SPMCallBack<String>?,
        onError: SPMCallBack<String>?
    ) {
        // From API 29 on the storage permission is not requested
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Only WRITE_EXTERNAL_STORAGE decides whether the system is asked.
            val permissionStorage: Int = verifyStoragePermissions(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            // The callbacks are stored before the system request so that the result handler can
            // reach them.
            success = onSuccess
            error = onError

            when {
                permissionStorage != PackageManager.PERMISSION_GRANTED -> {
                    // We don't have permission so prompt the user
                    ActivityCompat.requestPermissions(
                        activity,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                    )
                }
                permissionStorage == PackageManager.PERMISSION_GRANTED -> {
                    onSuccess?.callBack(SPMServerResponse("PERMISSION_GRANTED"))
                }
                else -> {
                    onError?.callBack(SPMServerResponse("PERMISSION_DENIED"))
                }
            }
        } else {
            // On API 29 and above, no check is made, and success is reported with
            // "PERMISSION_NOT_NECESSARY".
            onSuccess?.callBack(SPMServerResponse("PERMISSION_NOT_NECESSARY"))
        }
    }

    fun phoneCallPermission(
        activity: SPMActivity,
        onSuccess: SPMCallBack<String>?,
        onError: SPMCallBack<String>?
    ) {
        // Only CALL_PHONE is checked, but a request asks for both phone-call permissions.
        val permissionCallPhone: Int = verifyStoragePermissions(
            activity,
            Manifest.permission.CALL_PHONE
        )
        success = onSuccess
        error = onError

        when {
            permissionCallPhone != PackageManager.PERMISSION_GRANTED -> {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_PHONE_CALL,
                    REQUEST_PHONE_CALL
                )
            }
            permissionCallPhone == PackageManager.PERMISSION_GRANTED -> {
                onSuccess?.callBack(SPMServerResponse("PERMISSION_GRANTED"))
            }
            else -> {
                onError?.callBack(SPMServerResponse("PERMISSION_DENIED"))
            }
        }
    }

    fun cameraPermission(
        activity: SPMActivity,
        onSuccess: SPMCallBack<String>?,
        onError: SPMCallBack<String>?
    ) {

        // On a device without any camera, the error callback gets "NO_HARDWARE" and no permission
        // is checked.
        if (checkCameraHardware(activity.context)) {
            val permissionCamera: Int = verifyStoragePermissions(
                activity,
                Manifest.permission.CAMERA
            )
            success = onSuccess
            error = onError

            when {
                permissionCamera != PackageManager.PERMISSION_GRANTED -> {
                    // We don't have permission so prompt the user
                    ActivityCompat.requestPermissions(
                        activity,
                        PERMISSIONS_CAMERA,
                        REQUEST_CAMERA
                    )
                }
                permissionCamera == PackageManager.PERMISSION_GRANTED -> {
                    onSuccess?.callBack(SPMServerResponse("PERMISSION_GRANTED"))
                }
                else -> {
                    onError?.callBack(SPMServerResponse("PERMISSION_DENIED"))
                }
            }
        } else {
            onError?.callBack(SPMServerResponse("NO_HARDWARE"))
        }

    }

    /**
     * This returns PERMISSION_GRANTED or PERMISSION_DENIED for whatever permission name it is
     * given, not only storage.
     */
    private fun verifyStoragePermissions(context: SPMActivity, manifestPermission: String): Int {
        val permissionStorage: Int =
            ActivityCompat.checkSelfPermission(context, manifestPermission)

        return permissionStorage
    }

    /**
     * A cancelled request gives empty result arrays, which take the error path in each branch.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_EXTERNAL_STORAGE -> {
                // If the request is cancelled, the result arrays are empty.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    askPermission = true
                    success?.callBack(SPMServerResponse("PERMISSION_GRANTED"))
                } else {
                    error?.callBack(SPMServerResponse("PERMISSION_DENIED"))
                }
            }
            REQUEST_PHONE_CALL->{
                // Index 1 is the CALL_PHONE result because of the array order, so the
                // READ_CONTACTS result does not affect the outcome.
                if ((grantResults.isNotEmpty() && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    success?.callBack(SPMServerResponse("PERMISSION_GRANTED"))
                } else {
                    error?.callBack(SPMServerResponse("PERMISSION_DENIED"))
                }
            }
            REQUEST_CAMERA->{
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    success?.callBack(SPMServerResponse("PERMISSION_GRANTED"))
                } else {
                    error?.callBack(SPMServerResponse("PERMISSION_DENIED"))
                }
            }
            else->{
                // A request code not defined here reports "PERMISSION_UNKNOWN" to the stored error
                // callback.
                error?.callBack(SPMServerResponse("PERMISSION_UNKNOWN"))
            }
        }
    }

    private fun checkCameraHardware(context: Context): Boolean {
        // FEATURE_CAMERA_ANY is true for a front, back or external camera.
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }
}
