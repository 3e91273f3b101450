/*
 * Carries the required MarianaTekClass argument for a navigation destination and converts it to
 * and from a Bundle or a SavedStateHandle under the key "mClass". Each conversion checks at
 * runtime whether MarianaTekClass is Parcelable or Serializable and stores or reads it that way.
 * It throws UnsupportedOperationException when the type is neither. Reading throws
 * IllegalArgumentException when the key is absent or holds null, so an instance built this way
 * always holds a non-null class.
 */
package com.ixtedor.drabelor.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixtedor.drabelor.basecamp.MarianaTekClass
import java.io.Serializable

data class ClassDetailsFragmentArgs(
    val mClass: MarianaTekClass
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored with
        // putParcelable.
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

    /**
     * Follows the same Parcelable-before-Serializable rule as toBundle, but writes into a fresh
     * SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(MarianaTekClass::class.java)) {
            result.set("mClass", this.mClass as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MarianaTekClass::class.java)) {
            result.set("mClass", this.mClass as Serializable)
        } else {
            throw UnsupportedOperationException(MarianaTekClass::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClassDetailsFragmentArgs {
            // Uses this class's loader so the stored MarianaTekClass can be rebuilt when the
            // bundle is read.
            bundle.classLoader = ClassDetailsFragmentArgs::class.java.classLoader
            val __mClass : MarianaTekClass?
            if (bundle.containsKey("mClass")) {
                // Either kind of storage is read back with the same untyped get, so this check
                // only guards against types that could never have been stored.
                if (Parcelable::class.java.isAssignableFrom(MarianaTekClass::class.java) ||
                        Serializable::class.java.isAssignableFrom(MarianaTekClass::class.java)) {
                    // The cast throws ClassCastException if the key holds a value of some other
                    // type.
                    __mClass = bundle.get("mClass") as MarianaTekClass?
                } else {
                    throw UnsupportedOperationException(MarianaTekClass::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // An explicit null under the key is rejected with its own message, separate from a
                // missing key.
                if (__mClass == null) {
                    throw IllegalArgumentException("Argument \"mClass\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mClass\" is missing and does not have an android:defaultValue")
            }
            return ClassDetailsFragmentArgs(__mClass)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ClassDetailsFragmentArgs {
            // Mirrors fromBundle, but without setting a class loader, since the handle is read
            // directly instead of from a bundle.
            val __mClass : MarianaTekClass?
            if (savedStateHandle.contains("mClass")) {
                if (Parcelable::class.java.isAssignableFrom(MarianaTekClass::class.java) ||
                        Serializable::class.java.isAssignableFrom(MarianaTekClass::class.java)) {
                    __mClass = savedStateHandle.get("mClass")
                } else {
                    throw UnsupportedOperationException(MarianaTekClass::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__mClass == null) {
                    throw IllegalArgumentException("Argument \"mClass\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mClass\" is missing and does not have an android:defaultValue")
            }
            return ClassDetailsFragmentArgs(__mClass)
        }
    }
}
