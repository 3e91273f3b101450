/*
 * Shows a single image taken from the URI set through mediaURI. The URI is read only in
 * onCreateView, so it must be set before the view is created, and changing it later does not
 * reload the image.
 */
package com.ixtedor.drabelor.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ixtedor.drabelor.R

class PostMediaFragment: Fragment() {

    private var _mediaURI = Uri.parse("")

    var mediaURI: Uri
        get() = _mediaURI
        set(value) {
            _mediaURI = value
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_post_media, container, false)

        val imgPostMedia: ImageView = view.findViewById(R.id.imgPostMedia)

        // Glide ties the request to this fragment's lifecycle and keeps the fetched source data,
        // not transformed copies, in its disk cache.
        Glide.with(this)
            .load(mediaURI)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
            .into(imgPostMedia)

        return view

    }

}
