/*
 * Hosts a Compose search bar inside a view-binding layout and forwards its input to an
 * InviteFriendsPresenter. onCreateView inflates the binding and sets the Compose content, and
 * onDestroyView clears the binding. The presenter is not created here. setPresenter must run
 * before any search-bar click, debounced query or keyboard dismissal, because those paths read the
 * lateinit field and would throw if it were unset. A click notifies the presenter and marks the
 * field state as focus-requested, and a LaunchedEffect turns that flag into a real focus request.
 */
package com.jalverex.fever.feature.invite.ui.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.Fragment
import com.jalverex.fever.feature.invite.databinding.FragmentInviteFriendsBinding
import com.jalverex.fever.feature.invite.ui.permissions.ContactsPermissionsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import presentation.InviteFriendsPresenter
import search.rememberSearchFieldState
import searchbar.SearchBar
import strings.InviteStrings

class InviteFriendsFragment : Fragment() {

    private lateinit var presenter: InviteFriendsPresenter

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment does not keep a
     * destroyed view reachable.
     */
    private var _binding: FragmentInviteFriendsBinding? = null

    private val inflateBinding: (LayoutInflater, ViewGroup?, Boolean) -> FragmentInviteFriendsBinding =
        FragmentInviteFriendsBinding::inflate

    private val contactsPermissionsViewModel: ContactsPermissionsViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root to
        // container itself.
        val binding = inflateBinding(inflater, container, false)
        _binding = binding

        binding.composeSearchBar.initSearchBar()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setPresenter(presenter: InviteFriendsPresenter) {
        this.presenter = presenter
    }

    fun dismissKeyboard() {
        presenter.dismissKeyboard()
    }

    private fun onQueryChanged(query: String) {
        presenter.onQueryChanged(query)
    }

    private fun ComposeView.initSearchBar() {
        // Created once, outside setContent, so the same requester links the SearchBar modifier and
        // the LaunchedEffect across recompositions.
        val focusRequester = FocusRequester()
        setContent {
            InviteFriendsTheme {
                val state = rememberSearchFieldState(
                    TextFieldValue(),
                    getString(InviteStrings.searchHint),
                    false,
                )

                Box(
                    modifier = Modifier.clickable {
                        presenter.onSearchBarClicked()
                        state.setFocusRequested(true)
                    },
                ) {
                    SearchBar(
                        modifier = Modifier.focusRequester(focusRequester = focusRequester),
                        textFieldState = state,
                        actionOnDebounce = this@InviteFriendsFragment::onQueryChanged,
                        dismissKeyboard = this@InviteFriendsFragment::dismissKeyboard,
                    )
                }

                // Moves focus to the search field whenever the state asks for it
                val shouldFocus = state.focusRequested().value
                // Keyed on the flag, so the effect restarts only when the flag changes. For
                // example, a switch from false to true after a click triggers one requestFocus,
                // while a later recomposition with the flag still true does not.
                LaunchedEffect(shouldFocus) {
                    if (state.focusRequested().value) {
                        focusRequester.requestFocus()
                    }
                }
            }
        }
    }
}
