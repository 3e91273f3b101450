/*
 * Lets the user view and edit a text note. onCreate fills the field from the NOTES_TEXT intent
 * extra; Save writes the text into firebaseServer.selectedWorkout, saves it and closes the screen,
 * while the back arrow closes without saving.
 */
package com.ixtedor.drabelor.activities

import android.os.Bundle
import android.widget.TextView
import com.ixtedor.drabelor.databinding.ActivityNotesBinding
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib

class NotesActivity : IxtedorBaseActivity() {

    private var _binding: ActivityNotesBinding? = null
    private val binding get() = _binding!!
    private val tag = "NotesActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityNotesBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Set the notes value
        val notesValue = intent.getStringExtra("NOTES_TEXT")
        // Without the extra, the field keeps whatever text the layout supplies.
        if (notesValue != null) {
            binding.txtNotes.setText(notesValue, TextView.BufferType.EDITABLE)
        }

        // Set click listeners
        binding.txtSave.setOnClickListener {
            onSaveClick()
        }
        binding.imgBackArrow.setOnClickListener {
            finish()
        }

        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "NOTES", 1)
    }

    private fun onSaveClick() {
        // If no workout is selected, both calls are skipped and the screen still closes, so the
        // typed text is dropped.
        firebaseServer.selectedWorkout?.notes = binding.txtNotes.text.toString()
        firebaseServer.selectedWorkout?.save("NotesActivity onSaveClick()", true)
        finish()
    }
}
