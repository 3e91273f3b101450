package com.ixtedor.drabelor

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import com.ixtedor.drabelor.bluetooth.BluetoothLeService
import com.ixtedor.drabelor.broadcastCenter.BroadcastCenter
import com.ixtedor.drabelor.room.AppDatabase
import com.ixtedor.drabelor.services.LocationMonitoringService
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import java.util.Locale

/**
 * The Application. onCreate fills the companion before any activity runs: every screen, singleton
 * and helper reads it, and the globals of FirebaseServerKt (roomDaoHelper reads mRoomDatabase) are
 * created on their first access, after this.
 */
class IXTEDORPulse : Application() {

    companion object {
        lateinit var context: Context
        lateinit var mLocale: Locale
        lateinit var mSharedPrefs: SharedPreferences
        lateinit var mAuth: FirebaseAuth
        lateinit var mDatabase: FirebaseDatabase
        lateinit var mStorage: FirebaseStorage
        lateinit var mFilesDir: String
        lateinit var mRoomDatabase: AppDatabase
        lateinit var firebaseAnalytics: FirebaseAnalytics
        var mUserID: String? = null
        var broadcastCenter: BroadcastCenter? = null
        var mBluetoothLeService: BluetoothLeService? = null
        var mLocationService: LocationMonitoringService? = null
        var activeWorkoutStarted = false
        var appIsInForeground = false
        var connectedToTizenWatch = false
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        mLocale = Locale.getDefault()
        mSharedPrefs = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        mFilesDir = filesDir.toString()
        FirebaseApp.initializeApp(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mAuth = FirebaseAuth.getInstance()
        mDatabase = FirebaseDatabase.getInstance()
        mStorage = FirebaseStorage.getInstance()
        mUserID = mAuth.currentUser?.uid
        mRoomDatabase = Room.databaseBuilder(this, AppDatabase::class.java, "ixtedor_database").build()
        // No key of ours: the store answers that nothing is bought, so every membership check stays in force.
        Purchases.configure(PurchasesConfiguration.Builder(this, getString(R.string.revenuecat_api_key)).build())
    }
}
