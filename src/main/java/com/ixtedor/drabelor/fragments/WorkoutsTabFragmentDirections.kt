/*
 * Builds navigation directions from the workouts tab. One is the view workout action, which has no
 * arguments, and the other goes to the class details screen and carries the class object.
 */
package com.ixtedor.drabelor.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.basecamp.MarianaTekClass
import java.io.Serializable

class WorkoutsTabFragmentDirections private constructor() {
  private data class ActionWorkoutsTabToClassDetailsFragment(
    val mClass: MarianaTekClass
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_workoutsTab_to_classDetailsFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // The class is stored under "mClass", as Parcelable if its type implements that and
      // otherwise as Serializable. A type with neither throws when arguments is read, not when the
      // directions are created.
      if (Parcelable::class.java.isAssignableFrom(MarianaTekClass::class.java)) {
        result.putParcelable("mClass", this.mClass as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MarianaTekClass::class.java)) {
        result.putSerializable("mClass", this.mClass as Serializable)
      } else {
        throw UnsupportedOperationException(MarianaTekClass::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun viewWorkoutAction(): NavDirections = ActionOnlyNavDirections(R.id.viewWorkoutAction)

    fun actionWorkoutsTabToClassDetailsFragment(mClass: MarianaTekClass): NavDirections =
        ActionWorkoutsTabToClassDetailsFragment(mClass)
  }
}
