/*
 * Runs the app's home screen: a navigation drawer, a grid of scan and tool tiles, and the
 * permission, purchase, rating and ad flows that guard them. Tile and drawer clicks go through
 * startScan or the screen openers, which check storage or contacts permission first. If a
 * permission is missing, showPermissionDialog asks the user and maps the choice to a request code.
 * The system's answer comes back in onRequestPermissionsResult, which uses that same request code
 * to resume the action the user picked. The storagePermissionGranted flag is shared between that
 * callback and the dialog, and decides whether Allow asks again or opens app settings.
 */
package com.elrelin.melbenex.activity

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import com.lanbenix.adsmodule.AdUnitIds
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.file.recovery.R
import com.elrelin.melbenex.model.FileType
import com.elrelin.melbenex.recyclebin.RecycleBinActivity
import app.databinding.DialogPermissionBinding
import app.databinding.LayoutMainContentBinding
import app.databinding.StartBinding
import dialog.ExitDialog
import java.util.Date
import recyclebin.RecycleBinManager
import helper.RestoreFolderHelper
import app.contacts.AppPreferences
import app.contacts.CommonUtils as PermissionUtils
import rating.BottomSheetPromptFragment
import rating.RatingFragment

class StartActivity : AppCompatActivity(), View.OnClickListener, RatingFragment.RatingCallback {
    /**
     * Inflated on first use, which is the setContentView call in onCreate; every other view access
     * goes through this binding or contentBinding.
     */
    private val mainBinding by lazy { StartBinding.inflate(layoutInflater) }
    /**
     * Binds the content layout against the same root view as mainBinding, so its views are the
     * ones already on screen rather than a second inflated copy.
     */
    private val contentBinding by lazy { LayoutMainContentBinding.bind(mainBinding.root) }
    /**
     * Rebuilt on each requestStoragePermission call, so it only holds the permissions of the
     * latest request.
     */
    private var permissionList: MutableList<String> = ArrayList()
    /**
     * Starts true and is set false only when a storage request is denied with no rationale to
     * show. From then on, the Allow button in the permission dialog opens app settings instead of
     * asking again, and nothing in this class sets it back.
     */
    private var storagePermissionGranted = true
    private lateinit var actionBarDrawerToggle: ActionBarDrawerToggle
    /**
     * Kept so the Allow and No buttons can dismiss it and onDestroy can close it along with the
     * activity.
     */
    private var permissionDialog: AlertDialog? = null
    /**
     * Held so onRatingAction can dismiss the same prompt that showRateDialog opened.
     */
    private var rateDialog: BottomSheetPromptFragment? = null

    /**
     * Returns false on the very first check and records the current time as the start point. Later
     * calls return true only when the user has not rated and at least DateUtils.DAY_IN_MILLIS has
     * passed. Example: a first check at T stores T, a check at T plus 23 hours returns false, and
     * one at T plus 25 hours returns true. If AppPreferences.getInstance returns null, the stored
     * time reads as 0 and the method returns false.
     */
    private fun shouldShowPromo(): Boolean {
        val now = Date().time
        val timeShowed = AppPreferences.getInstance(this)?.timeShowedRate ?: 0L
        if(timeShowed == 0L) {
            AppPreferences.getInstance(this)?.timeShowedRate = now
            return false
        }

        // at least one day since the first check
        return AppPreferences.getInstance(this)?.isRated == false && now - timeShowed >= DateUtils.DAY_IN_MILLIS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mainBinding.root)
        // The toolbar and drawer live in mainBinding, so this must follow setContentView.
        setupToolbarAndDrawer()
        setupContentClickListeners()
        // Clamps the stored recycle bin size each time the screen is created, before any recycle
        // bin screen can open from here.
        limitRecycleBinMemory()
        // Skipped when the activity is recreated, for example after rotation, so the purchase
        // screen or rate prompt is not shown twice.
        if (savedInstanceState == null) {
            // Coming from the intro (or past it), an unpaid user is offered the purchase first.
            if (intent.hasExtra(OnboardingActivity.EXTRA_FIRST_FROM_INTRO) && !AdUnitIds.adsDisabled) {
                openPurchaseFromIntro()
            } else if (shouldShowPromo()) {
                showRateDialog()
            }
        }
    }

    private fun showRateDialog() {
        // Creates a new fragment on each call and replaces the stored reference.
        rateDialog = BottomSheetPromptFragment.newInstance(packageName)
        rateDialog?.show(supportFragmentManager, BottomSheetPromptFragment::class.java.simpleName)
    }

    override fun onRatingAction() {
        // Once rated, shouldShowPromo no longer opens the prompt.
        AppPreferences.getInstance(this)?.isRated = true
        // Dismisses only while visible, since rateDialog may still point to a prompt that was
        // already closed.
        rateDialog?.apply {
            if (isVisible) {
                dismiss()
            }
        }
    }

    /**
     * Forwards the first_from_intro flag, false when missing, to the purchase screen and waits for
     * its result under REQUEST_CODE_PURCHASE, which onActivityResult reads.
     */
    fun openPurchaseFromIntro() {
        val first = intent.extras?.getBoolean("first_from_intro") ?: false
        val intent = Intent(this, PurchaseActivity::class.java)
        intent.putExtra("first_from_intro", first)
        startActivityForResult(intent, REQUEST_CODE_PURCHASE)
    }

    /**
     * Without storage permission, the dialog is tagged REQUEST_CODE_RECYCLE_BIN so a later grant
     * reopens the recycle bin; with it, the screen opens in the callback passed to
     * AdsManager.showAd.
     */
    fun onRecycleBinClicked() {
        if (!PermissionUtils.hasStoragePermission(this)) {
            showPermissionDialog(REQUEST_CODE_RECYCLE_BIN)
        } else {
            AdsManager.getInstance().showAd(this) {
                startActivity(Intent(this, RecycleBinActivity::class.java))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The banner is hidden only when the purchase screen reports RESULT_OK and the ads flag is
        // already off; a cancelled purchase leaves it visible.
        if (requestCode == REQUEST_CODE_PURCHASE && resultCode == Activity.RESULT_OK && AdUnitIds.adsDisabled) {
            contentBinding.banner.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // Back first closes an open drawer. Only with the drawer closed does it ask for exit
        // confirmation, and the activity finishes only from the dialog's exit listener.
        if (mainBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            mainBinding.drawerLayout.closeDrawers()
        } else {
            ExitDialog.getInstance(this).setOnExitListener {
                finish()
            }.show()
        }
    }

    /**
     * Every handled item returns true, including the home button, whose toggle result is not used;
     * unknown ids fall through to the superclass.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.recovered -> onRecoveredSelected()
            R.id.select_pro -> startActivityForResult(
                Intent(this, PurchaseActivity::class.java),
                REQUEST_CODE_PURCHASE
            )
            R.id.select_info -> startActivity(Intent(this, InfoActivity::class.java))
            android.R.id.home -> actionBarDrawerToggle.onOptionsItemSelected(menuItem)
            else -> return super.onOptionsItemSelected(menuItem)
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_start, menu)
        return super.onCreateOptionsMenu(menu)
    }

    fun setupToolbarAndDrawer() {
        setSupportActionBar(mainBinding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Registered below as a drawer listener so the arrow icon follows the drawer; syncState
        // then matches the icon to the drawer's current open or closed state.
        actionBarDrawerToggle = ActionBarDrawerToggle(
            this,
            mainBinding.drawerLayout,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        mainBinding.drawerLayout.addDrawerListener(actionBarDrawerToggle)

        val drawerArrowDrawable: DrawerArrowDrawable = actionBarDrawerToggle.drawerArrowDrawable
        drawerArrowDrawable.setColor(ContextCompat.getColor(this, R.color.toolbar_title))
        actionBarDrawerToggle.setDrawerIndicatorEnabled(true)
        actionBarDrawerToggle.syncState()

        // All drawer entries share itemClickListener. As a property initializer, it already exists
        // when onCreate calls this method.
        mainBinding.navigationLayoutMain.navRate.setOnClickListener(itemClickListener)
        mainBinding.navigationLayoutMain.navPrivacy.setOnClickListener(itemClickListener)
        mainBinding.navigationLayoutMain.navShare.setOnClickListener(itemClickListener)
        mainBinding.navigationLayoutMain.navInfo.setOnClickListener(itemClickListener)
        mainBinding.navigationLayoutMain.navPro.setOnClickListener(itemClickListener)
        mainBinding.navigationLayoutMain.navFeedback.setOnClickListener(itemClickListener)
        mainBinding.navigationLayoutMain.navMoreApp.setOnClickListener(itemClickListener)
        mainBinding.navigationLayoutMain.navRecovered.setOnClickListener(itemClickListener)
    }

    /**
     * Handles drawer entries by view id and closes the drawer after every click, whichever entry
     * was tapped; inside this lambda, this is the activity.
     */
    private val itemClickListener = View.OnClickListener { view ->
        when (view.id) {
            // Tries the store app first, falls back to the web page when no app handles that
            // scheme, and shows a toast when neither can open.
            R.id.nav_more_app -> try {
                startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("market://search?q=pub:Example%20Studio")
                    )
                )
            } catch (unused: ActivityNotFoundException) {
                try {
                    startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")
                        )
                    )
                } catch (unused2: ActivityNotFoundException) {
                    Toast.makeText(this@StartActivity, "Cannot open link", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            // Uses the same request code as the menu item, so onActivityResult treats both
            // purchase paths alike.
            R.id.nav_pro -> startActivityForResult(
                Intent(this@StartActivity, PurchaseActivity::class.java),
                REQUEST_CODE_PURCHASE
            )
            R.id.nav_info -> startActivity(Intent(this, InfoActivity::class.java))
            R.id.nav_privacy -> startActivity(Intent(this, PolicyActivity::class.java))
            R.id.nav_recovered -> onRecoveredSelected()
            R.id.nav_feedback -> sendFeedbackEmail()
            R.id.nav_rate -> showRateDialog()
            // Shares the store page of the running package as plain text through the system share
            // sheet.
            R.id.nav_share -> {
                val appPackageName = packageName
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=$appPackageName"
                )
                intent.type = "text/plain"
                startActivity(intent)
            }
        }
        mainBinding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    // init listener
    fun setupContentClickListeners() {
        // The activity itself is the click listener; onClick dispatches on the view id.
        contentBinding.clRecovered.setOnClickListener(this)
        contentBinding.clRecycleBin.setOnClickListener(this)
        contentBinding.clPhoto.setOnClickListener(this)
        contentBinding.clAudio.setOnClickListener(this)
        contentBinding.clVideo.setOnClickListener(this)
        contentBinding.clDocument.setOnClickListener(this)
        contentBinding.clContact.setOnClickListener(this)
        contentBinding.clZip.setOnClickListener(this)
        contentBinding.clFileVault.setOnClickListener(this)
        contentBinding.edtSearch.setOnClickListener(this)
    }

    /**
     * Caps the stored recycle bin limit at a quarter of the usable space in MB at the bin's root
     * path, and replaces a missing or non-positive value with a sixteenth. Example: 8000 MB usable
     * gives a cap of 2000; a stored 3000 becomes 2000, a stored 1000 stays, and a missing value,
     * read as 0, becomes 500.
     */
    fun limitRecycleBinMemory() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val editor = prefs.edit()
        val totalSize =
            (RecycleBinManager.getInstance().getUsableSpaceMb(RecycleBinManager.getInstance().rootPath))
        // This is integer division, so less than 4 MB of usable space gives a cap of 0, and 0 is
        // stored.
        val maxValue = totalSize.toInt() / 4
        val defaultValue = prefs.getInt("recycle_bin_max_mem", 0)
        val limitedValue = if (defaultValue > maxValue) maxValue else defaultValue
        editor.putInt(
            "recycle_bin_max_mem",
            if (limitedValue <= 0) maxValue / 4 else limitedValue
        )
        // apply writes to disk in the background, while reads from these preferences see the new
        // value at once.
        editor.apply()
    }

    // Write label with email content and subject from strings resoure
    fun sendFeedbackEmail() {
        // The body is URI-encoded so line breaks and spaces survive inside the mailto link, and it
        // ends with the device maker, model and SDK level.
        var uriText = ("mailto:" + getString(R.string.email_address) +
                "?body=" + Uri.encode(
            getString(R.string.write_problems_suggestions) + "\n\n\n" +
                    "From my phone " + Build.MANUFACTURER + " " + Build.MODEL + " - android "
                    + Build.VERSION.SDK_INT
        ))

        val subjectText = getString(R.string.app_name)
        // The subject is added only when the app name resource is not empty.
        if (!TextUtils.isEmpty(subjectText)) {
            uriText += "&subject=" + Uri.encode("Feedback about application $subjectText version 2.6.0(26)")
        }

        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
        val sendIntent = Intent(Intent.ACTION_SENDTO)
        sendIntent.data = Uri.parse(uriText)
        startActivity(Intent.createChooser(sendIntent, getString(R.string.send_email)))
    }

    /**
     * permissionType is either a FileType type value or one of the REQUEST_CODE constants; Allow
     * turns it into the request code that onRequestPermissionsResult later uses to resume the
     * action.
     */
    fun showPermissionDialog(permissionType: Int) {
        val dialogBinding = DialogPermissionBinding.inflate(LayoutInflater.from(this))

        permissionDialog = AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .show()
        // A transparent window background lets the layout's own shape show. The width is 90% of
        // the screen, for example 972 px on a 1080 px display.
        permissionDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        permissionDialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Touching outside does not close it; the No and Allow buttons both dismiss it.
        permissionDialog?.setCanceledOnTouchOutside(false)

        // Only the contact case replaces the message text; every other type keeps the layout's
        // default text.
        if (permissionType == FileType.CONTACT.type) {
            dialogBinding.tvContentPermission.text = getString(R.string.content_contact_permission)
        }

        dialogBinding.tvNo.setOnClickListener { permissionDialog?.dismiss() }

        dialogBinding.tvAllow.setOnClickListener {
            permissionDialog?.dismiss()
            // Once a storage request has been denied with no rationale, asking again is skipped
            // and app settings open instead.
            if (storagePermissionGranted) {
                // File types map to their REQUEST_CODE constant, and only the contact type asks
                // for contacts. REQUEST_CODE_CONTACT_AND_STORAGE and any other value pass through
                // unchanged as a storage request.
                when (permissionType) {
                    FileType.AUDIO.type -> requestStoragePermission(REQUEST_CODE_AUDIO)
                    FileType.VIDEO.type -> requestStoragePermission(REQUEST_CODE_VIDEO)
                    FileType.PHOTO.type -> requestStoragePermission(REQUEST_CODE_PHOTO)
                    FileType.DOCUMENT.type -> requestStoragePermission(REQUEST_CODE_DOCUMENT)
                    FileType.ZIP.type -> requestStoragePermission(REQUEST_CODE_ZIP)
                    FileType.CONTACT.type -> requestContactPermission(REQUEST_CODE_CONTACT)
                    REQUEST_CODE_CONTACT_AND_STORAGE -> requestStoragePermission(
                        REQUEST_CODE_CONTACT_AND_STORAGE
                    )
                    else -> requestStoragePermission(permissionType)
                }
            } else {
                openAppSettings(this@StartActivity)
            }
        }
    }

    /**
     * Same pattern as the recycle bin: a missing permission tags the dialog with
     * REQUEST_CODE_DATA_RECOVERY, and otherwise the screen opens after the ad callback.
     */
    fun onRecoveredSelected() {
        if (!PermissionUtils.hasStoragePermission(this)) {
            showPermissionDialog(REQUEST_CODE_DATA_RECOVERY)
        } else {
            AdsManager.getInstance().showAd(this) {
                startActivity(Intent(this, DataRecoveryActivity::class.java))
            }
        }
    }

    /**
     * The scan action string becomes the intent action for MainActivity.
     */
    fun openScanScreen(action: String) {
        val intent = Intent(this, MainActivity::class.java)
        intent.action = action
        startActivity(intent)
    }

    /**
     * Contact scans need both permissions, asked for one at a time: contacts first, then storage
     * under REQUEST_CODE_CONTACT_AND_STORAGE. Other scans need only storage. While storage is
     * missing, an action that matches no scan constant does nothing; once storage is granted, the
     * scan screen opens for any action.
     */
    fun startScan(action: String) {
        if (action == contactScanAction) {
            if (!PermissionUtils.hasContactsPermission(this)) {
                showPermissionDialog(FileType.CONTACT.type)
            } else if (!PermissionUtils.hasStoragePermission(this)) {
                showPermissionDialog(REQUEST_CODE_CONTACT_AND_STORAGE)
            } else {
                openScanScreen(action)
            }
        } else
            if (!PermissionUtils.hasStoragePermission(this)) {
                when (action) {
                    documentScanAction -> showPermissionDialog(FileType.DOCUMENT.type)
                    zipScanAction -> showPermissionDialog(FileType.ZIP.type)
                    audioScanAction -> showPermissionDialog(FileType.AUDIO.type)
                    photoScanAction -> showPermissionDialog(FileType.PHOTO.type)
                    videoScanAction -> showPermissionDialog(FileType.VIDEO.type)
                    else -> {}
                }
            } else {
                openScanScreen(action)
            }
    }

    fun openSearch() {
        val intent = Intent(this, SearchActivity::class.java)
        startActivity(intent)
    }

    /**
     * Asks only on Android 6 and later, where runtime permissions exist; the answer arrives in
     * onRequestPermissionsResult under requestCode.
     */
    fun requestContactPermission(requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = arrayOf(Manifest.permission.READ_CONTACTS)
            requestPermissions(permissions, requestCode)
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. The result object is not read: on Android 11 and later the
     * grant is checked through Environment.isExternalStorageManager, and only the folder restore
     * runs on success.
     */
    private val manageStorageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                RestoreFolderHelper.restoreFolders(this)
            }
        }
    }

    /**
     * Below Android 11, it asks for read and write storage at runtime under requestCode. From
     * Android 11, it opens the all-files access settings page through manageStorageLauncher
     * instead; requestCode is not passed on there, so onRequestPermissionsResult does not run for
     * that path.
     */
    fun requestStoragePermission(requestCode: Int) {
        permissionList = ArrayList()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                requestPermissions(permissionList.toTypedArray(), requestCode)
            } else {
                val uri = Uri.parse("package:com.lanbenix.file.recovery")
                val intent = Intent(
                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    uri
                )
                try {
                    manageStorageLauncher.launch(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(this, getString(R.string.go_to_setting), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Contact answers are handled apart from storage. A denial with no rationale to show sends
        // the user to app settings with a toast, while a grant moves on to the storage check for
        // the contact scan.
        if (requestCode == REQUEST_CODE_CONTACT) {
            if (!PermissionUtils.hasContactsPermission(this)) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.READ_CONTACTS
                    )
                ) {
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.go_to_setting),
                        Toast.LENGTH_LONG
                    ).show()
                    MainActivity.openAppSettings(this)
                }
                // Stops here on denial, so no scan starts.
                return
            }else{
                // startScan rechecks both permissions, so the contact scan opens only when both
                // are held.
                if (!PermissionUtils.hasStoragePermission(this))
                    showPermissionDialog(REQUEST_CODE_CONTACT_AND_STORAGE)
                else{
                    startScan(contactScanAction)
                }
            }
        } else {
            // Every other request code is a storage request. A denial with no rationale to show
            // clears storagePermissionGranted, so the next Allow opens app settings. A grant
            // restores folders and then resumes the action the request code stands for.
            if (!PermissionUtils.hasStoragePermission(this)) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                ) {
                } else {
                    storagePermissionGranted = false
                }
                return
            } else {
                // Runs for every granted storage request, before the follow-up screen opens.
                RestoreFolderHelper.restoreFolders(this)
                when (requestCode) {
                    REQUEST_CODE_AUDIO -> {
                        startScan(audioScanAction)
                    }
                    REQUEST_CODE_DOCUMENT -> {
                        startScan(documentScanAction)
                    }
                    REQUEST_CODE_PHOTO -> {
                        startScan(photoScanAction)
                    }
                    REQUEST_CODE_VIDEO -> {
                        startScan(videoScanAction)
                    }
                    REQUEST_CODE_ZIP -> {
                        startScan(zipScanAction)
                    }
                    REQUEST_CODE_DATA_RECOVERY -> {
                        AdsManager.getInstance().showAd(this) {
                            startActivity(Intent(this, DataRecoveryActivity::class.java))
                        }
                    }
                    REQUEST_CODE_RECYCLE_BIN -> {
                        AdsManager.getInstance().showAd(this) {
                            startActivity(Intent(this, RecycleBinActivity::class.java))
                        }
                    }
                    REQUEST_CODE_FILE_VAULT -> {
                        AdsManager.getInstance().showAd(this) {
                            startActivity(Intent(this, FileVaultActivity::class.java))
                        }
                    }
                    REQUEST_CODE_SEARCH -> {
                        openSearch()
                    }
                    // Contacts were granted earlier in this flow; startScan rechecks both
                    // permissions before opening the contact scan.
                    REQUEST_CODE_CONTACT_AND_STORAGE -> {
                        startScan(contactScanAction)
                    }
                }
            }
        }
    }

    /**
     * Scan tiles go through startScan. The search and vault tiles check storage first and pass a
     * REQUEST_CODE, so a later grant can resume them.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.edt_search -> {
                if (!PermissionUtils.hasStoragePermission(this)) {
                    showPermissionDialog(REQUEST_CODE_SEARCH)
                } else {
                    openSearch()
                }
            }

            R.id.cl_photo -> startScan(photoScanAction)
            R.id.cl_video -> startScan(videoScanAction)
            R.id.cl_audio -> startScan(audioScanAction)
            R.id.cl_document -> startScan(documentScanAction)
            R.id.cl_contact -> startScan(contactScanAction)
            R.id.cl_zip -> startScan(zipScanAction)
            R.id.cl_recycle_bin -> onRecycleBinClicked()
            R.id.cl_file_vault -> {
                if (!PermissionUtils.hasStoragePermission(this)) {
                    showPermissionDialog(REQUEST_CODE_FILE_VAULT)
                } else {
                    AdsManager.getInstance().showAd(this) {
                        startActivity(
                            Intent(
                                this,
                                FileVaultActivity::class.java
                            )
                        )
                    }
                }
            }
            R.id.cl_recovered -> onRecoveredSelected()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the dialog with the activity so its window is not left attached after destroy.
        permissionDialog?.dismiss()
    }

    /**
     * Request codes 101 to 107 resume scans after a permission answer, 201 to 204 resume screens,
     * and 222 marks the purchase result. The scan action strings become the intent action for
     * MainActivity.
     */
    companion object {
        const val REQUEST_CODE_DEFAULT = 100
        const val REQUEST_CODE_PHOTO = 101
        const val REQUEST_CODE_AUDIO = 102
        const val REQUEST_CODE_VIDEO = 103
        const val REQUEST_CODE_DOCUMENT = 104
        const val REQUEST_CODE_CONTACT = 105
        const val REQUEST_CODE_CONTACT_AND_STORAGE = 106
        const val REQUEST_CODE_ZIP = 107
        const val REQUEST_CODE_DATA_RECOVERY = 201
        const val REQUEST_CODE_RECYCLE_BIN = 202
        const val REQUEST_CODE_FILE_VAULT = 203
        const val REQUEST_CODE_SEARCH = 204
        const val REQUEST_CODE_PURCHASE = 222

        const val photoScanAction = "scan_photo"
        const val videoScanAction = "scan_video"
        const val audioScanAction = "scan_audio"
        const val documentScanAction = "scan_document"
        const val contactScanAction = "scan_contact"
        const val zipScanAction = "scan_zip"

        /**
         * Opens the system details page for the given activity's package; a null activity throws
         * at the !! check.
         */
        fun openAppSettings(activity: Activity?) {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", activity!!.packageName, null)
            intent.data = uri
            activity.startActivity(intent)
        }
    }

}
