/*
 * Connects the mailbox fragment to the mail server. Lifecycle calls and event-bus notifications
 * start Retrofit calls. Their results go into the shared SPMMainModelBusLine mailbox model, and
 * the fragment is then told what to show. List data travels from the server into the model, then
 * through a "MAILBOX_MSG_STATE_CHANGE" notification to a receiver that calls showBoxList. Paging
 * state lives in mailboxModel.currentPage, where -1 means no more pages. The refreshingMails flag
 * stops a second page-0 reload from starting while one is running.
 */
package lu.cyvanex.spm.data.controllers.modules.contact.mailbox

import android.app.Dialog
import android.provider.Settings

import java.util.ArrayList

import lu.cyvanex.spm.data.activities.modules.contact.mailbox.MailBoxFragment
import lu.cyvanex.spm.data.controllers.modules.contact.stepup.StepUpUtil
import lu.cyvanex.spm.data.domain.contact.mailbox.SPMMessage
import lu.cyvanex.spm.data.domain.contact.mailbox.requests.SPMDeleteMessageRequest
import lu.cyvanex.spm.data.domain.contact.mailbox.requests.SPMMailBoxSizeRequest
import lu.cyvanex.spm.data.domain.contact.mailbox.requests.SPMMessageRequest
import lu.cyvanex.spm.data.domain.contact.mailbox.requests.SPMSendBmdEventrequest
import lu.cyvanex.spm.data.domain.mailbox.SPMMailDetails
import lu.cyvanex.spm.data.domain.mailbox.SPMMailListRequest
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.mailbox.SPMMailAttachment
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.contact.mailbox.MailBoxApi
import lu.cyvanex.spm.data.services.contact.mailbox.requests.SPMAttachmentRequest
import lu.cyvanex.spm.data.services.contact.mailbox.requests.SPMNewMessageRequest
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import timber.log.Timber

/**
 * Every visible effect goes through the held fragment, and every network call goes through
 * RetrofitClient success and failure callbacks.
 */
class MailBoxControllerImpl (private var activity : MailBoxFragment) : MailBoxController{
    /**
     * Used for every request except postMessage. The second client is built with the extra true
     * flag and serves only the multipart message upload.
     */
    private val mailBoxApi : MailBoxApi = RetrofitClient.buildMessageApi(activity.spmContext, MailBoxApi::class.java)
    private val mailBoxApiFormData : MailBoxApi = RetrofitClient.buildMessageApi(activity.spmContext, MailBoxApi::class.java, true)
    /**
     * Each receiver is created once, on its first registration, and then reused. This lets onPause
     * unregister the same instance that was registered.
     */
    private var notificationReceiverMessageList: SPMNotificationReceiver? = null
    private var notificationReceiverOnOpenAttachment: SPMNotificationReceiver? = null
    private var notificationReceiverUnlockMailBoxEvent : SPMNotificationReceiver? = null
    private var notificationReceiverUnreadMessage: SPMNotificationReceiver? = null

    /**
     * Set when a page-0 reload starts and cleared when page 0 answers or fails. Loads of later
     * pages never change it.
     */
    var refreshingMails: Boolean = false

    /**
     * Registers three receivers here. The unlock receiver is registered only in onResume. The
     * helpers reuse existing receiver objects, so the repeat calls in onResume pass the same
     * instances again.
     */
    override fun onStart() {
        registerToUnreadMessage()
        registerReceiveMsgStateEvent()
        registerOnOpenAttachment()
    }

    override fun onResume() {
        registerToUnreadMessage()
        registerReceiveMsgStateEvent()
        registerOnOpenAttachment()
        // The loader shown here is hidden later by the list, unread-count or error handlers.
        activity.showLoader()
        sendBmdEvent()
        // An active step-up status opens the inbox straight away. A missing or inactive one shows
        // the signature screen first.
        if(activity.spmContext.model.user.stepUpStatus != null && activity.spmContext.model.user.stepUpStatus.isActive){
            activity.changePart(MailBoxFragment.SPMMailPart.INBOX, true)
        } else {
            activity.showSignatureFragment()
        }
        // Registered after the branch. A later READY or UNKNOWN unlock notification reruns
        // checkStepUpStatus.
        registerUnlockMailBoxEvent()
    }

    /**
     * Unregisters under the same topic names used to register. The null checks cover receivers
     * that were never created, such as the unlock receiver when onResume has not run.
     */
    override fun onPause() {
        if (notificationReceiverMessageList != null) {
            activity.spmContext.eventBus.unregisterOn("MAILBOX_MSG_STATE_CHANGE", notificationReceiverMessageList)
        }
        if (notificationReceiverUnreadMessage != null) {
            activity.spmContext.eventBus.unregisterOn("UNREAD_SIZE_STATE_CHANGE", notificationReceiverUnreadMessage)
        }
        if(notificationReceiverUnlockMailBoxEvent != null){
            activity.spmContext.eventBus.unregisterOn("UNLOCK_MAILBOX", notificationReceiverUnlockMailBoxEvent)
        }
        if (notificationReceiverOnOpenAttachment != null) {
            activity.spmContext.eventBus.unregisterOn("OPEN_ATTACHMENT", notificationReceiverOnOpenAttachment)
        }
    }

    /**
     * Requests two counts for the current folder: one for unread messages only and one for all
     * messages. Each count is stored in the model, and a READY or ERROR state is pushed on its own
     * topic.
     */
    override fun fetchMailBoxMessages() {
        val requestUnread = SPMMailBoxSizeRequest()
        val requestAll = SPMMailBoxSizeRequest()

        requestUnread.folder = SPMMainModelBusLine.getInstance().mailboxModel.currentMailBox.name
        requestAll.folder = SPMMainModelBusLine.getInstance().mailboxModel.currentMailBox.name

        // The list receiver answers this IN_PROGRESS by showing the loader.
        this.activity.spmContext.eventBus.pushNotification("MAILBOX_MSG_STATE_CHANGE", SPMDataState.IN_PROGRESS)
        this.activity.spmContext.eventBus.pushNotification("UNREAD_SIZE_STATE_CHANGE", SPMDataState.IN_PROGRESS)
        requestUnread.unreadOnly = true
        val callUnread = mailBoxApi.fetchMailBoxSize(requestUnread)
        this.activity.spmContext.eventBus.pushNotification("READ_SIZE_STATE_CHANGE", SPMDataState.IN_PROGRESS)
        requestAll.unreadOnly = false
        val callAll = mailBoxApi.fetchMailBoxSize(requestAll)

        // The two calls complete independently, so the unread and total counts can arrive in
        // either order.
        RetrofitClient.call(callUnread, { response ->
            SPMMainModelBusLine.getInstance().mailboxModel.currentMailBox.numberOfUnreadMessages = response

            // The unread-count receiver reacts to this topic. When the current mailbox is "Inbox",
            // it refreshes the badge from numberOfUnreadMessages.
            this.activity.spmContext.eventBus.pushNotification("UNREAD_SIZE_STATE_CHANGE", SPMDataState.READY)
        }, { this.activity.spmContext.eventBus.pushNotification("UNREAD_SIZE_STATE_CHANGE", SPMDataState.ERROR)})

        RetrofitClient.call(callAll, { response ->
            SPMMainModelBusLine.getInstance().mailboxModel.currentMailBox.numberOfMessages = response

            this.activity.spmContext.eventBus.pushNotification("READ_SIZE_STATE_CHANGE", SPMDataState.READY)
        }, { this.activity.spmContext.eventBus.pushNotification("READ_SIZE_STATE_CHANGE", SPMDataState.ERROR)})
    }

    /**
     * Reloads from page 0 when the cached list is non-null and empty, or when forceLoad is true.
     * Otherwise it shows the cached list without a request. Because of the short-circuit and the
     * !!, forceLoad may be null only when the cached list is empty.
     */
    override fun refreshMessageList(forceLoad: Boolean?) {
        if ((SPMMainModelBusLine.getInstance().mailboxModel.currentMailBox.mailList != null && SPMMainModelBusLine.getInstance().mailboxModel.currentMailBox.mailList.isEmpty())
            || forceLoad!!) {
            if (!refreshingMails) {
                refreshingMails = true
                // The page counter is reset and the list cleared before fetching, so page 0's
                // messages are appended to an empty list.
                SPMMainModelBusLine.getInstance().mailboxModel.currentPage = 0
                SPMMainModelBusLine.getInstance().mailboxModel.currentMailBox.mailList.clear()
                fetchMails(SPMMainModelBusLine.getInstance().mailboxModel.currentPage)
            }
        } else {
            val mailList: List<SPMMailDetails> = SPMMainModelBusLine.getInstance().mailboxModel.currentMailBox.mailList
            this.activity.showBoxList(mailList)
        }
    }

    /**
     * Loads one page of paginationStepSize messages for the current mailbox. A negative page skips
     * the request. The return value reads currentPage when the method returns, so it is false once
     * an earlier empty page has set it to -1.
     */
    private fun fetchMails(page: Int): Boolean {
        Timber.i("fetchMails : %d and mailBox : %s ", page, SPMMainModelBusLine.getInstance().mailboxModel.currentMailBox.name)
        if (page >= 0) {
            val call = mailBoxApi.getMailList(SPMMailListRequest(SPMMainModelBusLine.getInstance().mailboxModel.currentMailBox.name, SPMMainModelBusLine.getInstance().mailboxModel.paginationStepSize, page))
            RetrofitClient.call(call, { response ->
                if (response.messages.isNotEmpty()) {
                    // Example: pages 0 and 1 return messages, so currentPage goes from 0 to 2.
                    // Page 2 returns none, so the else branch sets it to -1. The next
                    // onLoadMoreMails then makes no request and returns false.
                    SPMMainModelBusLine.getInstance().mailboxModel.currentPage++
                    SPMMainModelBusLine.getInstance().mailboxModel.currentMailBox.addMails(response.messages)
                } else {
                    SPMMainModelBusLine.getInstance().mailboxModel.currentPage = -1
                    this.activity.setHasLoadAllItems(true)
                }
                // Page 0 finishes the refresh and notifies READY so the receiver shows the whole
                // list. Later pages were appended by addMails to a list already on screen, so only
                // the adapter is refreshed.
                if (page == 0) {
                    refreshingMails = false
                    this.activity.spmContext.eventBus.pushNotification("MAILBOX_MSG_STATE_CHANGE", SPMDataState.READY)
                } else {
                    this.activity.refreshAdapter()
                }
            }, {
                // A failure on any page pushes ERROR, which makes the receiver hide the loader and
                // show an error. Only a page-0 failure clears the refresh flag.
                if (page == 0) {
                    refreshingMails = false
                }
                this.activity.spmContext.eventBus.pushNotification("MAILBOX_MSG_STATE_CHANGE", SPMDataState.ERROR)})
        }
        return SPMMainModelBusLine.getInstance().mailboxModel.currentPage != -1
    }

    /**
     * Asks for the page after the last one loaded. After the final empty page this returns false
     * with no network call.
     */
    override fun onLoadMoreMails(): Boolean {
        return fetchMails(SPMMainModelBusLine.getInstance().mailboxModel.currentPage)
    }

    /**
     * A null message does nothing. Otherwise the summary is pushed as the payload of the selection
     * notification, and then the full mail is fetched by id.
     */
    override fun selectMessage(msg: SPMMailDetails?) {
        msg?.let {
            activity.showLoader()

            this.activity.spmContext.eventBus.pushNotification("MAILBOX_MSG_SELECTED_CHANGE", SPMDataState.IN_PROGRESS, msg)
            val call = mailBoxApi.getMail(msg.id)
            RetrofitClient.call(call, { response ->
                SPMMainModelBusLine.getInstance().mailboxModel.selectedMessage = response

                // The full mail is stored as selectedMessage before the part changes, so it is
                // already in the model when the MESSAGE part is shown.
                this.activity.changePart(MailBoxFragment.SPMMailPart.MESSAGE, false)
                this.activity.hideLoader()
            }, { this.activity.showError()
                this.activity.hideLoader()})
        }
    }

    /**
     * Shows the loader and then the new-message alert.
     */
    override fun checkLaunchNewMessage() {
        activity.showLoader()
        activity.launchNewMessageAlert()
    }

    /**
     * Sends only when the cached mail list and root are both non-null. Otherwise it shows the
     * error alert. The message goes out as a multipart form with the fields subject, body,
     * selectedRoot and, when the message has a non-empty reply id, replyToMsgId.
     */
    override fun postMessage(message: SPMNewMessageRequest, root: String?, attachments: ArrayList<SPMMailAttachment>, dialog: Dialog) {
        if (SPMMainModelBusLine.getInstance().mailboxModel.currentMailBox.mailList != null && root != null) {
            val androidID = Settings.Secure.getString(this.activity.spmContext.context.contentResolver, Settings.Secure.ANDROID_ID)
            // The form boundary is built from the device's ANDROID_ID.
            val builder = MultipartBody.Builder("Boundary-$androidID")
                    .setType(MultipartBody.FORM)
            builder.addFormDataPart("subject", message.subject)
                    .addFormDataPart("body", message.body)
                    .addFormDataPart("selectedRoot", root)
            if (message.replyId != null && message.replyId.isNotEmpty()){
                builder.addFormDataPart("replyToMsgId", message.replyId)
            }

            if(attachments.size != 0) {
                for (item in attachments) {
                    val body = item.file.asRequestBody(("image/*").toMediaType())
                    builder.addPart(MultipartBody.Part.createFormData("attachments", item.file.name, body))
                }
            }

            val finalRequestBody = builder.build()

            val call = mailBoxApiFormData.postMessage(finalRequestBody)
            // Success means an HTTP 2xx status. Any other status and any call failure both show
            // the send error.
            RetrofitClient.callWithHttpResponse(call, { response ->
                if(response.isSuccessful)
                    activity.showMessageSendSuccess(message, dialog)
                else
                    activity.showMessageSendError()
            }, { activity.showMessageSendError()})
        } else
            activity.showErrorAlert()
    }

    /**
     * Converts each entry of the model's delete list into a request that carries only its id, then
     * deletes them all in one call.
     */
    override fun deleteMessageList() {
        this.activity.showLoader()
        val requestList = SPMDeleteMessageRequest()
        val deleteMessageList = ArrayList<SPMMessageRequest>()
        for (mail in SPMMainModelBusLine.getInstance().mailboxModel.deleteMessageList) {
            val item = SPMMessageRequest()
            item.id = mail.id
            deleteMessageList.add(item)
        }
        requestList.messageIds = deleteMessageList
        val call = mailBoxApi.deleteMailList(requestList)
        RetrofitClient.callWithHttpResponse(call, { response ->
            if (response.code() == 204) {
                refreshMessageList(true)
                fetchMailBoxMessages()
                SPMMainModelBusLine.getInstance().mailboxModel.deleteMessageList = ArrayList()

                this.activity.hideLoader()
                this.activity.deleteMessageSuccess()
            } else {
                this.activity.hideLoader()
                this.activity.showDeleteMessageError()
            }
        }, { this.activity.hideLoader()
            this.activity.showDeleteMessageError()})
    }

    /**
     * Deletes one message by its identifier. The response body is ignored, and no loader is shown
     * or hidden.
     */
    override fun deleteMessage(message: SPMMessage) {
        val request = SPMMessageRequest()
        request.id = message.identifier

        val call = mailBoxApi.deleteMail(request)
        RetrofitClient.call(call, {
            refreshMessageList(true)
            // The multi-selection is cleared here too, so a pending bulk selection does not
            // survive a single delete.
            SPMMainModelBusLine.getInstance().mailboxModel.deleteMessageList = ArrayList()
            this.activity.deleteMessageSuccess()
        }, { this.activity.showDeleteMessageError()})
    }

    /**
     * Hands the check to StepUpUtil with a callback that opens the inbox. StepUpUtil decides when
     * that callback runs.
     */
    override fun checkStepUpStatus() {
        StepUpUtil().checkStepUpStatus(activity.spmContext)  {
            this.activity.changePart(MailBoxFragment.SPMMailPart.INBOX, true)
        }
    }

    /**
     * Reports through the SPMEventBus singleton, not the fragment context's bus. The whole
     * attachment is read into memory and sent as the payload of the READY notification.
     */
    private fun openAttachment(idMail: String, idAttachment: String) {
        SPMEventBus.getInstance().pushNotification("MAILBOX_MSG_SELECTED_DOWNLOAD_ATTACHMENT_CHANGE", SPMDataState.IN_PROGRESS)
        val callOpen = mailBoxApi.retrieveAttachment(idMail, idAttachment)
        RetrofitClient.call(callOpen, { responseBody ->
            val byteArray = responseBody.source().readByteArray()
            SPMEventBus.getInstance().pushNotification("MAILBOX_MSG_SELECTED_DOWNLOAD_ATTACHMENT_CHANGE", SPMDataState.READY, byteArray)
        }, {
            SPMEventBus.getInstance().pushNotification("MAILBOX_MSG_SELECTED_DOWNLOAD_ATTACHMENT_CHANGE", SPMDataState.ERROR)
        })
    }

    override fun sendBmdEvent() {
        val request = SPMSendBmdEventrequest()

        // Both safe calls let the contract reference be null when no primary contract is selected.
        request.primaryContractId = SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference

        val call = mailBoxApi.sendBmdEvent(request)
        // The outcome is ignored on both success and failure.
        RetrofitClient.call(call, {}, {})
    }

    /**
     * IN_PROGRESS shows the loader. READY shows the model's current list. ERROR hides the loader
     * and shows an error. Any other state is ignored.
     */
    private fun registerReceiveMsgStateEvent() {
        if (notificationReceiverMessageList == null)
            notificationReceiverMessageList = SPMNotificationReceiver { notification ->
                when(notification.dataState) {
                    SPMDataState.IN_PROGRESS -> this.activity.showLoader()
                    SPMDataState.READY -> {
                        val mailList: List<SPMMailDetails> = SPMMainModelBusLine.getInstance().mailboxModel.currentMailBox.mailList
                        this.activity.showBoxList(mailList)
                    }
                    SPMDataState.ERROR -> {
                        this.activity.hideLoader()
                        this.activity.showError()
                    }
                    else -> {}
                }
            }
        this.activity.spmContext.eventBus.registerOnceOn("MAILBOX_MSG_STATE_CHANGE", notificationReceiverMessageList)
    }

    private fun registerUnlockMailBoxEvent() {
        if(notificationReceiverUnlockMailBoxEvent == null)
            // An ERROR reports a step-up failure, while READY and UNKNOWN both recheck the step-up
            // status.
            notificationReceiverUnlockMailBoxEvent = SPMNotificationReceiver {notification -> when(notification.dataState) {
                SPMDataState.ERROR -> this.activity.stepUpError()
                SPMDataState.READY -> checkStepUpStatus()
                SPMDataState.UNKNOWN -> checkStepUpStatus()
                else -> {}
            }}
        this.activity.spmContext.eventBus.registerOnceOn("UNLOCK_MAILBOX", this.notificationReceiverUnlockMailBoxEvent)
    }

    private fun registerOnOpenAttachment() {
        if (notificationReceiverOnOpenAttachment == null)
            notificationReceiverOnOpenAttachment = SPMNotificationReceiver {notification ->
                val request = notification.notifyObject as SPMAttachmentRequest
                val idMail = request.messageId
                val idAttachment = request.attachmentId

                openAttachment(idMail, idAttachment)
            }
        this.activity.spmContext.eventBus.registerOnceOn("OPEN_ATTACHMENT", notificationReceiverOnOpenAttachment)
    }

    private fun registerToUnreadMessage() {
        if (notificationReceiverUnreadMessage == null) {
            // The data state is not checked, so IN_PROGRESS and ERROR also refresh the badge and
            // hide the loader when the current mailbox is "Inbox". In any other mailbox, nothing
            // happens.
            notificationReceiverUnreadMessage = SPMNotificationReceiver {  notification ->
                if(SPMMainModelBusLine.getInstance().mailboxModel.currentMailBox.name == "Inbox") {
                    this.activity.refreshUnreadNb()
                    this.activity.hideLoader()
                }
            }
        }
        this.activity.spmContext.eventBus.registerOnceOn("UNREAD_SIZE_STATE_CHANGE", notificationReceiverUnreadMessage)
    }
}
