/*
 * The My design tab: the saved logos in two pages, Recent and Favourite, under a tab row. The
 * pages are child fragments, so their navigation starts from this destination (mydesign).
 */
package com.torterel.logomaker.screen.my_design

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.torterel.logomaker.R
import com.torterel.logomaker.databinding.FragmentMyDesignBinding
import com.torterel.logomaker.screen.my_design.tabs.FavoriteTab
import com.torterel.logomaker.screen.my_design.tabs.RecentTab

/**
 * Hosts the Recent and Favourite pages in a ViewPager2 that TabLayoutMediator keeps in step with
 * the tab row. Position 0 is Recent and position 1 is Favourite, both in the page factory and in
 * the tab titles, so the two position tests must change together.
 */
class MyDesignFragment : Fragment() {
    var _binding: FragmentMyDesignBinding? = null
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyDesignBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built with childFragmentManager and the view's lifecycle, so the pages belong to this
        // fragment and the adapter does not outlive the view.
        binding.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment = if (position == 0) RecentTab() else FavoriteTab()
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.my_design_recent else R.string.my_design_favorite)
        }.attach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding; the pager adapter, tied to the view lifecycle, is released with the
        // view.
        _binding = null
    }
}
