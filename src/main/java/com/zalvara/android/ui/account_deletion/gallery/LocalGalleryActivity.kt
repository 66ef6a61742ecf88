/*
 * Lets the user pick photos from the device and returns them as the activity result. onCreate
 * injects the view model, applies an optional "limit" extra and asks for storage and camera
 * permission. Gallery states are observed only once permission is granted: albums show as a
 * two-column grid, photos get a selection adapter, and Closed finishes the activity. The selection
 * count sets the title and the done item's visibility. Done puts the adapter's selected photos in
 * the "data" extra with RESULT_OK.
 */
package com.zalvara.android.ui.account_deletion.gallery

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.patelshaadi.android.R
import com.zalvara.android.data.parcelable_object.CommonPhotoUploadPojo
import com.zalvara.android.data.parcelable_object.GalleryAlbum
import gallery.GalleryState
import gallery.GalleryViewModel
import galleryadapter.AlbumAdapter
import galleryadapter.AlbumSelectionListener
import galleryadapter.PhotoSelectionAdapter
import app.di3.InjectorHolder
import java.io.Serializable
import javax.inject.Inject
import permissions.PermissionHelper

class LocalGalleryActivity : AppCompatActivity() {

    /**
     * Injection fills this, but onCreate then replaces it with the ViewModelProvider instance
     * scoped to this activity, and every later call uses that one.
     */
    @Inject
    lateinit var viewModel: GalleryViewModel
    /**
     * Stays null until a Photos state arrives, so tapping done before then does nothing.
     */
    var selectionAdapter: PhotoSelectionAdapter? = null

    /**
     * Set in onCreateOptionsMenu; if the selection count changes before the menu exists, the ?.
     * calls skip the visibility update.
     */
    var doneMenuItem: MenuItem? = null

    companion object {
        const val PERMISSION_CODE = 762

    }



    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var permissionHelper: PermissionHelper

    private val photo_recyclerview by lazy { findViewById<RecyclerView>(R.id.photo_recyclerview) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_gallery)
        photo_recyclerview.layoutManager
        // Must run before the next line, because reading the lateinit viewModelFactory before
        // injection throws UninitializedPropertyAccessException.
        InjectorHolder.injector.inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory)[GalleryViewModel::class.java]
        // The limit is only set when the caller passed the extra; otherwise the view model keeps
        // its own value.
        if (intent.hasExtra("limit")){
            viewModel.setLimit(intent.getIntExtra("limit",5))
        }
        permissionHelper = PermissionHelper(this)
        // The callback is attached before requestStoragePermissions runs, so the grant or
        // rejection is not lost.
        permissionHelper.setCallback(permissionListener)

        title = "Click to select"

        requestStoragePermissions()
    }


    private fun requestStoragePermissions() {
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA)

        permissionHelper.requestPermissions(permissions, PERMISSION_CODE)
    }

    override fun onBackPressed() {
        // super is not called, so back never closes the screen directly; it closes only when a
        // Closed state reaches the observer.
        viewModel.onBack()
    }


    private val permissionListener = object : PermissionHelper.PermissionCallback {
        override fun onPermissionGranted(requestCode: Int) {
            // Observe for a loading an albums
            viewModel.galleryStates().observe(this@LocalGalleryActivity, dataObserver)
        }

        override fun onPermissionRejectedManyTimes(rejectedPerms: List<String>, requestCode: Int) {
            // Giving up after repeated rejection leaves the screen without a result, because
            // setResult is never called.
            finish()
        }
    }

    private val dataObserver = object : Observer<GalleryState> {
        override fun onChanged(it: GalleryState) {
            when (it) {
                is GalleryState.Albums -> {
                    // The Photos branch does not change the layout manager, so photos keep the
                    // two-column grid set here.
                    photo_recyclerview.layoutManager = GridLayoutManager(this@LocalGalleryActivity, 2)
                    photo_recyclerview.adapter = buildAlbumAdapter(it.albums)
                }
                is GalleryState.Photos -> {
                    // The adapter is kept so the done action can read its selection. The title
                    // comes back when the count drops to zero.
                    selectionAdapter = buildSelectionAdapter("Click to select", it.photos)
                    photo_recyclerview.adapter = selectionAdapter
                }
                // The current list stays on screen while loading.
                GalleryState.Loading -> {
                }
                GalleryState.Closed -> {
                    finish()
                }
            }
        }
    }

    private fun buildAlbumAdapter(list: List<GalleryAlbum>) = object : AlbumAdapter(
        list, this, callback = object : AlbumSelectionListener {
            override fun onAlbumSelected(fragmentName: String) {
                viewModel.onFragmentSelected(fragmentName)
            }
            override fun showSnackBar(message : String){}
        }
    ) {}


   private fun buildSelectionAdapter(title : String, photos : List<CommonPhotoUploadPojo>) = object : PhotoSelectionAdapter(this,viewModel.limit(), photos) {
        override fun onSelectionCountChanged(selected: Int) {
            if (selected > 0) {
                // For example, with three photos picked the title reads "3 selected" and done is
                // shown. At zero the title goes back to the string passed in.
                setTitle(selected.toString() + " selected")
                doneMenuItem?.isVisible = true
            } else {
                setTitle("" + title)
                doneMenuItem?.isVisible = false
            }

        }

       override fun onSelectionLimitReached() {
           // Quantity 2 selects the plural form for several photos and 1 the singular one; the
           // limit itself is passed as the format argument, so a limit of 5 uses the plural form
           // with 5.
           if(viewModel.limit()>1){
               showToast(resources.getQuantityString(R.plurals.photo_info_max_reached_messages,2, viewModel.limit()))
           }
           else showToast(resources.getQuantityString(R.plurals.photo_info_max_reached_messages,1, viewModel.limit()))
       }



    }
    private fun showToast(msg: String){
        Toast(this).apply {
            // A custom inflated chip view replaces the default toast look.
            view = LayoutInflater.from(this@LocalGalleryActivity).inflate(R.layout.toast_chip_red, null, false)
            view?.findViewById<TextView>(R.id.textView)?.text = msg
            duration = Toast.LENGTH_SHORT
        }.show()
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        doneMenuItem = menu?.findItem(R.id.menu_item_done)
        // Done stays hidden until onSelectionCountChanged reports at least one selection.
        doneMenuItem?.isVisible = false
        return true
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.menu_item_done -> {
                selectionAdapter?.let {
                    val intent = Intent()
                    // The caller reads the list from the "data" extra; the cast requires the
                    // returned list object to implement Serializable.
                    intent.putExtra("data", it.selectedPhotos() as Serializable)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }

        }

        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Forwarded only on API 23 and above, where runtime permission results are delivered.
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }

    }

}
