/*
 * Shows the recent logos held by the activity-scoped MyDesignViewModel in a RecyclerView. After
 * inflation, setupAdapter seeds the adapter with the current list and then observes allRecent, so
 * each new list refreshes both the rows and the empty-state layout. Tapping a row opens the detail
 * screen, and tapping its option control opens the logo option menu.
 */
package com.torterel.logomaker.screen.my_design.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.torterel.logomaker.databinding.FragmentRecentTabBinding
import com.torterel.logomaker.model.local.LogoRecent
import com.torterel.logomaker.screen.my_design.MyDesignFragmentDirections
import com.torterel.logomaker.screen.my_design.MyDesignViewModel
import com.torterel.logomaker.screen.my_design.adapter.MyDesignAdapter
import com.torterel.logomaker.utils.showLogoOption
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class RecentTab : Hilt_RecentTab() {
    var _binding: FragmentRecentTabBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView has set _binding.
     */
    val binding get() = _binding!!

    /**
     * Scoped to the host activity, so every fragment of that activity shares this instance and its
     * list.
     */
    private val myDesignViewmodel: MyDesignViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentRecentTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupAdapter()
    }

    private fun setupAdapter() {

        // Seeded with whatever value the LiveData holds right now; the observer below supplies
        // later lists.
        val adapter = MyDesignAdapter(myDesignViewmodel.allRecent.value)

        binding.recentRv.apply {
            setHasFixedSize(true)
            this.adapter = adapter
        }

        // Tied to the view lifecycle, so no updates reach a binding whose view has been destroyed.
        myDesignViewmodel.allRecent.observe(viewLifecycleOwner) { list ->

            if (list.isEmpty()) {

                binding.noLogoLayout.visibility = View.VISIBLE
            } else {
                binding.noLogoLayout.visibility = View.GONE

            }
            // Runs for empty lists too, so the rows are cleared while the placeholder is shown.
            adapter.updateList(list)
        }


        // Items arrive as Any and are cast to LogoRecent; null is passed as the second argument to
        // the detail destination.
        adapter.setOnItemClick { it: Any ->
            it as LogoRecent

            findNavController().navigate(
                MyDesignFragmentDirections.actionMydesignToMyDesignDetailFragment(
                    it,
                    null
                )
            )
        }
        adapter.setOnOptionClick { it: Any, position: Int ->
            it as LogoRecent
            showLogoOption(requireContext(), myDesignViewmodel, it)

        }

    }

    private fun setupUI() {

    }


}
