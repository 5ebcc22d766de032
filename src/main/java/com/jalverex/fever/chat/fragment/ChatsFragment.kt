/*
 * newInstance stores the title flag in the arguments, onCreateView reads it and attaches
 * ChatsAdapter to the list, and onViewCreated starts loadChats. loadChats reads the user's
 * channels in the view's lifecycle scope and hands them to the adapter. It then picks the empty
 * case's mode, or keeps the empty case hidden when there are chats.
 */
package com.jalverex.fever.chat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalverex.fever.R
import com.jalverex.fever.chat.activity.ChatActivity
import com.jalverex.fever.data.model.chat.ChatChannel
import com.jalverex.fever.tracking.Source
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.shared_ui.common.view.EmptyCaseView
import component.AppComponent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The signed-in user's group chats, as the chat API lists them; a row opens its chat. With no chat
 * the empty case shows, and a failed read shows the error case, whose button reads them again.
 * As a tab the list shows its own title; a screen with a toolbar of its own asks for none.
 */
class ChatsFragment : BaseFragment() {

    companion object {
        private const val ARG_SHOW_TITLE = "show_title"

        /**
         * The flag goes in the arguments bundle, which the system keeps when it recreates the
         * fragment.
         */
        fun newInstance(showTitle: Boolean) = ChatsFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_SHOW_TITLE, showTitle) }
        }
    }

    /**
     * Made once per fragment, so the same adapter is set on each new view.
     */
    private val adapter = ChatsAdapter { channel -> ChatActivity.start(context, channel.channelUrl, source = Source.CHAT_LIST) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_chats, container, false)
        // A missing bundle or flag reads as false, which hides the title.
        root.findViewById<View>(R.id.tvChatsTitle).visibility =
            if (arguments?.getBoolean(ARG_SHOW_TITLE) == true) View.VISIBLE else View.GONE
        root.findViewById<RecyclerView>(R.id.rvChats).let {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadChats(view.findViewById(R.id.ecChats))
    }

    private fun loadChats(emptyCase: EmptyCaseView) {
        // Hidden first so that a retry from the error button does not leave the old error up while
        // the read runs.
        emptyCase.visibility = View.GONE
        val userId = AppComponent.get().sessionPreferences().currentUserId.orEmpty()
        viewLifecycleOwner.lifecycleScope.launch {
            val result = runCatching { AppComponent.get().chatApi().getChatChannels(userId, null).channels }
            // runCatching also catches the cancellation when the view goes away; returning here
            // keeps it from showing as the error case.
            if (result.exceptionOrNull() is CancellationException) return@launch
            val channels = result.getOrNull()
            // The list is replaced even on failure, with an empty one, so rows from an earlier
            // read do not stay under the error case.
            adapter.submit(channels.orEmpty())
            when {
                channels == null -> {
                    emptyCase.setMode(EmptyCaseView.Mode.ERROR)
                    // The button calls loadChats again on the same empty case, which hides it and
                    // reads anew.
                    emptyCase.setButtonClickListener { loadChats(emptyCase) }
                }
                channels.isEmpty() -> {
                    emptyCase.setMode(EmptyCaseView.Mode.NO_CHATS)
                    emptyCase.findViewById<View>(R.id.button).visibility = View.GONE
                }
                else -> return@launch
            }
            emptyCase.visibility = View.VISIBLE
        }
    }

    private class ChatsAdapter(private val onChatClicked: (ChatChannel) -> Unit) : RecyclerView.Adapter<ChatsAdapter.Row>() {
        private var channels: List<ChatChannel> = emptyList()

        fun submit(channels: List<ChatChannel>) {
            this.channels = channels
            notifyDataSetChanged()
        }

        override fun getItemCount() = channels.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(LayoutInflater.from(parent.context).inflate(R.layout.item_chat, parent, false))

        /**
         * The click listener is set on each bind, so a recycled row opens the channel it now
         * shows.
         */
        override fun onBindViewHolder(holder: Row, position: Int) {
            val channel = channels[position]
            holder.itemView.findViewById<TextView>(R.id.tvChatName).text = channel.name
            AppComponent.get().provideImageLoader().load(channel.coverUrl, holder.itemView.findViewById<ImageView>(R.id.ivChatCover))
            holder.itemView.setOnClickListener { onChatClicked(channel) }
        }

        class Row(view: View) : RecyclerView.ViewHolder(view)
    }
}
