/*
 * Drives the mailbox message screen. Network calls go through two MailBox API clients. Delete and
 * reply results come back as direct calls on the fragment. Selection changes and attachment
 * downloads arrive as event-bus notifications, which lazily created receivers pass on to the
 * fragment. Those receivers are registered in onCreate and onResume and removed in onPause, so
 * such updates reach the screen only while it is active. The selected message is read from the
 * shared main model both on resume and when reporting the return event.
 */
package lu.cyvanex.spm.data.controllers.modules.contact.mailbox.message

import android.app.Dialog
import android.provider.Settings
import android.view.View

import lu.cyvanex.spm.data.activities.modules.contact.mailbox.MessageFragment
import lu.cyvanex.spm.data.domain.contact.mailbox.SPMAttachment
import lu.cyvanex.spm.data.domain.contact.mailbox.SPMAttachmentFile
import lu.cyvanex.spm.data.domain.contact.mailbox.requests.CanalReturnEventRequest
import lu.cyvanex.spm.data.domain.contact.mailbox.requests.SPMDeleteMessageRequest
import lu.cyvanex.spm.data.domain.contact.mailbox.requests.SPMMessageRequest
import lu.cyvanex.spm.data.domain.mailbox.SPMMailDetails
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.mailbox.SPMMailAttachment
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.contact.mailbox.MailBoxApi
import lu.cyvanex.spm.data.services.contact.mailbox.requests.SPMNewMessageRequest
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Every outcome is reported by calling a method on the held fragment; no result is returned to the
 * caller.
 */
class MessageControllerImpl(private val activity: MessageFragment) : MessageController {
    /**
     * Receivers stay null until their first registration and are then kept for the controller's
     * life, so each later register or unregister call passes the same instance to the bus.
     */
    private var notificationReceiverOnSelectedMsg: SPMNotificationReceiver? = null
    private var notificationReceiverOnMsgDownloadAttachment: SPMNotificationReceiver? = null

    /**
     * Two clients for the same API: the one built with the extra true flag is used only for the
     * multipart reply post, and this one for every other call.
     */
    private val mailBoxApi = RetrofitClient.buildMessageApi(activity.spmContext, MailBoxApi::class.java)
    private val mailBoxApiFormData = RetrofitClient.buildMessageApi(activity.spmContext, MailBoxApi::class.java, true)

    override fun onCreate() {
        registerOnSelectedMsg()
        registerOnMsgDownloadAttachment()
    }

    override fun onStart() {

    }

    /**
     * Re-registers after a pause and redraws from the shared model's current selection, catching
     * up on any change pushed while the receiver was off.
     */
    override fun onResume() {
        registerOnSelectedMsg()
        registerOnMsgDownloadAttachment()
        activity.showMessage(SPMMainModelBusLine.instance.mailboxModel.selectedMessage)
    }

    override fun onPause() {
        unregisterOnSelectedMsg()
        unregisterOnMsgDownloadAttachment()
    }

    /**
     * Wraps the single id in the list-shaped delete request. Only HTTP 204 counts as success: a
     * 200 reply, for example, still shows the delete error, as does a failed call.
     */
    override fun deleteMessage(message: SPMMailDetails) {
        val model = SPMDeleteMessageRequest()
        val listMessage = java.util.ArrayList<SPMMessageRequest>()
        val messageRequest = SPMMessageRequest()
        messageRequest.id = message.id
        listMessage.add(messageRequest)
        model.messageIds = listMessage
        RetrofitClient.callWithHttpResponse(mailBoxApi.deleteMailList(model), { response ->
            if (response.code() == 204)
                activity.deleteMessageSuccess()
            else
                activity.showDeleteMessageError()
        }, {
            activity.showDeleteMessageError()
        })
    }

    override fun retrieveAttachment(idMail: String, attachment: SPMAttachment, view: View) {
        // IN_PROGRESS is pushed first and the download receiver ignores it through its else
        // branch; the same event name later carries READY with the bytes, or ERROR.
        SPMEventBus.getInstance().pushNotification("MAILBOX_MSG_SELECTED_DOWNLOAD_ATTACHMENT_CHANGE", SPMDataState.IN_PROGRESS)
        if (attachment.id != null) {
            RetrofitClient.call(mailBoxApi.retrieveAttachment(idMail, attachment.id!!), { response ->
                val name = if (attachment.name != null) attachment.name!! else "attachment"
                val attachmentFile = SPMAttachmentFile(view, response.source().readByteArray(), name)
                SPMEventBus.getInstance().pushNotification("MAILBOX_MSG_SELECTED_DOWNLOAD_ATTACHMENT_CHANGE", SPMDataState.READY, attachmentFile)
            }, {
                val attachmentFile = SPMAttachmentFile(view, null, null)
                SPMEventBus.getInstance().pushNotification("MAILBOX_MSG_SELECTED_DOWNLOAD_ATTACHMENT_CHANGE", SPMDataState.ERROR, attachmentFile)
            })
        } else {
            // Without an id no request is made; ERROR is pushed at once, still carrying the view
            // so the screen can react to it.
            SPMEventBus.getInstance().pushNotification("MAILBOX_MSG_SELECTED_DOWNLOAD_ATTACHMENT_CHANGE", SPMDataState.ERROR, SPMAttachmentFile(view, null, null))
        }
    }

    /**
     * Both callbacks are empty, so the outcome is ignored. mailId is null when no message is
     * selected, and the request is still sent.
     */
    override fun sendBmdCanalReturnEvent() {
        val canalReturnEventRequest = CanalReturnEventRequest()
        canalReturnEventRequest.mailId = SPMMainModelBusLine.instance.mailboxModel.selectedMessage?.id
        RetrofitClient.call(mailBoxApi.sendCanalReturnInterestedEvent(canalReturnEventRequest), {

        }, {

        })
    }

    override fun replyMessage(message: SPMNewMessageRequest, root: String?, attachments: java.util.ArrayList<SPMMailAttachment>, dialog: Dialog) {
        // Without a selected root nothing is posted and the error is shown straight away.
        if (root == null) {
            activity.showMessageReplyError()
            return
        }
        // The device's ANDROID_ID builds the multipart boundary, giving "Boundary-" followed by
        // that id string.
        val androidId = Settings.Secure.getString(activity.spmContext.context.contentResolver, Settings.Secure.ANDROID_ID)

        val builder = MultipartBody.Builder("Boundary-$androidId")
                .setType(MultipartBody.FORM)
                .addFormDataPart("subject", message.subject)
                .addFormDataPart("body", message.body)
                .addFormDataPart("selectedRoot", root)

        // replyToMsgId is added only for a non-empty id, so an empty string is treated like no
        // reply target and the part is left out.
        if (message.replyId != null && message.replyId!!.isNotEmpty()) {
            builder.addFormDataPart("replyToMsgId", message.replyId!!)
        }

        if (attachments.size != 0) {
            // Each file becomes its own part under the repeated field name "attachments" and keeps
            // its file name; an empty list adds no parts.
            for (i in attachments) {
                val file = i.file.asRequestBody("image/*".toMediaType())
                builder.addPart(MultipartBody.Part.createFormData("attachments", i.file.name, file))
            }
        }

        // Unlike delete, any 2xx status counts as success here, and the dialog is handed back to
        // the fragment only on success.
        RetrofitClient.callWithHttpResponse(mailBoxApiFormData.postMessage(builder.build()), { response ->
            if (response.isSuccessful) {
                activity.showMessageReplySuccess(dialog)
            } else {
                activity.showMessageReplyError()
            }
        }, {
            activity.showMessageReplyError()
        })
    }

    /**
     * Reacts only to READY notifications and casts their payload to SPMMailDetails; other states
     * are dropped.
     */
    private fun registerOnSelectedMsg() {
        if (notificationReceiverOnSelectedMsg == null) {
            notificationReceiverOnSelectedMsg = SPMNotificationReceiver {
                if (it.dataState == SPMDataState.READY) {
                    val model = it.notifyObject as SPMMailDetails
                    activity.showMessage(model)
                }
            }
        }
        activity.spmContext.eventBus.registerOnceOn("MAILBOX_MSG_SELECTED_CHANGE", notificationReceiverOnSelectedMsg)
    }

    /**
     * Does nothing if registration never happened; the receiver itself is kept for reuse on the
     * next resume.
     */
    private fun unregisterOnSelectedMsg() {
        notificationReceiverOnSelectedMsg?.let {
            activity.spmContext.eventBus.unregisterOn("MAILBOX_MSG_SELECTED_CHANGE", it)
        }
    }

    /**
     * READY hands the downloaded file to the fragment, and ERROR hands over the file object with
     * null bytes and name; IN_PROGRESS is ignored.
     */
    private fun registerOnMsgDownloadAttachment() {
        if (notificationReceiverOnMsgDownloadAttachment == null) {
            notificationReceiverOnMsgDownloadAttachment = SPMNotificationReceiver {
                when ((it.dataState)) {
                    SPMDataState.READY -> {
                        activity.readAttachment(it.notifyObject as SPMAttachmentFile)
                    }
                    SPMDataState.ERROR -> {
                        activity.errorRetrieveAttachment(it.notifyObject as SPMAttachmentFile)
                    }
                    else -> {}
                }
            }
        }
        activity.spmContext.eventBus.registerOnceOn("MAILBOX_MSG_SELECTED_DOWNLOAD_ATTACHMENT_CHANGE", notificationReceiverOnMsgDownloadAttachment)
    }

    private fun unregisterOnMsgDownloadAttachment() {
        notificationReceiverOnMsgDownloadAttachment?.let {
            activity.spmContext.eventBus.unregisterOn("MAILBOX_MSG_SELECTED_DOWNLOAD_ATTACHMENT_CHANGE", it)
        }
    }

}
