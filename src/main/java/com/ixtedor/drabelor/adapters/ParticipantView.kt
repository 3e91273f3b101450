/*
 * Holds the views of one challenge participant row. Each view is looked up once when the holder is
 * created and is then reused on rebinding.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R
import de.hdodenhof.circleimageview.CircleImageView

class ParticipantView(v: View) : RecyclerView.ViewHolder(v) {

    /**
     * The row root is a LinearLayout here, unlike the ConstraintLayout roots used by the
     * onboarding holders.
     */
    val parentLayout: LinearLayout = v.findViewById(R.id.parentLayout)
    val imgUserPhoto: CircleImageView = v.findViewById(R.id.imgUserPhoto)
    val txtUserName: TextView = v.findViewById(R.id.txtUserName)
    /**
     * The join control is a ConstraintLayout rather than a Button, and its label lives in the
     * separate txtJoinTeamButton view.
     */
    val btnJoinTeam: ConstraintLayout = v.findViewById(R.id.btnJoinTeam)
    val txtJoinTeamButton: TextView = v.findViewById(R.id.txtJoinTeamButton)
}
