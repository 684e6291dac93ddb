/*
 * Shows each mailbox message as a row in a RecyclerView. It also keeps a shared selection of
 * messages to delete. Every bind reads its state from SPMMainModelBusLine.instance.mailboxModel:
 * the delete list, the current mailbox and the selected message. Tapping a row's check image adds
 * the message to that shared list or removes it. The whole list is then passed to the listener
 * through rowIsChecked. Tapping the row itself reports its position through onClickAction.
 * markMsgAsRead changes the item's read flag and rebinds every row, so the unread dot is hidden.
 */
package lu.cyvanex.spm.core.activities.modules.contact.mailbox.adapters

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Locale

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.utils.SPMTextFormat
import lu.cyvanex.spm.core.utils.context.SPMContextImpl
import lu.cyvanex.spm.data.domain.mailbox.SPMMailDetails
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * Create an adaptater used in the recycler view containing each message of the mailbox
 */
class MessageListAdapter(var spmContextImpl : SPMContextImpl, var context: Context, val itemList: List<SPMMailDetails>, var deleteState : Boolean, var messageListRowChekListener : MessageListRowCheckListener) :
    RecyclerView.Adapter<MessageListAdapter.ViewHolder>() {


    var formatterDate =  SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())


    /**
     * Holds the views of a message row
     */
    inner class ViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        // Shows the row's delete selection and also acts as its toggle; it is visible only while
        // deleteState is true.
        val check: ImageView = view.findViewById(R.id.message_check)

        val dot: ImageView = view.findViewById(R.id.message_blueDot)
        val attachment: ImageView = view.findViewById(R.id.message_pin)
        val arrow: ImageView = view.findViewById(R.id.message_arrow)
        val title: TextView = view.findViewById(R.id.message_subject)
        val from: TextView = view.findViewById(R.id.message_from)
        val desc: TextView = view.findViewById(R.id.message_description)
        val time: TextView = view.findViewById(R.id.message_time)
    }

    /**
     * rowIsChecked gets the shared delete list itself after each toggle, not a copy built here;
     * onClickAction gets the position captured when the row was bound.
     */
    interface MessageListRowCheckListener {

        fun rowIsChecked(deleteList : MutableList<SPMMailDetails>)
        fun onClickAction(position: Int)

    }

    /**
     * Create the view holder
     * Inflate the adapter
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        //Return the view holder of the inflated row
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.message_list_adapter, parent, false))
    }


    /**
     * Bind a message to its row
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val details = itemList[position]

        // Only an explicit false shows the unread dot; any other value of read hides it.
        if(details.read == false) {
            holder.dot.visibility = View.VISIBLE
        } else {
            holder.dot.visibility = View.INVISIBLE
        }
        if(details.hasAttachments){
            holder.attachment.visibility = View.VISIBLE
        }

        holder.arrow.visibility = View.VISIBLE
        holder.title.text = details.subject


        //getting html source code
        var html = details.body

        //using regex expression to remove style code
        html = html?.replace("<style([\\s\\S]+?)</style>".toRegex(), "")


        //setting html text on Textview after removing style code
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The first pass turns the body into plain text, which decodes escaped markup; the
            // second pass parses that markup. For example, "&lt;b&gt;Hi&lt;/b&gt;" becomes
            // "<b>Hi</b>", then a bold "Hi".
            val decodedText = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
                .toString()

            val spannedText =  Html.fromHtml(decodedText, Html.FROM_HTML_MODE_LEGACY)
            holder.desc.setText(spannedText, TextView.BufferType.SPANNABLE)
        } else {
            // Older API levels do the same two-pass decode, using the single-argument fromHtml.
            val decodedText = Html.fromHtml(html).toString()
            val spannedText = Html.fromHtml(decodedText)
            holder.desc.setText(spannedText, TextView.BufferType.SPANNABLE)

        }

        // Management display checkbox of the adapter
        if (deleteState){
            // The list lives in the shared model, so checked rows keep their state when rebound
            // and other code can read the selection; contains and remove rely on SPMMailDetails
            // equality.
            val deleteModel = SPMMainModelBusLine.instance.mailboxModel.deleteMessageList

            holder.check.visibility = View.VISIBLE

            // Checked rows show a white checkmark on a blue background. Unchecked rows clear the
            // image with resource 0 and use a grey background.
            if (deleteModel.contains(details)) {
                holder.check.setImageResource(R.drawable.checkmark_white)
                holder.check.background = spmContextImpl.contextSingleton.getContext().resources.getDrawable(R.drawable.blue_rounded, context.theme)
            } else {
                holder.check.setImageResource(0)
                holder.check.background = spmContextImpl.contextSingleton.getContext().resources.getDrawable(R.drawable.rounded_grey, context.theme)
            }

            // Each tap flips both the look and the list membership, then reports the updated list,
            // so the view and the model stay in step.
            holder.check.setOnClickListener {
                if (deleteModel.contains(details)) {
                    holder.check.setImageResource(0)
                    holder.check.background = spmContextImpl.contextSingleton.getContext().resources.getDrawable(R.drawable.rounded_grey, context.theme)
                    deleteModel.remove(details)
                } else {
                    holder.check.setImageResource(R.drawable.checkmark_white)
                    holder.check.background = spmContextImpl.contextSingleton.getContext().resources.getDrawable(R.drawable.blue_rounded, context.theme)

                    deleteModel.add(details)
                }

                messageListRowChekListener.rowIsChecked(deleteModel)

            }
        } else {
            // Outside delete mode the check takes no space in the layout.
            holder.check.visibility = View.GONE
        }


        // Management display from of the adapter by checking the current mailbox
        if(SPMMainModelBusLine.instance.mailboxModel.currentMailBox.name.equals("Inbox", ignoreCase = true)){
            // The Inbox, matched by name ignoring case, shows the sender. Any other mailbox shows
            // the first recipient. The field is hidden when no value is present.
            if(!details.from.isNullOrEmpty()){
                holder.from.text = details.from
            } else {
                holder.from.visibility = View.GONE
            }
        } else{
            // Hides the field when the recipient list is null or empty, so the get(0) below is
            // reached only with at least one entry.
            if(details.to.isNullOrEmpty() || details.to?.isEmpty() == true){
                holder.from.visibility = View.GONE
            }else{
                if(!details.to?.get(0).isNullOrEmpty()){
                    holder.from.text = details.to?.get(0)
                } else {
                    holder.from.visibility = View.GONE
                }
            }



        }


        //managing date received

        val dateText = SPMTextFormat.dateFormat(spmContextImpl, details.dateTimeReceived)
        // The !! throws if the formatter returns null. The formatted text is split on spaces, with
        // the time expected as the second token.
        val dateTimeText = SPMTextFormat.dateTimeFormat(spmContextImpl, details.dateTimeReceived)
        val dateTimeParts = dateTimeText!!.split(" ")
        val dateFormatter = DateTimeFormat.forPattern("dd/MM/yyyy")
        val teodaysDate = LocalDate()

        // isToday holds only when dateText equals today's date written with the dd/MM/yyyy
        // pattern.
        val isToday = (teodaysDate.toString(dateFormatter)==dateText)


        // A message from today shows only its time. If dateTimeText is "<date> 14:30", the row
        // shows "14:30", or an empty string when no second token exists. Older messages show the
        // date text.
        if(isToday==true) {
            if (dateTimeParts.size >= 2) {
                holder.time.text = dateTimeParts[1]
            } else {
                holder.time.text = ""
            }
        } else{
            holder.time.text = dateText
        }



        // The row of the selected message is highlighted. All other rows are set to white.
        if(SPMMainModelBusLine.instance.mailboxModel.selectedMessage != null){
            // The highlight is chosen by id, so a different SPMMailDetails instance with the same
            // id is still highlighted.
            if (SPMMainModelBusLine.instance.mailboxModel.selectedMessage?.id == details.id) {
                holder.view.setBackgroundColor(spmContextImpl.contextSingleton.getContext().resources.getColor(R.color.panelBackgroundColor))
            } else {
                holder.view.setBackgroundColor(Color.WHITE)
            }
        }else {
            holder.view.setBackgroundColor(Color.WHITE)
        }

        // The listener gets the position captured at bind time.
        holder.view.setOnClickListener {
            messageListRowChekListener.onClickAction(position)
        }

    }

    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    /**
     * Determine the number of element

     */
    override fun getItemCount() = itemList.size

    /**
     * Mark the message at the given position as read
     */
    fun markMsgAsRead(position: Int) {
        // Changes the item held in itemList. notifyDataSetChanged then rebinds all rows, which
        // hides this row's unread dot.
        itemList[position].read = true
        notifyDataSetChanged()
    }

}
