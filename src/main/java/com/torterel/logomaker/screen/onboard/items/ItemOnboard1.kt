/*
 * Shows the first onboarding page and passes its show event name to CrashAnalytic.logEvent each
 * time the view is created.
 */
package com.torterel.logomaker.screen.onboard.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.torterel.logomaker.R
import com.torterel.logomaker.utils.CrashAnalytic

class ItemOnboard1 : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        CrashAnalytic.logEvent("bf_onboarding1_show")
        // Passing false lets the fragment manager attach the returned view to the container.
        return inflater.inflate(R.layout.fragment_item_onboard1, container, false)
    }
}
