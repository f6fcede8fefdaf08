/*
 * Shows the splash screen while it reads a node of a remote Firebase database and copies its
 * domain, client id and client secret into Const. It then walks the user through storage
 * permission before opening HomeActivity. The snapshot observer and a 15000 ms fallback runnable
 * both start the permission step; whichever comes first cancels the other, and onPause also
 * cancels the fallback. Request code 7 is shared by the runtime permission dialog and every
 * settings screen. Results return through onRequestPermissionsResult or onActivityResult, which
 * call checkPermission again or open Home. The homeOpened flag makes Home start only once.
 */
package com.ae.aesporttv.ui

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import androidx.core.app.ActivityCompat
import com.ae.aesporttv.base.BaseActivity
import com.ae.aesporttv.base.VersionCheckingViewModel
import com.ae.aesporttv.base.common.Const
import com.ae.aesporttv.base.extensions.appViewModel
import com.ae.aesporttv.databinding.ActivitySplashBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.database.FirebaseDatabase

class SplashActivity : BaseActivity<ActivitySplashBinding>()
{
    /**
     * Its versionChecking call gives the database snapshot whose children fill the Const fields
     * below.
     */
    private val checkingViewModel: VersionCheckingViewModel by appViewModel(this)
    private val handler: Handler = Handler()
    /**
     * Posted for 15000 ms in onCreate so the app moves on when no snapshot arrives in time.
     */
    private val runnableCheckPermission = Runnable {
        checkPermission()
    }
    /**
     * Set by the first gotoHome call and never reset, so any later call returns at once.
     */
    private var homeOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            val database = FirebaseDatabase.getInstance("https://app-database.example")
            val myRef = database.getReference("aesporttv")

            // A missing child becomes an empty string, so none of the three Const fields is set to
            // null here.
            checkingViewModel.versionChecking(myRef).observe(this) { dataSnapshot ->
                val baseUrl = dataSnapshot.child("domain").getValue(String::class.java) ?: ""
                Const.BASE_URL = baseUrl

                val clientId = dataSnapshot.child("client_id").getValue(String::class.java) ?: ""
                Const.CLIENT_ID = clientId

                val clientSecret = dataSnapshot.child("client_secret").getValue(String::class.java) ?: ""
                Const.CLIENT_SECRET = clientSecret

                Log.e("123123123", "$baseUrl - $clientId")

                // The snapshot is here, so the fallback is no longer needed.
                handler.removeCallbacks(runnableCheckPermission)
                checkPermission()
            }
        }catch (e:Exception){
            // If getting the database or observing throws, the flow goes on without remote values,
            // and Const keeps whatever it held before.
            checkPermission()
        }

        // This is scheduled on every path through onCreate, including after the catch branch; the
        // observer removes it when the snapshot arrives first.
        handler.postDelayed(runnableCheckPermission, 15000)
    }

    override fun onPause() {
        super.onPause()
        // If the user leaves before 15000 ms, the fallback never runs. Nothing in this class posts
        // it again, so only the snapshot can continue the flow after that.
        handler.removeCallbacks(runnableCheckPermission)
    }


    // check storage permission
    private fun checkPermission() {
        // Below M, permissions are granted at install time, so Home opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasStoragePermission(this)) {
                gotoHome()
            }
            else if (!hasStoragePermission(this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From S on, all-files access can only be granted on a system settings page,
                    // and its result arrives in onActivityResult. If the per-app page cannot be
                    // started, the general all-files access list is opened instead.
                    try {
                        val intent =
                            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.data =
                            Uri.parse(String.format("package:%s", applicationContext.packageName))
                        startActivityForResult(intent, 7)
                    } catch (e: Exception) {
                        val intent = Intent()
                        intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                        startActivityForResult(intent, 7)
                    }
                } else {
                    // Before S, the runtime dialog is used, and its answer arrives in
                    // onRequestPermissionsResult.
                    requestPermissions(
                        arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        7
                    )
                }
            }
            else {
                gotoHome()
            }
        }else {
            gotoHome()
        }
    }

    private fun gotoHome() {
        // Home opens once, whichever of the snapshot, the fallback or a permission answer comes
        // first. Waits 3000 ms, then finish() removes the splash from the back stack.
        if (homeOpened) return
        homeOpened = true
        Handler().postDelayed(
            {
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }, 3000
        )
    }

    /**
     * From S on, this checks all-files access; before that, it checks the WRITE_EXTERNAL_STORAGE
     * grant. checkPermission and onActivityResult split at S in the same way.
     */
    @TargetApi(Build.VERSION_CODES.R)
    private fun hasStoragePermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Environment.isExternalStorageManager()
        } else {
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) ==
                    PackageManager.PERMISSION_GRANTED
        }
    }


    override fun inflateLayout(layoutInflater: LayoutInflater): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 7) {
            // Only the first entry is checked because a single permission was requested. Empty
            // results, as from an interrupted request, count as a denial.
            if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                gotoHome()
            } else {
                // The positive button opens the app's details page with code 7, so coming back
                // reaches onActivityResult and checks again. The negative button asks again at
                // once, so the user cannot get past this step without granting.
                MaterialDialog.Builder(this)
                    .content("Give the app permission to use device profiles")
                    .positiveText("Go to settings")
                    .onPositive { dialog, which ->
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null)
                        )
                        startActivityForResult(intent, 7)
                    }
                    .negativeText("Huỷ")
                    .onNegative { _, _ -> checkPermission() }
                    .show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The S-and-later path returns here; older versions answer through
        // onRequestPermissionsResult and come back here from the app's settings page.
        if (requestCode == 7 && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            checkPermission()
        } else if (requestCode == 7) {
            // Only S and later reach this branch. Without access, the settings page is opened
            // again, so the loop ends only once access is granted.
            if (Environment.isExternalStorageManager()) {
                gotoHome()
            } else {
                val intent =
                    Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data =
                    Uri.parse(String.format("package:%s", applicationContext.packageName))
                startActivityForResult(intent, 7)
            }
        }
    }
}
