/*
 * Shows the second onboarding page and hands its own show event name to CrashAnalytic.logEvent
 * whenever the view is created.
 */
package com.torterel.logomaker.screen.onboard.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.torterel.logomaker.R
import com.torterel.logomaker.utils.CrashAnalytic

class ItemOnboard2 : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        CrashAnalytic.logEvent("bf_onboarding2_show")

        // The view is returned unattached because attaching it is left to the fragment manager.
        return inflater.inflate(R.layout.fragment_item_onboard2, container, false)
    }
}
