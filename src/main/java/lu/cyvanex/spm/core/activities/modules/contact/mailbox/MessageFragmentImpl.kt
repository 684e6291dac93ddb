/*
 * Shows one mailbox message and runs its actions. showMessage fills in the sender or recipient,
 * the date, subject and HTML body, plus a row of attachment buttons, and cleanView empties the
 * same views. Attachment taps, deletion and replies go to MessageControllerImpl, which answers
 * through the MessageFragment callbacks. Files picked for a reply collect in replyAttachments and
 * are handed to SPMMailUtils for cache cleanup when the sent confirmation is acted on, the reply
 * is closed, an item is removed, or the fragment detaches. After a delete, the fragment either
 * pops its navigation back stack or has its MailBoxFragmentImpl parent refresh.
 */
package lu.cyvanex.spm.core.activities.modules.contact.mailbox

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import java.io.File
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.contact.mailbox.adapters.MailAttachmentAdapter
import lu.cyvanex.spm.core.databinding.MailBoxMessageBinding
import lu.cyvanex.spm.core.databinding.MailBoxMessageItemAttachmentsBinding
import lu.cyvanex.spm.core.utils.SPMMailUtils
import lu.cyvanex.spm.core.utils.SPMTextFormat
import lu.cyvanex.spm.core.utils.UI.MailMaxHeightRecyclerView
import lu.cyvanex.spm.core.utils.UI.SPMButton
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.application.intents.IntentsUtil
import lu.cyvanex.spm.data.activities.modules.contact.mailbox.MessageFragment
import lu.cyvanex.spm.data.controllers.modules.contact.mailbox.message.MessageControllerImpl
import lu.cyvanex.spm.data.domain.contact.mailbox.SPMAttachment
import lu.cyvanex.spm.data.domain.contact.mailbox.SPMAttachmentFile
import lu.cyvanex.spm.data.domain.mailbox.SPMMailDetails
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.mailbox.SPMMailAttachment
import lu.cyvanex.spm.data.services.contact.mailbox.requests.SPMNewMessageRequest

/**
 * One message of the secure mailbox: sender, date, subject, body and attachments, which open on a
 * tap. An inbox message can be answered (with attachments) and any message deleted. Shown by the
 * mailbox list, as its message pane or as the messageFragmentImpl destination of nav_graph_mailbox.
 */
class MessageFragmentImpl : SPMFragment(), MessageFragment, MailAttachmentAdapter.OnDeleteAttachmentClickInterface {

    /**
     * Created together with the fragment, so it outlives view re-creation. Its onCreate, onStart,
     * onResume and onPause calls follow the fragment's lifecycle.
     */
    private val controller = MessageControllerImpl(this)
    /**
     * Null between onDestroyView and the next onCreateView; the view methods return early during
     * that time.
     */
    private var binding: MailBoxMessageBinding? = null
    /**
     * The message currently shown; showMessage sets it and cleanView clears it.
     */
    private var message: SPMMailDetails? = null
    // Files attached to the reply being written.
    private val replyAttachments = ArrayList<SPMMailAttachment>()
    /**
     * These hold views of the reply dialog that is open, so onActivityResult and the controller
     * callbacks can refresh the list and re-enable sending.
     */
    private var replyAttachmentsView: MailMaxHeightRecyclerView? = null
    private var replySendButton: SPMButton? = null
    // Identifies the result of the attachment picker of the reply.
    private val attachmentRequestCode = 4298

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MailBoxMessageBinding.inflate(inflater, container, false)
        // The controller is started only after the binding exists, so a message it delivers right
        // away can be drawn.
        controller.onCreate()
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        controller.onStart()
    }

    override fun onResume() {
        super.onResume()
        controller.onResume()
    }

    override fun onPause() {
        controller.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        // Reply files that were neither sent nor discarded are handed to cache cleanup here, as
        // the fragment leaves its activity.
        SPMMailUtils.deleteFileFromCache(replyAttachments, context)
        super.onDetach()
    }

    //region MessageFragment

    override fun showMessage(selectedMessage: SPMMailDetails?) {
        (activity as? MailBoxActivity)?.hideLoader()
        // The loader is hidden even when the view is gone; nothing else happens then.
        val binding = binding ?: return
        // A null message empties the pane instead of showing stale content.
        if (selectedMessage == null) {
            cleanView()
            return
        }
        message = selectedMessage
        // The folder name is read from the shared mailbox model and compared with "Inbox",
        // ignoring case. It decides both which address is shown and whether Reply appears.
        val isInbox = SPMMainModelBusLine.instance.mailboxModel.currentMailBox.name.equals("Inbox", true)
        // The sender of a received mail, the recipient of a sent one.
        binding.msgFrom.text = if (isInbox) selectedMessage.from else selectedMessage.to?.firstOrNull()
        binding.msgSubject.text = selectedMessage.subject
        binding.msgTime.text = SPMTextFormat.dateTimeFormat(spmContext, selectedMessage.dateTimeReceived)
        // The body is loaded as HTML. A null body loads an empty page, which also wipes the
        // previous message.
        binding.msgDesc.loadDataWithBaseURL(null, selectedMessage.body ?: "", "text/html", "UTF-8", null)
        showAttachments(selectedMessage)

        binding.msgReply.visibility = if (isInbox) View.VISIBLE else View.GONE
        // Listeners are set again on each call, so they act on the message shown now.
        binding.msgReply.setOnClickListener { showReplyDialog(selectedMessage) }
        binding.msgDelete.visibility = View.VISIBLE
        binding.msgDelete.setOnClickListener {
            // Deletion waits for confirmation; only the listener given to the confirmation dialog
            // calls the controller.
            AlertDialog.getDialog(requireActivity(), AlertDialog.Type.MAIL_DELETING_CONFIRM, null, null,
                DialogInterface.OnClickListener { _, _ -> controller.deleteMessage(selectedMessage) }, null
            )?.show()
        }
    }

    override fun cleanView() {
        // message is cleared even when the view is already gone.
        message = null
        val binding = binding ?: return
        binding.msgFrom.text = ""
        binding.msgSubject.text = ""
        binding.msgTime.text = ""
        binding.msgDesc.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null)
        binding.msgAttachmentContainer.removeAllViews()
        binding.msgAttachmentBlock.visibility = View.GONE
        binding.msgReply.visibility = View.GONE
        binding.msgDelete.visibility = View.GONE
    }

    override fun showMessageReplySuccess(dialog: Dialog) {
        // Sending is enabled again, since it was disabled when the reply was sent.
        replySendButton?.isEnabled = true
        dialog.cancel()
        // The reply dialog is closed, then a confirmation whose listener deletes and clears the
        // reply files. Until that listener runs, the files remain for onDetach to clean up.
        AlertDialog.getDialog(requireActivity(), AlertDialog.Type.MAIL_MESSAGE_SENT, null, null,
            DialogInterface.OnClickListener { _, _ ->
                SPMMailUtils.deleteFileFromCache(replyAttachments, context)
                replyAttachments.clear()
            }, null
        )?.show()
    }

    override fun showMessageReplyError() {
        // The reply dialog stays open with its text and files, and sending is enabled again, so
        // the user can retry.
        replySendButton?.isEnabled = true
        AlertDialog.getDialog(requireActivity(), AlertDialog.Type.MAIL_MESSAGE_NOT_SENT)?.show()
    }

    override fun showDeleteMessageError() {
        AlertDialog.getDialog(requireActivity(), AlertDialog.Type.MAIL_DELETING_ERROR)?.show()
    }

    override fun deleteMessageSuccess() {
        // The model's selection is cleared along with the view.
        SPMMainModelBusLine.instance.mailboxModel.selectedMessage = null
        cleanView()
        val parent = parentFragment
        // Inside a NavHostFragment the message is its own destination and is popped off the back
        // stack. As a pane of MailBoxFragmentImpl, the parent refreshes in place instead.
        if (parent is NavHostFragment) {
            // Back to the list, which reloads itself on resume.
            (activity as? MailBoxActivity)?.refreshAfterDelete = true
            NavHostFragment.findNavController(this).popBackStack()
        } else if (parent is MailBoxFragmentImpl) {
            parent.refreshPart()
        }
    }

    override fun errorRetrieveAttachment(doc: SPMAttachmentFile) {
        // The spinner on the tapped attachment is hidden before the error dialog is shown.
        doc.view.findViewById<ImageView>(R.id.img_loader)?.visibility = View.GONE
        AlertDialog.getDialog(requireActivity(), AlertDialog.Type.GENERIC_LOADING_ERROR)?.show()
    }

    override fun readAttachment(doc: SPMAttachmentFile) {
        doc.view.findViewById<ImageView>(R.id.img_loader)?.visibility = View.GONE
        val bytes = doc.streamFile
        // Missing content is handled exactly like a failed retrieval.
        if (bytes == null) {
            errorRetrieveAttachment(doc)
            return
        }
        // The bytes go to IntentsUtil.openDownloadedPdf under the file name, or "attachment" when
        // there is none. The host must be an SPMActivity.
        IntentsUtil.openDownloadedPdf(activity as SPMActivity, requireContext(), bytes, doc.nameFile ?: "attachment")
    }

    //endregion

    private fun showAttachments(selectedMessage: SPMMailDetails) {
        val binding = binding ?: return
        // Earlier attachment buttons are removed, so switching messages never adds to them.
        binding.msgAttachmentContainer.removeAllViews()
        val attachments = selectedMessage.attachments
        if (attachments.isNullOrEmpty()) {
            binding.msgAttachmentBlock.visibility = View.GONE
            return
        }
        binding.msgAttachmentBlock.visibility = View.VISIBLE
        // All the buttons go into a single horizontal row inside the container.
        val row = LinearLayout(requireContext())
        row.orientation = LinearLayout.HORIZONTAL
        binding.msgAttachmentContainer.addView(row)
        for (attachment in attachments) {
            val item = MailBoxMessageItemAttachmentsBinding.inflate(layoutInflater, row, false)
            item.titleButton.text = attachment.name
            item.imgLoader.visibility = View.GONE
            // An attachment without id cannot be fetched.
            if (attachment.id != null) {
                item.root.setOnClickListener { openAttachment(selectedMessage, attachment, item) }
            }
            row.addView(item.root)
        }
    }

    private fun openAttachment(selectedMessage: SPMMailDetails, attachment: SPMAttachment, item: MailBoxMessageItemAttachmentsBinding) {
        // The spinner shows until readAttachment or errorRetrieveAttachment hides it on item.root,
        // the view passed here.
        item.imgLoader.visibility = View.VISIBLE
        controller.retrieveAttachment(selectedMessage.id, attachment, item.root)
    }

    //region Reply

    private fun showReplyDialog(selectedMessage: SPMMailDetails) {
        // Taken as an interest in answering through the mailbox.
        controller.sendBmdCanalReturnEvent()
        // The dialog needs a MailBoxActivity host. The request carries the answered message's id
        // as replyId, and its subject, which becomes empty when null.
        val replyDialog = AlertDialog.getNewMailDialog(spmContextImpl, activity as MailBoxActivity)
        val request = SPMNewMessageRequest()
        request.replyId = selectedMessage.id
        request.subject = selectedMessage.subject ?: ""
        request.businessLine = getSPMContext().applicativeConstants.businessLine

        // The subject chooser of a new mail is hidden. Instead, the subject is free text prefilled
        // from the message and copied into the request on each change.
        replyDialog.findViewById<Spinner>(R.id.subject_newMsg)?.visibility = View.GONE
        val subject = replyDialog.findViewById<EditText>(R.id.editText_subject_newMsg)
        subject?.setText(request.subject)
        subject?.addTextChangedListener(afterTextChanged { request.subject = it })

        // The answered message, under the reply.
        replyDialog.findViewById<View>(R.id.replyContainer)?.visibility = View.VISIBLE
        replyDialog.findViewById<TextView>(R.id.reply_from)?.text = selectedMessage.from
        replyDialog.findViewById<TextView>(R.id.reply_time)?.text =
            SPMTextFormat.dateTimeFormat(spmContext, selectedMessage.dateTimeReceived)
        replyDialog.findViewById<WebView>(R.id.reply_desc)
            ?.loadDataWithBaseURL(null, selectedMessage.body ?: "", "text/html", "UTF-8", null)

        // The adapter shows replyAttachments directly, so each addition or removal needs
        // notifyDataSetChanged. Its delete callback is onDeleteAttachmentClick.
        replyAttachmentsView = replyDialog.findViewById(R.id.attachmentsRecyclerView)
        replyAttachmentsView?.layoutManager = LinearLayoutManager(activity)
        replyAttachmentsView?.adapter = MailAttachmentAdapter(requireContext(), replyAttachments, this)
        replyDialog.findViewById<LinearLayout>(R.id.attachmentAddBlock)?.setOnClickListener {
            val picker = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
            }
            // The picked document comes back in onActivityResult under attachmentRequestCode.
            startActivityForResult(picker, attachmentRequestCode)
        }

        replySendButton = replyDialog.findViewById(R.id.send_newMsg)
        // Sending stays off until the body has text. Each change copies the body into the request,
        // and clearing the body turns sending off again.
        replySendButton?.isEnabled = false
        replyDialog.findViewById<EditText>(R.id.content_newMsg)?.addTextChangedListener(afterTextChanged {
            request.body = it
            replySendButton?.isEnabled = it.isNotEmpty()
        })
        replySendButton?.setOnClickListener {
            // Disabled until the answer of the server, so a second tap cannot post twice.
            replySendButton?.isEnabled = false
            // The contract reference is null when no primary contract is selected. The controller
            // answers with showMessageReplySuccess or showMessageReplyError.
            val contractId = SPMMainModelBusLine.instance.selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference
            controller.replyMessage(request, contractId, replyAttachments, replyDialog)
        }
        replyDialog.findViewById<ImageButton>(R.id.close_newMsg)?.setOnClickListener {
            // The close button discards the files and empties the list, so the next reply starts
            // with no attachments.
            SPMMailUtils.deleteFileFromCache(replyAttachments, context)
            replyAttachments.clear()
            replyDialog.cancel()
        }
        replyDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Only a successful pick for this request code that carries a URI is handled.
        if (requestCode != attachmentRequestCode || resultCode != Activity.RESULT_OK || uri == null) return
        val file = try {
            // The URI is turned into a file path; if that throws or no such file exists, the pick
            // is dropped without a message.
            File(SPMMailUtils.getPathFromUri(requireContext(), uri)).takeIf { it.exists() }
        } catch (e: Exception) {
            null
        } ?: return
        // The size starts as the file length and is replaced by the provider's SIZE column when
        // that column exists and is not null.
        var size = file.length()
        requireContext().contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndex(OpenableColumns.SIZE)
            if (cursor.moveToFirst() && column >= 0 && !cursor.isNull(column)) size = cursor.getLong(column)
        }
        // The attachments of a mail are limited to 10,240,000 bytes in all.
        if (replyAttachments.sumOf { it.byteSize } + size < 1024_0000) {
            // This runs only while the new total stays below the limit. For example, 9,000,000
            // bytes already attached plus a 1,500,000-byte file gives 10,500,000, which is refused
            // with the too-big dialog. Accepted files go to the top of the list.
            replyAttachments.add(0, SPMMailAttachment(file, file.name, SPMMailUtils.bytesConverter(size), size))
            replyAttachmentsView?.adapter?.notifyDataSetChanged()
        } else {
            AlertDialog.getDialog(requireActivity(), AlertDialog.Type.MAIL_ATTACHMENTS_TOO_BIG)?.show()
        }
    }

    override fun onDeleteAttachmentClick(position: Int) {
        // The position comes from the adapter and indexes replyAttachments. The file goes to cache
        // cleanup before its entry is removed.
        SPMMailUtils.deleteOneFileFromCache(replyAttachments[position], context)
        replyAttachments.removeAt(position)
        replyAttachmentsView?.adapter?.notifyDataSetChanged()
    }

    /**
     * Wraps a lambda as a TextWatcher that receives the text after each change, with null passed
     * on as an empty string.
     */
    private fun afterTextChanged(onChange: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = onChange(s?.toString() ?: "")
    }

    //endregion
}
