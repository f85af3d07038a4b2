/*
 * The edit-prompt sheet of the result screen: the prompt (argument "prompt") in a text field. Done
 * closes the sheet and hands the edited text to the fragment that opened it, which implements
 * BottomSheetEditPromptListener; close only closes the sheet.
 */
package com.torterel.logomaker.screen.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torterel.logomaker.databinding.FragmentBottomSheetEditPromptBinding

class BottomSheetEditPromptFragment : BottomSheetDialogFragment() {
    var _binding: FragmentBottomSheetEditPromptBinding? = null
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBottomSheetEditPromptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.description.setText(requireArguments().getString("prompt"))

        binding.close.setOnClickListener {
            dismiss()
        }

        binding.done.setOnClickListener {
            val prompt = binding.description.text.toString()
            dismiss()
            (parentFragment as BottomSheetEditPromptListener).onPromptChanged(prompt)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun newInstance(prompt: String) = BottomSheetEditPromptFragment().apply {
            arguments = bundleOf("prompt" to prompt)
        }
    }
}
