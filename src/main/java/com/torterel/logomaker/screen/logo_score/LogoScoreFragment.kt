/*
 * The logo-score tab: the user chooses a logo from the device, evaluates it through the upload API
 * and sees the six criteria with their scores. Evaluation is paid like generation: a premium user
 * (or the not_show_paywall setting) evaluates at once; anyone else gets the paywall, which runs
 * MainActivity.startEvaluate after a completed purchase.
 */
package com.torterel.logomaker.screen.logo_score

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.torterel.logomaker.MainActivity
import com.torterel.logomaker.MainNavDirections
import com.torterel.logomaker.R
import com.torterel.logomaker.databinding.FragmentLogoScoreBinding
import com.torterel.logomaker.model.remote.EvaluateLogoResultResponse
import com.torterel.logomaker.screen.logo_score.adapter.CriteriaAdapter
import com.torterel.logomaker.utils.RemoteModel
import com.torterel.logomaker.utils.convertBitmapToByteArray
import dagger.hilt.android.AndroidEntryPoint

/**
 * Connects the logo-score views to the activity-scoped LogoScoreViewModel. The picker stores a
 * decoded bitmap in the view model. evaluate() either starts the upload at once or defers it
 * behind the paywall. A single status observer drives every visibility switch and the criteria
 * list. Because the logo and status live in the view model, a rebuilt view redraws the chosen logo
 * in onViewCreated, and the new observer receives the last status again. An Error is shown once as
 * a toast and then reset to Idle, so it does not reappear when the view is recreated.
 */
@AndroidEntryPoint(Fragment::class)
class LogoScoreFragment : Hilt_LogoScoreFragment() {
    var _binding: FragmentLogoScoreBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * this getter throws.
     */
    val binding get() = _binding!!

    /**
     * Activity-scoped, so the instance captured by the paywall lambda in evaluate() is the same
     * one this screen observes when it comes back.
     */
    private val logoScoreViewModel: LogoScoreViewModel by activityViewModels()

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires before the
     * fragment is started.
     */
    private val chooseImage =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            val bitmap = uri?.let {
                // A null uri (picker cancelled), a stream that fails to open, or bytes
                // BitmapFactory cannot decode all leave bitmap null, and the earlier choice stays
                // as it was.
                requireContext().contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream)
            }
            if (bitmap != null) {
                logoScoreViewModel.logo = bitmap
                // A new logo invalidates any earlier result, so status goes back to Idle, which
                // hides criteriaRv through the observer.
                logoScoreViewModel.resetStatus()
                showChosenLogo()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLogoScoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the observer is attached, so a logo kept from an earlier view appears even
        // while status is Idle.
        showChosenLogo()
        setupUI()
        setupObserver()
    }

    private fun setupUI() {
        binding.apply {
            uploadFrame.chooseLogo.setOnClickListener { chooseImage.launch("image/*") }
            evaluate.setOnClickListener { evaluate() }
        }
    }

    private fun showChosenLogo() {
        val logo = logoScoreViewModel.logo ?: return
        binding.uploadFrame.imgchoose.setImageBitmap(logo)
        // Nothing in this fragment shows the placeholder again; later picks only replace the
        // image.
        binding.uploadFrame.uploadLayout.visibility = View.GONE
    }

    private fun evaluate() {
        val logo = logoScoreViewModel.logo
        if (logo == null) {
            Toast.makeText(requireContext(), getString(R.string.logo_score_choose_first), Toast.LENGTH_SHORT).show()
            return
        }
        // Bytes and prompt are fixed at tap time, so the deferred paywall lambda uploads this logo
        // even if another is picked afterwards.
        val image = convertBitmapToByteArray(logo)
        val prompt = getString(R.string.logo_score_prompt)
        val viewModel = logoScoreViewModel
        val mainActivity = activity as MainActivity
        // A premium status that has not been published yet counts as not premium.
        val isPremium = mainActivity.premiumStatusLiveData.value ?: false
        if (isPremium || RemoteModel.not_show_paywall) {
            viewModel.evaluateLogo(image, prompt)
        } else {
            // The paywall runs this after a completed purchase.
            mainActivity.startEvaluate = { viewModel.evaluateLogo(image, prompt) }
            // The three flags are isShowAd, isPopup and isEvaluateLogo, as in the
            // MainNavDirections signature; only isEvaluateLogo is true here.
            findNavController().navigate(MainNavDirections.actionGlobalIAPFragment(false, false, true))
        }
    }

    private fun setupObserver() {
        logoScoreViewModel.status.observe(viewLifecycleOwner) { status ->
            val loading = status == ResponseEvaluateLogoUploadState.Loading
            // Loading shows the spinner and hides the upload frame and the button; every other
            // state reverses that.
            binding.loading.visibility = if (loading) View.VISIBLE else View.GONE
            binding.uploadFrame.root.visibility = if (loading) View.GONE else View.VISIBLE
            binding.evaluate.visibility = if (loading) View.GONE else View.VISIBLE
            // Only Success shows the list, so both Idle and Error hide the criteria from an
            // earlier result.
            binding.criteriaRv.visibility =
                if (status is ResponseEvaluateLogoUploadState.Success) View.VISIBLE else View.GONE
            when (status) {
                is ResponseEvaluateLogoUploadState.Success -> showCriteria(status.result)
                ResponseEvaluateLogoUploadState.Error -> {
                    Toast.makeText(requireContext(), getString(R.string.error_response), Toast.LENGTH_SHORT).show()
                    // Resetting also triggers this observer once more with Idle, which restores
                    // the upload frame and the button.
                    logoScoreViewModel.resetStatus()
                }
                else -> Unit
            }
        }
    }

    /** Scores are looked up by the same keys the result screen uses; a missing one counts 0. */
    private fun showCriteria(result: EvaluateLogoResultResponse) {
        // The index order must match fallbacks and the order createCriteriaList takes. The fifth
        // key is a literal, but the others come from string resources, so editing one of those
        // titles also changes the key that is looked up.
        val keys = listOf(
            getString(R.string.memorability_title), getString(R.string.simplicity_title),
            getString(R.string.versatility_title), getString(R.string.relevance_title),
            "Color_And_Typography", getString(R.string.timeless_title)
        )
        val fallbacks = listOf(
            R.string.memorability_explane_2, R.string.simplicity_explane_2, R.string.versatility_explane_2,
            R.string.relevance_explane_2, R.string.colortypo_explane_2, R.string.timeless_explane_2
        )
        val details = keys.map { result.scores[it] }
        // score comes first, then upper_score, then 0. For example, {score=null, upper_score=7}
        // gives 7, and a key absent from result.scores gives 0.
        val scores = details.map { it?.score ?: it?.upper_score ?: 0 }
        // Uses the same fallback chain for text, ending in the local explanation resource at the
        // same index.
        val explanations = details.mapIndexed { i, it ->
            it?.explanation ?: it?.upper_explanation ?: getString(fallbacks[i])
        }
        // A new adapter on each Success replaces the whole list.
        binding.criteriaRv.adapter =
            CriteriaAdapter(LogoCriteriaItems.createCriteriaList(scores, explanations))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held while the fragment stays on the back
        // stack.
        _binding = null
    }
}
