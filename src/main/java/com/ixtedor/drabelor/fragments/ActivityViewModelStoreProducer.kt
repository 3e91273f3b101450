/*
 * Returns the host activity's ViewModel store, scoping ViewModels to the activity instead of the
 * fragment.
 */
package com.ixtedor.drabelor.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
