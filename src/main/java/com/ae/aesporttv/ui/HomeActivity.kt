/*
 * Hosts the main screen: a five-page ViewPager kept in step with a bottom navigation bar, plus an
 * in-app update flow driven by a remote database node. Taps on the bar and swipes both reach
 * onPageSelected, which records the last allowed tab and reports it to HomeViewModel.
 * HomeViewModel events move the pager the other way. Each resume reads message, app_version and
 * url from the aesporttv node and may show an optional or blocking upgrade dialog. Accepting the
 * upgrade stores the URL in urlDownload and checks storage permission; only after that does a
 * progress dialog download the file into app storage.
 */
package com.ae.aesporttv.ui

import alirezat775.lib.downloader.Downloader
import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.viewpager.widget.ViewPager
import com.ae.aesporttv.R
import com.ae.aesporttv.base.BaseActivity
import com.ae.aesporttv.base.VersionCheckingViewModel
import com.ae.aesporttv.base.common.UserDataManager
import com.ae.aesporttv.base.extensions.appViewModel
import com.ae.aesporttv.databinding.ActivityHomeBinding
import com.ae.aesporttv.ui.fixtures.FixturesFragment
import com.ae.aesporttv.ui.home.HomeFragment
import com.ae.aesporttv.ui.home.HomeViewModel
import com.ae.aesporttv.ui.live.LiveFragment
import com.ae.aesporttv.ui.login.LoginActivity
import com.ae.aesporttv.ui.menu.MenuFragment
import com.ae.aesporttv.ui.pricing.PricingFragment
import com.ae.aesporttv.widget.CountSpecificPager
import com.afollestad.materialdialogs.MaterialDialog
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import java.net.URLEncoder

class HomeActivity : BaseActivity<ActivityHomeBinding>() {

    /**
     * Mirrors the HomeViewModel full-screen flag so onBackPressed can leave full screen instead of
     * counting toward exit.
     */
    private var isFullScreen = false
    private lateinit var pagerAdapter: MainPagerAdapter
    /**
     * Tab the pager returns to when the Menu tab is refused for lack of a login. It is updated
     * only in onPageSelected for tabs that were allowed.
     */
    private var lastPosition = TAB_HOME
    private val homeViewModel: HomeViewModel by appViewModel(this)
    private val checkingViewModel: VersionCheckingViewModel by appViewModel(this)

    /**
     * 1 means no recent back press and 2 means one press within the last 1.5 seconds. The runnable
     * below puts it back to 1.
     */
    private var backpressCount = 1
    private val resetBackpressRunable = Runnable {
        backpressCount = 1
    }
    /**
     * Set only when Upgrade is tapped, so the permission callbacks can start the download after
     * the user grants access. The same-named local in onResume does not touch it.
     */
    private var urlDownload = ""
    /**
     * Keeps the LiveData from the last resume so its observers can be removed before a new check
     * starts.
     */
    private var versionCheck: LiveData<DataSnapshot>? = null

    /**
     * Tab indexes double as pager positions and bottom bar item order, so they must stay 0 to 4 in
     * the order items are added in setUpNavigation.
     */
    companion object {
        const val TAB_HOME = 0
        const val TAB_FIXTURES = 1
        const val TAB_LIVE_TV = 2
        const val TAB_PRICING = 3
        const val TAB_MENU = 4

        private const val TAG = "MainFragment"
    }

    override fun inflateLayout(layoutInflater: LayoutInflater): ActivityHomeBinding =
        ActivityHomeBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bar is built before the pager so the pager's page listener can set the bar's current
        // item.
        setUpNavigation()
        setUpViewPager()
        homeViewModel.chooseTabListener().observe(this) {
            binding.viewPager.currentItem = it
        }
        // A chosen tournament always lands on Fixtures, whatever value the event carries.
        homeViewModel.chooseTournamentListener().observe(this) {
            binding.viewPager.currentItem = TAB_FIXTURES
        }
        homeViewModel.changeTabListener().observe(this) {
            binding.viewPager.currentItem = it
        }
        homeViewModel.isFullScreenListener().observe(this) {
            isFullScreen = it
        }
    }

    override fun onResume() {
        super.onResume()
        val databaseReference =
            FirebaseDatabase.getInstance().getReference("aesporttv")
        // One check at a time: the previous resume's observer goes, so dialogs do not stack.
        versionCheck?.removeObservers(this)
        // A new LiveData is requested on every resume, so the version check runs again each time
        // the screen returns to the foreground.
        checkingViewModel.versionChecking(databaseReference).also { versionCheck = it }.observe(this) { snapshot ->
            val messages: String = snapshot.child("message").getValue(String::class.java) ?: ""
            val latestVersion: String =
                snapshot.child("app_version").getValue(String::class.java) ?: ""
            val urlDownload: String =
                snapshot.child("url").getValue(String::class.java) ?: ""
            val splitLatestname = latestVersion.split(".")
            Log.d("EXPO Version", "latest version = $splitLatestname")
            // The comparison expects the server value to have three dot-separated integer parts,
            // like this build's version string.
            val currentname = "1.0.4".split(".")
            Log.d("EXPO Version", "apk version = $currentname")
            if ("1.0.4".equals(latestVersion, true)) {
                Log.d("EXPO Version", "version is the same")
                return@observe
            }
            // An older version on the server (older major, or older minor of this major) asks nothing.
            if (currentname[0].toInt() > splitLatestname[0].toInt() || currentname[0].toInt() == splitLatestname[0].toInt()
                && currentname[1].toInt() > splitLatestname[1].toInt()) return@observe

            // Reached only when the server major is at least this build's major. Same major and
            // minor with a higher patch gives an optional dialog. For example, server 1.0.5
            // against 1.0.4 does that unless Deny was chosen before. A higher minor or major, such
            // as 1.1.0 or 2.0.0, falls to the else branch and forces the dialog.
            if (currentname[0].toInt() >= splitLatestname[0].toInt()
                && currentname[1].toInt() >= splitLatestname[1].toInt()
            ) {
                if (currentname[2].toInt() < splitLatestname[2].toInt() && !UserDataManager.skipUpdate)
                    showDialogUpdateVersion(latestVersion, messages, urlDownload, false)
            } else {
                showDialogUpdateVersion(latestVersion, messages, urlDownload, true)
            }
        }
    }

    private fun setUpViewPager() {
        with(binding.viewPager) {
            setPagingEnabled(true)
            offscreenPageLimit = 5
            pagerAdapter = MainPagerAdapter(supportFragmentManager)
            adapter = pagerAdapter
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Menu needs a login. Without an access token this opens LoginActivity with
                // request code 3 and leaves the pager on Menu for one second before moving back.
                if (position == TAB_MENU && UserDataManager.accessToken.isEmpty()) {
                    startActivityForResult(
                        Intent(binding.viewBottomNavigation.context, LoginActivity::class.java),
                        3
                    )
                    Handler().postDelayed({
                        binding.viewPager.currentItem = lastPosition
                        binding.viewBottomNavigation.currentItem = lastPosition
                    }, 1000)
                } else {
                    // Reporting the tab here means every change, from a swipe, a bar tap or a view
                    // model event, reaches HomeViewModel through one place.
                    lastPosition = position
                    homeViewModel.onClickChangeTab(position)
                    binding.viewBottomNavigation.currentItem = position
                }

            }
        })
    }

    private fun setUpNavigation() {
        binding.viewBottomNavigation.setDefaultBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                R.color.color_bg_navigation_default, null
            )
        )
        binding.viewBottomNavigation.accentColor = ResourcesCompat.getColor(
            resources,
            R.color.color_title_navigation_active, null
        )
        binding.viewBottomNavigation.inactiveColor = ResourcesCompat.getColor(
            resources,
            R.color.md_white_1000, null
        )
        val item1 = AHBottomNavigationItem(
            "Home",
            AppCompatResources.getDrawable(
                binding.viewBottomNavigation.context,
                R.drawable.ic_home
            ),
            ResourcesCompat.getColor(
                resources,
                R.color.color_title_navigation_active, null
            )
        )
        val item2 = AHBottomNavigationItem(
            "Fixtures",
            AppCompatResources.getDrawable(
                binding.viewBottomNavigation.context,
                R.drawable.ic_fixtures
            ),
            ResourcesCompat.getColor(
                resources,
                R.color.color_title_navigation_active, null
            )
        )
        val item3 = AHBottomNavigationItem(
            "LiveTV",
            AppCompatResources.getDrawable(
                binding.viewBottomNavigation.context,
                R.drawable.ic_livetv
            ),
            ResourcesCompat.getColor(
                resources,
                R.color.color_title_navigation_active, null
            )
        )
        val item4 = AHBottomNavigationItem(
            "Pricing",
            AppCompatResources.getDrawable(
                binding.viewBottomNavigation.context,
                R.drawable.ic_pricing
            ),
            ResourcesCompat.getColor(
                resources,
                R.color.color_title_navigation_active, null
            )
        )
        val item5 = AHBottomNavigationItem(
            "Menu",
            AppCompatResources.getDrawable(
                binding.viewBottomNavigation.context,
                R.drawable.ic_menu
            ),
            ResourcesCompat.getColor(
                resources,
                R.color.color_title_navigation_active, null
            )
        )
        binding.viewBottomNavigation.addItem(item1)
        binding.viewBottomNavigation.addItem(item2)
        binding.viewBottomNavigation.addItem(item3)
        binding.viewBottomNavigation.addItem(item4)
        binding.viewBottomNavigation.addItem(item5)
        binding.viewBottomNavigation.titleState = AHBottomNavigation.TitleState.ALWAYS_SHOW
        // Setting the pager's item here fires onPageSelected. That call updates lastPosition and
        // the view model, so this listener only guards Menu and moves the pager. Returning true
        // accepts the bar's selection.
        binding.viewBottomNavigation.setOnTabSelectedListener { position, _ ->
            if (position == TAB_MENU && UserDataManager.accessToken.isEmpty()) {
                startActivityForResult(
                    Intent(binding.viewBottomNavigation.context, LoginActivity::class.java),
                    3
                )

                Handler().postDelayed({
                    binding.viewPager.currentItem = lastPosition
                    binding.viewBottomNavigation.currentItem = lastPosition
                }, 1000)
            } else {
                binding.viewPager.currentItem = position
            }
            true
        }
    }

    /**
     * Builds a fresh fragment for each position with an empty Bundle. With offscreenPageLimit 5
     * all five pages stay alive after creation. The count of 5 must match TAB_HOME through
     * TAB_MENU; any other position gets a bare Fragment.
     */
    inner class MainPagerAdapter(fm: FragmentManager) : CountSpecificPager(fm, 5) {
        override fun getItem(position: Int): Fragment {
            return when (position) {
                TAB_HOME -> HomeFragment.newInstance(Bundle())
                TAB_FIXTURES -> FixturesFragment.newInstance(Bundle())
                TAB_LIVE_TV -> LiveFragment.newInstance(Bundle())
                TAB_PRICING -> PricingFragment.newInstance(Bundle())
                TAB_MENU -> MenuFragment.newInstance(Bundle())
                else -> Fragment()
            }
        }

    }

    override fun onBackPressed() {
        // In full screen, back only asks HomeViewModel to leave full screen and never counts
        // toward exit.
        if (isFullScreen) {
            homeViewModel.onClickExitFullScreenFromBackPressed()
        } else if (backpressCount == 2) {
            super.onBackPressed()
        } else {
            // The first press moves the count to 2 and schedules a reset in 1.5 seconds. A second
            // press inside that window reaches super.onBackPressed.
            backpressCount++
            Handler().postDelayed(resetBackpressRunable, 1500)
            "Press back again to exit the application!".toast()
        }
    }


    private fun showDialogUpdateVersion(
        latestVersion: String,
        messages: String,
        urldownload: String,
        isUpdate: Boolean
    ) {
        // The dialog appears 1.5 seconds later, and only if the window still has focus then.
        // Otherwise the prompt is dropped until the next resume.
        Handler().postDelayed(Runnable {
            val builder = MaterialDialog.Builder(this)
            builder.title("Version: $latestVersion").content(messages)
                .titleColor(
                    resources.getColor(
                        R.color.md_white_1000
                    )
                ).contentColor(
                    resources.getColor(
                        R.color.md_white_1000
                    )
                )
                .backgroundColor(
                    resources.getColor(
                        R.color.color_bg_navigation_default
                    )
                ).positiveColor(
                    resources.getColor(
                        R.color.md_white_1000
                    )
                ).positiveText("Upgrade")
                .onPositive { dialog, which ->
                    urlDownload = urldownload
                    // Copying the URL into the field first lets onRequestPermissionsResult and
                    // onActivityResult use it after the user leaves for a permission screen.
                    checkPermission(urldownload)
                    dialog.dismiss()
                }

            // isUpdate true means a forced update: no Deny button, and the dialog cannot be
            // dismissed. Deny sets UserDataManager.skipUpdate, which only suppresses patch-level
            // prompts in onResume.
            if (!isUpdate) {
                builder.negativeColor(
                    resources.getColor(
                        R.color.md_white_1000
                    )
                ).negativeText("Deny").onNegative { _, _ ->
                    UserDataManager.skipUpdate = true
                }
                builder.cancelable(true)
            } else {
                builder.cancelable(false)
            }
            if (hasWindowFocus())
                builder.show()
        }, 1500)
    }

    private fun createDialogDownload(urldownload: String) {
        val dm: DisplayMetrics = resources.displayMetrics
        // The dialog is 90 percent of the screen width in portrait and 50 percent in landscape.
        // For example, 1080 pixels wide in portrait gives 972.
        val width: Int =
            if (dm.widthPixels < dm.heightPixels) (dm.widthPixels * 90) / 100 else (dm.widthPixels * 50) / 100
        val view = LayoutInflater.from(this)
            .inflate(R.layout.basic_popupdownload_speed, null)
        val builder = Dialog(this, R.style.DialogThemeCorner)
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        builder.setContentView(view)
        builder.setCancelable(false)
        builder.window?.setGravity(Gravity.CENTER)
        builder.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        builder.show()
        builder.setOnCancelListener { dialog ->
            dialog.dismiss()
        }
        // Consuming every key, the back key included, keeps the progress dialog open for the whole
        // download, together with setCancelable(false).
        builder.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event -> true })
        val tv_progress = view.findViewById<TextView>(R.id.tv_percentdownload)
        val progressbarLoadding =
            view.findViewById<ProgressBar>(R.id.progressbarloadding)
        try {
            // Everything after the last slash is the file name. For example, dir/My App.apk gives
            // My App.apk, which URLEncoder turns into My+App.apk. The next line makes that
            // My%20App.apk.
            val folderUrl =
                urldownload.substring(0, urldownload.lastIndexOf("/") + 1)
            val fileName =
                urldownload.substring(folderUrl.length, urldownload.length)
            val encoded = URLEncoder.encode(fileName)
            val nameApk = encoded.replace("+", "%20")

            // The file goes into the app's internal filesDir. The name has .apk removed and apk
            // passed separately as the extension, so My%20App.apk becomes My%20App with extension
            // apk.
            Downloader.Builder(
                this, urldownload
            ).downloadListener(
                DownloadProgressListener(
                    progressbarLoadding,
                    tv_progress,
                    this
                )
            ).downloadDirectory(
                filesDir.absolutePath
            ).fileName(
                nameApk.replace(
                    ".apk",
                    ""
                ), "apk"
            ).build().download()

        } catch (e: java.lang.Exception) {
            // If building or starting the download throws, the dialog closes, a toast shows, and
            // finishAffinity closes this task's activities.
            builder.dismiss()
            "Download error".toast()
            e.printStackTrace()
            finishAffinity()
        }
    }

    // Check permission
    private fun hasStoragePermission(context: Context): Boolean {
        // On Android 11 and later the check is all-files access; before that it is the
        // WRITE_EXTERNAL_STORAGE runtime permission.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * On Android 6 and later, download starts only with storage access. Otherwise it sends the
     * user to grant access with request code 7, whose results come back through
     * onRequestPermissionsResult or onActivityResult. Before Android 6 the download starts
     * directly.
     */
    private fun checkPermission(urldownload: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasStoragePermission(this)) {
                createDialogDownload(urldownload)
            } else if (!hasStoragePermission(this)) { // so sánh không cho phép thì bắt cấp quyền
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // First tries the per-app all-files settings page for this package. If that
                    // intent throws, it falls back to the general all-files access list.
                    try {
                        val intent = Intent()
                        intent.action =
                            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.data = Uri.parse(
                            String.format(
                                "package:%s",
                                applicationContext.packageName
                            )
                        )
                        startActivityForResult(intent, 7)
                    } catch (e: java.lang.Exception) {
                        val intent = Intent()
                        intent.action =
                            Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                        startActivityForResult(intent, 7)
                    }
                } else {
                    requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        7
                    )
                }
            } else { // cho phép thì bỏ qua
                createDialogDownload(urldownload)
            }
        } else {
            createDialogDownload(urldownload)
        }
    }

    // kết quả
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 7) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Grant continues the download with the URL stored when Upgrade was tapped.
                createDialogDownload(urlDownload)
            } else {
                // Refusal offers a shortcut to this app's details page in system settings. Nothing
                // is retried automatically after the user comes back.
                MaterialDialog.Builder(this)
                    .content("Give the app permission to use device profiles")
                    .positiveText("Go to settings").onPositive { dialog, which ->
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null)
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                    .negativeText("Huỷ").show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 7) {
            // Only the Android 11 all-files settings flow returns here with code 7. Below Android
            // 11, the runtime request answers in onRequestPermissionsResult instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    createDialogDownload(urlDownload)
                } else {
                    val intent = Intent()
                    intent.action =
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.data = Uri.parse(
                        String.format(
                            "package:%s",
                            applicationContext.packageName
                        )
                    )
                    // If access is still missing, the settings page opens again with startActivity
                    // rather than for a result, so coming back from it does not run this check
                    // again.
                    startActivity(intent)
                }
            }
        }
    }
}
