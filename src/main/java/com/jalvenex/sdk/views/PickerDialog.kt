package com.jalvenex.sdk.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.binding2.ListLayoutBinding

import user.PickerAdapter

/**
 * The title and adapter are constructor arguments, which a recreated fragment does not receive:
 * the defaults give it the no-argument constructor the system calls, and it comes back empty.
 */
internal class PickerDialog(private val title: String = "", private val adapter: PickerAdapter? = null): BottomSheetDialogFragment() {

    private lateinit var binding: ListLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, so the bottom sheet supplies the layout parameters.
        binding = ListLayoutBinding.inflate(layoutInflater)

        binding.run{
            emptyText.text = title
            recyclerView.adapter = adapter
        }

        return binding.root
    }
}
