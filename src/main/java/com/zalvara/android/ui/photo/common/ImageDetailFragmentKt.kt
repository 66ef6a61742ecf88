package com.zalvara.android.ui.photo.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.zalvara.android.ui.custom.ZoomImageViewPager

/** One page of the photo album: the photo at its url, fitted to the screen. */
class ImageDetailFragmentKt : Fragment() {

    /** The screen hosting the album's pages. */
    interface ImageViewerProvider {
        fun getViewer(): ZoomImageViewPager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(inflater.context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            Glide.with(this).load(requireArguments().getString(URL)).into(this)
        }

    companion object {
        private const val URL = "url"

        fun newInstance(url: String) = ImageDetailFragmentKt().apply { arguments = bundleOf(URL to url) }
    }
}
