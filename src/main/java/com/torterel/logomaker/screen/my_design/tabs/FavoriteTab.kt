/*
 * Shows the favourite logos held by the activity-scoped MyDesignViewModel, like RecentTab does for
 * the recent ones: the empty-state layout while the list is empty, a tap opens the detail screen
 * in favourite mode, the option control opens the logo option menu.
 */
package com.torterel.logomaker.screen.my_design.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.torterel.logomaker.databinding.FragmentFavoriteTabBinding
import com.torterel.logomaker.model.local.LogoFavorite
import com.torterel.logomaker.screen.my_design.MyDesignFragmentDirections
import com.torterel.logomaker.screen.my_design.MyDesignViewModel
import com.torterel.logomaker.screen.my_design.adapter.MyDesignAdapter
import com.torterel.logomaker.utils.showLogoOption
import dagger.hilt.android.AndroidEntryPoint

/**
 * Builds one MyDesignAdapter for the favourite list and keeps it in step with
 * MyDesignViewModel.allFavorite through an observer tied to the view lifecycle. The adapter starts
 * from whatever value the LiveData already holds, possibly null. Each emission replaces the rows
 * and toggles the empty-state layout. Both click handlers cast the untyped item to LogoFavorite
 * before using it.
 */
@AndroidEntryPoint(Fragment::class)
class FavoriteTab : Hilt_FavoriteTab() {
    var _binding: FragmentFavoriteTabBinding? = null
    val binding get() = _binding!!

    /**
     * Activity-scoped, so this is the same instance the result screen's like button inserts
     * favourites through.
     */
    private val myDesignViewmodel: MyDesignViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFavoriteTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupAdapter() {
        // Seeded with the current value so rows show at once; a null value gives an empty adapter
        // until the observer fires.
        val adapter = MyDesignAdapter(myDesignViewmodel.allFavorite.value)

        binding.favoriteRv.apply {
            // Lets RecyclerView skip re-measuring itself when items change; the list's own size
            // must not depend on its contents.
            setHasFixedSize(true)
            this.adapter = adapter
        }

        myDesignViewmodel.allFavorite.observe(viewLifecycleOwner) { list ->
            binding.noLogoLayout.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            adapter.updateList(list)
        }

        adapter.setOnItemClick { it: Any ->
            it as LogoFavorite
            // The first argument is the recent item and is left null; only the favourite is
            // passed.
            findNavController().navigate(
                MyDesignFragmentDirections.actionMydesignToMyDesignDetailFragment(null, it)
            )
        }
        adapter.setOnOptionClick { it: Any, position: Int ->
            it as LogoFavorite
            // The position reported by the adapter is not used; the menu gets the context, the
            // shared view model and the item.
            showLogoOption(requireContext(), myDesignViewmodel, it)
        }
    }
}
