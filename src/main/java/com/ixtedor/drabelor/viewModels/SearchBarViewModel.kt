/*
 * Holds the search term, search-bar-enabled and hide-keyboard values as LiveData; loadSearch and
 * disableSearch set only the first two.
 */
package com.ixtedor.drabelor.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

public class SearchBarViewModel : ViewModel() {
    var searchTerm  = MutableLiveData<String>()
    var searchBarEnabled  = MutableLiveData<Boolean>()
    var hideKeyboard = MutableLiveData<Boolean>()
    fun loadSearch(searchTerm: String?) {
        this.searchTerm.value = searchTerm
    }

    fun disableSearch(){
        searchBarEnabled.value = false
    }
}
