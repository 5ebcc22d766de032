// Stand-in for androidx.appcompat:appcompat: AlertDialog and its Builder, made on the platform's AlertDialog.
package androidx.appcompat.app

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView

open class AlertDialog protected constructor(context: Context, themeResId: Int) : android.app.AlertDialog(context, themeResId) {

    /**
     * context is the one passed in, unlike the library, whose getContext gives a context themed
     * for the dialog.
     */
    open class Builder @JvmOverloads constructor(val context: Context, private val themeResId: Int = 0) {
        private var title: CharSequence? = null
        private var customTitle: View? = null
        private var message: CharSequence? = null
        private var iconId = 0
        private val buttons = LinkedHashMap<Int, Pair<CharSequence?, DialogInterface.OnClickListener?>>()
        private var cancelable = true
        private var onCancel: DialogInterface.OnCancelListener? = null
        private var onDismiss: DialogInterface.OnDismissListener? = null
        private var view: View? = null
        private var viewLayout = 0
        private var items: Array<out CharSequence>? = null
        private var checkedItem = -1
        private var itemsListener: DialogInterface.OnClickListener? = null
        private var listAdapter: android.widget.ListAdapter? = null

        private fun text(id: Int): CharSequence = context.getText(id)

        fun setTitle(titleId: Int): Builder = apply { title = text(titleId) }

        fun setTitle(title: CharSequence?): Builder = apply { this.title = title }

        fun setCustomTitle(customTitleView: View?): Builder = apply { customTitle = customTitleView }

        fun setMessage(messageId: Int): Builder = apply { message = text(messageId) }

        fun setMessage(message: CharSequence?): Builder = apply { this.message = message }

        fun setIcon(iconId: Int): Builder = apply { this.iconId = iconId }

        fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener?): Builder = setPositiveButton(text(textId), listener)

        fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): Builder =
            apply { buttons[DialogInterface.BUTTON_POSITIVE] = text to listener }

        fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener?): Builder = setNegativeButton(text(textId), listener)

        fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): Builder =
            apply { buttons[DialogInterface.BUTTON_NEGATIVE] = text to listener }

        fun setNeutralButton(textId: Int, listener: DialogInterface.OnClickListener?): Builder = setNeutralButton(text(textId), listener)

        fun setNeutralButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): Builder =
            apply { buttons[DialogInterface.BUTTON_NEUTRAL] = text to listener }

        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        fun setOnCancelListener(listener: DialogInterface.OnCancelListener?): Builder = apply { onCancel = listener }

        fun setOnDismissListener(listener: DialogInterface.OnDismissListener?): Builder = apply { onDismiss = listener }

        fun setItems(items: Array<out CharSequence>, listener: DialogInterface.OnClickListener?): Builder = apply {
            this.items = items
            itemsListener = listener
        }

        fun setSingleChoiceItems(items: Array<out CharSequence>, checkedItem: Int, listener: DialogInterface.OnClickListener?): Builder = apply {
            this.items = items
            this.checkedItem = checkedItem
            itemsListener = listener
        }

        fun setAdapter(adapter: android.widget.ListAdapter?, listener: DialogInterface.OnClickListener?): Builder = apply {
            listAdapter = adapter
            itemsListener = listener
        }

        fun setView(view: View?): Builder = apply { this.view = view }

        fun setView(layoutResId: Int): Builder = apply { viewLayout = layoutResId }

        open fun create(): AlertDialog {
            val dialog = AlertDialog(context, themeResId)
            title?.let { dialog.setTitle(it) }
            customTitle?.let { dialog.setCustomTitle(it) }
            message?.let { dialog.setMessage(it) }
            if (iconId != 0) dialog.setIcon(iconId)
            for ((which, button) in buttons) dialog.setButton(which, button.first, button.second)
            items?.let { list ->
                val listView = ListView(context)
                // A checked item of -1 gives a plain list that closes on a tap, unlike the
                // library, where setSingleChoiceItems keeps a single-choice list with nothing
                // checked whatever the index.
                val single = checkedItem >= 0
                listView.adapter = ArrayAdapter(
                    context,
                    if (single) android.R.layout.simple_list_item_single_choice else android.R.layout.simple_list_item_1,
                    list.toList(),
                )
                if (single) {
                    listView.choiceMode = ListView.CHOICE_MODE_SINGLE
                    listView.setItemChecked(checkedItem, true)
                }
                listView.setOnItemClickListener { _, _, position, _ ->
                    itemsListener?.onClick(dialog, position)
                    if (!single) dialog.dismiss()
                }
                dialog.setView(listView)
            }
            listAdapter?.let { rows ->
                dialog.setView(ListView(context).apply {
                    adapter = rows
                    setOnItemClickListener { _, _, position, _ -> itemsListener?.onClick(dialog, position); itemsListener?.let { dialog.dismiss() } }
                })
            }
            // The item list and a custom view both go in through setView, so a view set here takes
            // the list's place, unlike the library's dialog, which shows a list and a custom view
            // together.
            view?.let { dialog.setView(it) }
            if (viewLayout != 0) dialog.setView(android.view.LayoutInflater.from(context).inflate(viewLayout, null))
            dialog.setCancelable(cancelable)
            if (cancelable) dialog.setCanceledOnTouchOutside(true)
            dialog.setOnCancelListener(onCancel)
            dialog.setOnDismissListener(onDismiss)
            return dialog
        }

        fun show(): AlertDialog = create().also { it.show() }

        /** The obfuscated names the code calls: title, positive and negative buttons, show. */
        fun s(title: CharSequence?): Builder = setTitle(title)

        fun o(textId: Int, listener: DialogInterface.OnClickListener?): Builder = setPositiveButton(textId, listener)

        fun j(textId: Int, listener: DialogInterface.OnClickListener?): Builder = setNegativeButton(textId, listener)

        fun t(): AlertDialog = show()
    }
}
