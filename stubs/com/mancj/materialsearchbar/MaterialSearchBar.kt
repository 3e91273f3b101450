// Stand-in for MaterialSearchBar (com.mancj.materialsearchbar), not the real library: a plain search bar (search icon, text field, back button) that reports its state, searches and back presses to its listener.
package com.mancj.materialsearchbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

class MaterialSearchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    interface OnSearchActionListener {
        /** true when the text field opens, false when it closes. */
        fun onSearchStateChanged(enabled: Boolean)

        /** The text when the keyboard's search key is pressed. */
        fun onSearchConfirmed(text: CharSequence?)

        /** A button of the bar was pressed (BUTTON_BACK). */
        fun onButtonClicked(buttonCode: Int)
    }

    private var listener: OnSearchActionListener? = null
    private val searchIcon = ImageView(context).apply { setImageResource(android.R.drawable.ic_menu_search) }
    private val editText = EditText(context).apply {
        setSingleLine()
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        visibility = View.GONE
    }
    private val backButton = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        visibility = View.GONE
    }

    /** Whether the text field is open. */
    var isSearchEnabled = false
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(backButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(searchIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        searchIcon.setOnClickListener { if (!isSearchEnabled) enableSearch() }
        setOnClickListener { if (!isSearchEnabled) enableSearch() }
        backButton.setOnClickListener { listener?.onButtonClicked(BUTTON_BACK) }
        editText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                listener?.onSearchConfirmed(v.text)
                true
            } else false
        }
    }

    fun setOnSearchActionListener(listener: OnSearchActionListener?) {
        this.listener = listener
    }

    /** Elevation in dp. */
    fun setCardViewElevation(elevation: Int) {
        this.elevation = elevation * resources.displayMetrics.density
    }

    /** Opens the text field and tells the listener. */
    fun enableSearch() {
        isSearchEnabled = true
        editText.visibility = View.VISIBLE
        backButton.visibility = View.VISIBLE
        searchIcon.visibility = View.GONE
        editText.requestFocus()
        listener?.onSearchStateChanged(true)
    }

    /** Closes and clears the text field and tells the listener. */
    fun disableSearch() {
        isSearchEnabled = false
        editText.setText("")
        editText.clearFocus()
        editText.visibility = View.GONE
        backButton.visibility = View.GONE
        searchIcon.visibility = View.VISIBLE
        listener?.onSearchStateChanged(false)
    }

    companion object {
        const val BUTTON_BACK = 3
    }
}
