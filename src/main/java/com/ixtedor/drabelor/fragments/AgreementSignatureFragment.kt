/*
 * Shows a dialog where the user draws a signature and sends it, with the agreement's signature id,
 * through MarianaTekAPIHelper.signPaymentAgreement. The signature view switches the sign button on
 * and off through enableSign. While the request runs, progress is shown both in the dialog and
 * through the delegate, which also receives the outcome. The dialog closes itself only after a
 * successful result; otherwise it stays open.
 */
package com.ixtedor.drabelor.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixtedor.drabelor.basecamp.MarianaTekAPIHelper
import com.ixtedor.drabelor.basecamp.MarianaTekPurchaseAgreement
import com.ixtedor.drabelor.databinding.FragmentAgreementSignatureBinding
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import org.jetbrains.anko.runOnUiThread

class AgreementSignatureFragment : DialogFragment(), SignatureViewDelegate {

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so the sign callback
     * always has a context for posting work back to the UI thread.
     */
    private lateinit var actContext: Context
    private lateinit var binding: FragmentAgreementSignatureBinding

    /**
     * Receives loading changes and the final outcome; while it is null those notifications are
     * simply skipped.
     */
    var agreementSignatureFragmentDelegate : AgreementSignatureFragmentDelegate? = null

    /**
     * Supplies the signature id that the sign button sends along with the drawn bitmap.
     */
    var marianaTekPurchaseAgreement: MarianaTekPurchaseAgreement? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentAgreementSignatureBinding.inflate(inflater, container, false)

        // initial set
        binding.txtUserName.text = appSettings.firstName + " " + appSettings.lastName

        // Registers this fragment so the signature view can call enableSign.
        binding.signatureView.signatureViewDelegate = this

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        binding.clearButton.setOnClickListener {
            motiFitLib.debugLog("agreementTest clearButton()")
            binding.signatureView.clearSignature()
        }

        binding.btnSign.setOnClickListener {

            motiFitLib.debugLog("agreementTest btnSign()")

            val mySignature = binding.signatureView.getSignatureBitmap()
            val signatureId = marianaTekPurchaseAgreement?.signatureId.toString()

            // show activity progress
            agreementSignatureFragmentDelegate?.showLoading(true)
            binding.progressBackground.visibility = View.VISIBLE

            // Delegate calls in this callback are made directly on whatever thread runs it, while
            // changes to this dialog's views are posted to the UI thread.
            MarianaTekAPIHelper.signPaymentAgreement(mySignature, signatureId) { success, error ->

                // hide activity progress
                agreementSignatureFragmentDelegate?.showLoading(false)
                // Only an exact true counts as success, so a null result is reported as a failure.
                agreementSignatureFragmentDelegate?.finishSignature(success == true, error)

                // run on the UI thread to hide the progress and dismiss the fragment
                actContext.runOnUiThread {
                    binding.progressBackground.visibility = View.GONE
                    // On failure the dialog stays open with the signature intact, so the user can
                    // sign again or cancel.
                    if (success == true) {
                        dismiss()
                    }
                }

                motiFitLib.debugLog("agreementTest signPaymentAgreement($mySignature, $signatureId) success $success error $error")
            }
        }

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        actContext = context
    }

    override fun onStart() {
        super.onStart()
        // Makes the dialog span the full screen width, with its height fitting the content; the
        // dialog's window exists by onStart.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Called by the signature view through SignatureViewDelegate to allow or block signing.
     */
    override fun enableSign(isEnabled: Boolean) {
        binding.btnSign.isEnabled = isEnabled
    }
}
