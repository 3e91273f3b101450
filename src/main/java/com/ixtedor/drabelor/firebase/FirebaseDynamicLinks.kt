/*
 * Builds a shareable short link for a URL through Firebase Dynamic Links, picking domain prefix,
 * iOS bundle and App Store id, Android package and minimum version by the current application
 * type. A long link is assembled first; for ixtedorPulse a parameter carrying desktopUrl is
 * appended and the link rebuilt from that long form. The long link is then sent off to be
 * shortened, and completion later gets either the short link or an Error, never both.
 */
package com.ixtedor.drabelor.firebase

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import drabelor.motifitLibShared.ApplicationNameType

class FirebaseDynamicLinks {
    private val otherPlatformLinkKey = "ofl"

    fun buildDynamicLink(url: String,fallbackUrl:String?, title: String, description: String, imageUrl: Uri?, desktopUrl: String? = "https://app-links.example/open-link-mobile/",completion: (String?,Error?) -> Unit) {
        // This when is an expression without else, so it must cover every ApplicationNameType; a
        // new type will not compile until it gets a domain here.
        val firebaseDomain = when (motiFitLib.getApplicationType()) {
            ApplicationNameType.ixtedorPulse -> "https://links-one.example"
            ApplicationNameType.basecamp -> "https://links-two.example"
            ApplicationNameType.sumhiit -> "https://links-three.example"
        }
        // Built without an image first, then replaced by a version with the image only when
        // imageUrl is non-null.
        var socialMetaTextParameters = DynamicLink.SocialMetaTagParameters.Builder().setTitle(title).setDescription(description).build()
        if(imageUrl != null) {
            socialMetaTextParameters = DynamicLink.SocialMetaTagParameters.Builder().setTitle(title).setDescription(description).setImageUrl(imageUrl).build()
        }
        var bundle = ""
        var clientId = ""
        var androidPackage = ""
        // Only ixtedorPulse raises this; the other apps keep a minimum Android version of 1.
        var minVersion = 1
        when (motiFitLib.getApplicationType()) {
            ApplicationNameType.ixtedorPulse -> {
                bundle = "IOS_BUNDLE_ID_1"
                clientId = "APP_STORE_ID_1"
                androidPackage = "ANDROID_PACKAGE_NAME_1"
                minVersion = 72
            }
            ApplicationNameType.basecamp -> {
                bundle = "IOS_BUNDLE_ID_2"
                clientId = "APP_STORE_ID_2"
                // basecamp and sumhiit reuse their iOS bundle value as the Android package name.
                androidPackage = bundle
            }
            ApplicationNameType.sumhiit -> {
                bundle = "IOS_BUNDLE_ID_3"
                clientId = "APP_STORE_ID_3"
                androidPackage = bundle
            }
        }
        val link = com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(url))
                .setDomainUriPrefix(firebaseDomain)
                .setAndroidParameters(DynamicLink.AndroidParameters.Builder(androidPackage).setMinimumVersion(minVersion).build())
                .setIosParameters(DynamicLink.IosParameters.Builder(bundle).setAppStoreId(clientId).build())
                .setSocialMetaTagParameters(socialMetaTextParameters)
                .buildDynamicLink()
        var longDynamicLink = link.uri.toString()
        if (motiFitLib.getApplicationType() == ApplicationNameType.ixtedorPulse) {
            // Appends the text as is, so a long link ending in link=X becomes link=X&ofl= followed
            // by desktopUrl.
            longDynamicLink = "$longDynamicLink&$otherPlatformLinkKey=$desktopUrl"
            val dynamicLink = com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLongLink(Uri.parse(longDynamicLink))
                    .buildDynamicLink()
            longDynamicLink = dynamicLink.uri.toString()
        }
        // Shortening runs asynchronously, so this method returns before completion is called; on
        // failure the exception's message goes into a new Error.
        com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(longDynamicLink))
                .buildShortDynamicLink()
                .addOnFailureListener {
                    completion(null,Error(it.message))
                }
                .addOnSuccessListener { getShortLink ->
                    completion(getShortLink.shortLink.toString(),null)
                }
    }
}
