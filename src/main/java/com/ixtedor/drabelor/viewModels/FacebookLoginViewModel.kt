/*
 * Exposes FBHelper's login state to the UI as LiveData and forwards password linking,
 * reauthentication and login results to that helper, which lives as long as the view model.
 */
package com.ixtedor.drabelor.viewModels

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.ixtedor.drabelor.helper.FBHelper

class FacebookLoginViewModel(application: Application) : AndroidViewModel(application) {


    private val fBHelper = FBHelper();
    /**
     * These fields hold the helper's own LiveData instances, so values the helper sets reach
     * whoever observes the public getters.
     */
    private val _showLoading: MutableLiveData<Boolean> = fBHelper.showLoading;
    private val _needFreshFacebookLogin: MutableLiveData<Boolean> = fBHelper.needFreshFacebookLogin;
    private val _accountLinked: MutableLiveData<Boolean> = fBHelper.accountLinked;

    public val showLoading get() =  _showLoading;
    public val needFreshFacebookLogin get() =  _needFreshFacebookLogin;
    public val accountLinked get() = _accountLinked;

    public fun linkPassword(context: Context, email : String, password: String){
        fBHelper.linkPassword(context, email, password);
    }


    public fun reauthenticate(activity: Activity){
        // The activity is passed as both of the helper's first two arguments.
        fBHelper.reauthenticate(activity, activity);
    }


    public fun onLoginResult(requestCode: Int, resultCode: Int, data: Intent){
        fBHelper.onLoginResult(requestCode,resultCode,data);
    }

}
