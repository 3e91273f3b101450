/*
 * Holds one row's three badge layouts, which are looked up by id from the row view when the holder
 * is built unless they are passed in.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class SocialBadgeView(v: View,
                      val badgeViewOne: View = v.findViewById(R.id.badgeLayoutOne),
                      val badgeViewTwo: View = v.findViewById(R.id.badgeLayoutTwo),
                      val badgeViewThree: View = v.findViewById(R.id.badgeLayoutThree)) : RecyclerView.ViewHolder(v)
