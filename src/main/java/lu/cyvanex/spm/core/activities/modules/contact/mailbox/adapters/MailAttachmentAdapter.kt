/*
 * Shows a message's attachments as RecyclerView rows with name, size and a delete button, reading
 * straight from the list it is given. Deletion is not done here: a click only reports the row
 * index to the listener, leaving removal and any refresh to the caller.
 */
package lu.cyvanex.spm.core.activities.modules.contact.mailbox.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.data.models.mailbox.SPMMailAttachment

class MailAttachmentAdapter(val context: Context, val data: ArrayList<SPMMailAttachment>, val listener: OnDeleteAttachmentClickInterface) : RecyclerView.Adapter<MailAttachmentAdapter.ViewHolder>() {

    interface OnDeleteAttachmentClickInterface {
        fun onDeleteAttachmentClick(position: Int)
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.attachmentName)
        val size: TextView = itemView.findViewById(R.id.attachmentSize)
        val imageButton: ImageButton = itemView.findViewById(R.id.deleteAttachment)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.mail_attachment_row, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = data[position]
        holder.name.text = currentItem.fileName
        holder.size.text = currentItem.fileSize
        // The index is captured at bind time and not re-read on click, so it matches the list only
        // until rows shift without being rebound.
        holder.imageButton.setOnClickListener { listener.onDeleteAttachmentClick(position) }
    }

    override fun getItemCount(): Int {
        return data.count()
    }
}
