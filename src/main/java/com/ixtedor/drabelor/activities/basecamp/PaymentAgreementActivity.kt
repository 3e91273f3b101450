/*
 * Shows the first purchase agreement of the membership held in AgreementSingleton in a WebView and
 * lets the user sign it through AgreementSignatureFragment, acting as that fragment's delegate.
 * onCreate reads the membership id and agreement, then init wires the cancel and sign buttons and
 * loads the agreement HTML. It finishes the activity if no first agreement can be read. The
 * fragment reports progress through showLoading and the outcome through finishSignature. onDestroy
 * broadcasts CONTINUE_BOOKING_CLASS_AFTER_AGREEMENT whenever the activity is destroyed, whatever
 * the signing outcome.
 */
package com.ixtedor.drabelor.activities.basecamp

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient

import androidx.fragment.app.FragmentManager

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.basecamp.MarianaTekClass
import com.ixtedor.drabelor.basecamp.MarianaTekClassPaymentOption
import com.ixtedor.drabelor.basecamp.MarianaTekPurchaseAgreement
import com.ixtedor.drabelor.databinding.ActivityBasecampAgreementWebViewBinding
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.fragments.AgreementSignatureFragment
import com.ixtedor.drabelor.fragments.AgreementSignatureFragmentDelegate

class PaymentAgreementActivity : IxtedorBaseActivity(), AgreementSignatureFragmentDelegate {

    private var _binding: ActivityBasecampAgreementWebViewBinding? = null
    private val binding get() = _binding!!

    var loadingViewVisible: Boolean = false

    var membershipId: ULong = 0u
    var paymentOption : MarianaTekClassPaymentOption? = null
    var gymClass: MarianaTekClass? = null
    var marianaTekPurchaseAgreement: MarianaTekPurchaseAgreement? = null

    var pdfAgreement  = ""

    var title  = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityBasecampAgreementWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        try {
            // The !! throws when there is no membership, and first() throws on an empty agreement
            // list. Both are caught and logged, leaving membershipId at 0 or the agreement null,
            // and init still runs.
            membershipId = AgreementSingleton.marianaTekMembership!!.membershipId

            marianaTekPurchaseAgreement = AgreementSingleton.marianaTekMembership?.marianaTekPurchaseAgreements?.first()
        } catch (e: Exception) {
            motiFitLib.debugLog("agreementTest No agreement fro memebership ${AgreementSingleton.marianaTekMembership?.name} error: ${e.message}")
        }
        init()
    }

    /**
     * Wrapped in runOnUiThread so the delegate may call it from any thread.
     */
    override fun showLoading(isVisible: Boolean) {
        runOnUiThread {
            if (isVisible) {
                binding.progressBackground.visibility = View.VISIBLE
            } else {
                binding.progressBackground.visibility = View.GONE
            }
        }
    }

    override fun finishSignature(success:Boolean,error:String?) {
        motiFitLib.debugLog("agreementTest finishSignature() success: $success error: ${error}")
        runOnUiThread{
            if (success) {

               AgreementSingleton.marianaTekMembership?.let {
                   // This keeps every pending entry except those whose membershipId matches the
                   // signed membership, so duplicates are all dropped. The filtered copy is then
                   // written back to appSettings.
                   val pendingMemberships = appSettings.pendingMembershipWithAgreements.filter { item  -> item.membershipId != it.membershipId  }.toMutableList()
                   appSettings.pendingMembershipWithAgreements = pendingMemberships
               }

                // The activity closes only after the user dismisses the success alert.
                motiFitLib.showAlertWithTitleCallback(
                    getString(R.string.kAppName),"Agreement signed successfully",this
                ) {
                    finish()
                }
            } else {
                // On failure the activity stays open, so the user can press Sign again.
                motiFitLib.showAlertWithTitleCallback(
                    getString(R.string.kAppName),"Your signature failed to send",this
                ) {

                }
            }
        }
    }

    fun init() {
        binding.txtViewTitle.text = "Membership Agreement"

        val webView = binding.webView
        webView.webViewClient = WebViewClient()

        binding.btnCancel.setOnClickListener { finish()  }

        // Each tap creates a fresh fragment and passes the agreement as it is at that moment,
        // which can still be null if loading failed.
        binding.btnSign.setOnClickListener {
            motiFitLib.debugLog("agreementTest load url: ${marianaTekPurchaseAgreement}")

            val fm: FragmentManager = supportFragmentManager
            var agreementFragment = AgreementSignatureFragment()
            agreementFragment.agreementSignatureFragmentDelegate = this
            agreementFragment.marianaTekPurchaseAgreement = marianaTekPurchaseAgreement

            agreementFragment.show(fm, "custom_modal")
        }

        // With no membership in the singleton, nothing is loaded and the activity stays open with
        // an empty WebView. Otherwise the first agreement is read again, and any exception while
        // reading or loading it finishes the activity.
        AgreementSingleton.marianaTekMembership?.let { membership ->
            try {
                marianaTekPurchaseAgreement = membership.marianaTekPurchaseAgreements.first()
                motiFitLib.debugLog("agreementTest load url: ${marianaTekPurchaseAgreement}")
                webView.loadData(marianaTekPurchaseAgreement!!.compiledAgreementText, "text/html","UTF-8")
            } catch (e: Exception) {
                motiFitLib.debugLog("agreementTest No first MT Agreement")
                finish()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()

        IXTEDORPulse.broadcastCenter?.broadcastUpdate("CONTINUE_BOOKING_CLASS_AFTER_AGREEMENT")
    }
}
