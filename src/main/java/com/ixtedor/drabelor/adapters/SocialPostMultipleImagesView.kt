/*
 * Holds direct references to the child views of one social post row shown in a RecyclerView, which
 * can show up to four post images. Every reference is looked up by id from the row view once, when
 * the holder is built. Code that binds a post can then read and set these fields without searching
 * the view tree again for each row.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

/**
 * Each default value calls findViewById on v, in the order listed, so a caller may pass only the
 * row view or supply any single view itself. The parameter types are non-null, so if an id is not
 * found in the inflated layout, construction throws instead of storing null. Note that
 * parentLayout is the view with id headerLayout.
 */
class SocialPostMultipleImagesView(
    v: View,
    val txtPostedIn: AppCompatTextView = v.findViewById(R.id.txtPostedIn),
    val postedInDivider: View = v.findViewById(R.id.postedInDivider),
    val imgMore: ImageView = v.findViewById(R.id.imgMore),
    val txtPosterName: AppCompatTextView = v.findViewById(R.id.txtPosterName),
    val txtPostDate: AppCompatTextView = v.findViewById(R.id.txtPostDate),
    val lay_rel_img: RelativeLayout = v.findViewById(R.id.lay_rel_img),
    val completedWorkoutIcon: ImageView = v.findViewById(R.id.completedWorkoutIcon),
    val txtWorkoutName: AppCompatTextView = v.findViewById(R.id.txtWorkoutName),
    val txtWorkoutDetails: AppCompatTextView = v.findViewById(R.id.txtWorkoutDetails),
    val txtPost: AppCompatTextView = v.findViewById(R.id.txtPost),
    val imageOne: ImageView = v.findViewById(R.id.postImageOne),
    val imageTwo: ImageView = v.findViewById(R.id.postImageTwo),
    val imageThree: ImageView = v.findViewById(R.id.postImageThree),
    val imageFour: ImageView = v.findViewById(R.id.postImageFour),
    val txtLikes: AppCompatTextView = v.findViewById(R.id.txtLikes),
    val txtComments: AppCompatTextView = v.findViewById(R.id.txtComments),
    val imgLike: ImageView = v.findViewById(R.id.imgLike),
    val imgComment: ImageView = v.findViewById(R.id.imgComment),
    val imgProfilePicture: ImageView = v.findViewById(R.id.imgProfilePicture),
    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout),
    val imgVerified: ImageView = v.findViewById(R.id.imgVerified),
    val imgCareerBadge: ImageView = v.findViewById(R.id.imgCareerBadge),
    val postCreatorLayout: ConstraintLayout = v.findViewById(R.id.postCreatorLayout),
    val progressBackground: ConstraintLayout = v.findViewById(R.id.progressBackground),
    val imgGradient: ImageView = v.findViewById(R.id.imgGradient)
) : RecyclerView.ViewHolder(v)
