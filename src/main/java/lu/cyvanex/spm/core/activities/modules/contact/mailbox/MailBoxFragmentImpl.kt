/*
 * Runs the secure mailbox screen: an inbox or sent list with paging, swipe refresh and
 * multi-select deletion, opening a message, a new-message dialog with attachments, and a step-up
 * signature when the mailbox is locked. Lifecycle events and clicks are passed to
 * MailBoxControllerImpl, which is built with this fragment and so can call back the
 * MailBoxFragment overrides such as showBoxList, showEmpty, showError and refreshUnreadNb. State
 * is shared with the rest of the app through the SPMMainModelBusLine singleton: the mailbox model
 * (selected box, mail list, page, pending deletions) and the app2AppState of the signature flow.
 * The host must be a MailBoxActivity, since loader, back and navigation calls cast the activity to
 * it. Most view helpers dereference views with `!!`, so they may only run while the fragment's
 * view exists.
 */
package lu.cyvanex.spm.core.activities.modules.contact.mailbox

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import lu.cyvanex.spm.core.BuildConfig
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.GenericSignatureActivity
import lu.cyvanex.spm.core.activities.login.SignOrelyFragmentImpl
import lu.cyvanex.spm.core.activities.modules.contact.mailbox.adapters.MailAttachmentAdapter
import lu.cyvanex.spm.core.activities.modules.contact.mailbox.adapters.MessageListAdapter
import lu.cyvanex.spm.core.activities.modules.contact.mailbox.adapters.SpinnerArrayAdapterSubject
import lu.cyvanex.spm.core.activities.modules.synthesis.details.account.listeners.EndlessRecyclerViewScrollListener
import lu.cyvanex.spm.core.activities.navigateWithTryCatch
import lu.cyvanex.spm.core.utils.SPMMailUtils
import lu.cyvanex.spm.core.utils.UI.MailMaxHeightRecyclerView
import lu.cyvanex.spm.core.utils.UI.SPMButton
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.UI.editText.SPMEditText
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.application.permissions.PermissionsUtils
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.activities.modules.contact.mailbox.MailBoxFragment
import lu.cyvanex.spm.data.activities.modules.contact.mailbox.MailBoxFragment.SPMMailPart
import lu.cyvanex.spm.data.controllers.modules.contact.mailbox.MailBoxControllerImpl
import lu.cyvanex.spm.data.domain.authentication.CallUsage
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyChallengeContext
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyOperationContext
import lu.cyvanex.spm.data.domain.mailbox.SPMMailDetails
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.mailbox.SPMMailAttachment
import lu.cyvanex.spm.data.services.contact.mailbox.requests.SPMNewMessageRequest
import lu.cyvanex.spm.data.utils.constants.ApplicationTypeUtils
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

/**
 * Acts as the click listener of every header button, as the row listener of MessageListAdapter and
 * as the delete listener of MailAttachmentAdapter, so all three kinds of event end up in methods
 * of this class.
 */
class MailBoxFragmentImpl : SPMFragment(), MailBoxFragment, MessageListAdapter.MessageListRowCheckListener, View.OnClickListener, MailAttachmentAdapter.OnDeleteAttachmentClickInterface
{
    // Created with the fragment itself; the lifecycle methods below forward onStart, onResume and
    // onPause to it, and it reports results back through the MailBoxFragment overrides.
    private val controller = MailBoxControllerImpl(this)
    private var adapterMsg: MessageListAdapter? = null
    private var endlessScrollListener: EndlessRecyclerViewScrollListener? = null
    // The message picked in onClickAction and handed to controller.selectMessage; cleared each
    // time the view is created.
    private var msg: SPMMailDetails? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    // The list part last shown. refreshPart replays it with a forced reload, and the MESSAGE case
    // of changePart puts the previous value back, so opening a message leaves it on INBOX or SENT.
    private var currentPart: SPMMailPart? = null
    // Holds the list scroll state that saveList writes before a message opens and restoreState
    // reads back on back navigation; created on first use.
    private var bundle: Bundle? = null
    lateinit var recyclerView: RecyclerView
    private var listState: Parcelable? = null
    private var dividerItemDecoration: DividerItemDecoration? = null
    private var savedContext: Context? = null
    // The list last passed to showBoxList; onClickAction indexes it with the adapter position, so
    // it must be the same list the adapter was built from.
    private var saveMsgList: List<SPMMailDetails>? = null
    // True while edit mode is on: it is passed to each new MessageListAdapter, makes onClickAction
    // ignore row taps, and is checked by the delete button before asking for confirmation.
    private var deleteState = false
    // Path of the temporary photo file made by createImageFile for the camera; galleryAddPic reads
    // it only after an isInitialized check, because a user who never opened the camera leaves it
    // unset.
    lateinit var currentPhotoPath: String
    // Request code given to the attachment chooser and matched in onActivityResult, so results of
    // other requests are ignored there.
    private val mailRequestCode = 4299
    // Which list the user last chose with the tabs; the MESSAGE case of changePart uses it to pick
    // the model's box and to decide whether to fetch messages afterwards.
    private var isInboxListDisplayed = true
    // Local copy of the signature flow state kept in SPMMainModelBusLine; onResume reads the
    // shared value and acts on EXECUTE.
    var app2AppState: App2AppState = App2AppState.NONE
    // Reference to this fragment for the TextWatcher objects in launchNewMessageAlert, where
    // `this` means the watcher.
    internal val fragment: MailBoxFragmentImpl = this
    // Send button of the new-message dialog that is open now; it is disabled while a post is
    // running and enabled again by showErrorAlert and showMessageSendSuccess.
    var send: SPMButton? = null
    private var listOfAttachment: MailMaxHeightRecyclerView? = null
    // Set by the subject and body watchers and combined by checkEmailFormat to decide whether send
    // is enabled.
    internal var hasSubject = false
    internal var hasContent = false
    // Files staged for the new message. The same list instance is given to MailAttachmentAdapter,
    // so changes show after notifyDataSetChanged. Its cached files are deleted when the dialog is
    // closed, when the success dialog is confirmed and when the fragment detaches.
    private val attachmentList = ArrayList<SPMMailAttachment>()

    @Suppress("DEPRECATION", "NAME_SHADOWING")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.mail_box, container, false)
        // All five header buttons share onClick, which dispatches on the view id.
        view.findViewById<ImageButton>(R.id.msgBackToContact).setOnClickListener(this)
        view.findViewById<ImageButton>(R.id.mailBox_newMessage).setOnClickListener(this)
        view.findViewById<SPMButton>(R.id.mailBox_InboxButton).setOnClickListener(this)
        view.findViewById<SPMButton>(R.id.mailBox_SentButton).setOnClickListener(this)
        view.findViewById<SPMButton>(R.id.mailBox_editButton).setOnClickListener(this)
        // One layout manager is made per view and reused by showBoxList and by every endless
        // scroll listener built there, since that listener needs the manager that drives the list.
        linearLayoutManager = LinearLayoutManager(activity)
        dividerItemDecoration = DividerItemDecoration(activity, linearLayoutManager!!.orientation)
        // The divider is added once per created view; showBoxList, which runs on every reload,
        // only swaps the adapter and so does not stack extra dividers.
        dividerItemDecoration?.let { view.findViewById<RecyclerView>(R.id.mailBox_recyclerViewMessages).addItemDecoration(it) }
        savedContext = activity
        msg = null
        return view
    }

    override fun onStart()
    {
        super.onStart()
        controller.onStart()
    }

    override fun onResume()
    {
        super.onResume()
        // Returning from the external signature flow leaves EXECUTE in the shared state. In that
        // case only the step-up status is checked, and the state is reset both here and in the
        // singleton so the next resume takes the normal path.
        app2AppState = SPMMainModelBusLine.getInstance().app2AppState
        if (app2AppState == App2AppState.EXECUTE)
        {
            controller.checkStepUpStatus()
            app2AppState = App2AppState.NONE
            SPMMainModelBusLine.getInstance().app2AppState = App2AppState.NONE
        }
        else
        {
            // On a normal resume the controller is started again; if the activity flagged a
            // deletion, the flag is cleared and the current part is reloaded with forceLoad true
            // instead of the plain controller.onResume.
            controller.onStart()
            if ((activity as MailBoxActivity).refreshAfterDelete)
            {
                (activity as MailBoxActivity).refreshAfterDelete = false
                refreshPart()
            }
            else controller.onResume()
        }
    }

    override fun onPause()
    {
        // The controller is paused before the superclass call, while the fragment is still fully
        // resumed.
        controller.onPause()
        super.onPause()
    }

    override fun onDetach()
    {
        // Cached copies of staged attachments are removed so they do not outlive the fragment,
        // even if the dialog was never closed.
        SPMMailUtils.deleteFileFromCache(this.attachmentList, context)
        super.onDetach()
    }

    @Suppress("NAME_SHADOWING")
    override fun onClick(v: View?)
    {
        if (v != null) {
            when (v.id) {
                R.id.mailBox_InboxButton -> {
                    // Both tab buttons are disabled around the part switch and enabled again
                    // afterwards; changePart also enables them while it styles the tabs.
                    view?.findViewById<SPMButton>(R.id.mailBox_InboxButton)?.isEnabled = false
                    view?.findViewById<SPMButton>(R.id.mailBox_SentButton)?.isEnabled = false
                    changePart(SPMMailPart.INBOX)
                    isInboxListDisplayed = true
                    view?.findViewById<SPMButton>(R.id.mailBox_InboxButton)?.isEnabled = true
                    view?.findViewById<SPMButton>(R.id.mailBox_SentButton)?.isEnabled = true
                }
                R.id.mailBox_SentButton -> {
                    view?.findViewById<SPMButton>(R.id.mailBox_InboxButton)?.isEnabled = false
                    view?.findViewById<SPMButton>(R.id.mailBox_SentButton)?.isEnabled = false
                    changePart(SPMMailPart.SENT)
                    isInboxListDisplayed = false
                    view?.findViewById<SPMButton>(R.id.mailBox_InboxButton)?.isEnabled = true
                    view?.findViewById<SPMButton>(R.id.mailBox_SentButton)?.isEnabled = true
                }
                R.id.mailBox_newMessage -> {
                    trackNewMessageButtonAction()
                    controller.checkLaunchNewMessage()
                }
                R.id.msgBackToContact -> activity?.onBackPressed()
                // Edit toggles deletion mode. Leaving it resets the label, clears the pending
                // deletion list in the model and hides the delete bar. Entering it shows the bar
                // and wires the delete button. Both paths then call showBoxList so a new adapter
                // is built with the current deleteState.
                R.id.mailBox_editButton -> {
                    val mailList = SPMMainModelBusLine.getInstance().mailboxModel.currentMailBox.mailList
                    if (deleteState) {
                        view?.findViewById<SPMButton>(R.id.mailBox_editButton)?.text = resources.getString(R.string.generique_bouton_edit)
                        SPMMainModelBusLine.getInstance().mailboxModel.deleteMessageList = ArrayList()
                        deleteState = !deleteState
                        view?.findViewById<RelativeLayout>(R.id.mailBox_deleteBar)?.visibility = View.GONE
                        showBoxList(mailList)
                    } else {
                        view?.findViewById<SPMButton>(R.id.mailBox_editButton)?.text = resources.getString(R.string.generique_bouton_cancel)
                        deleteState = !deleteState
                        view?.findViewById<RelativeLayout>(R.id.mailBox_deleteBar)?.visibility = View.VISIBLE
                        activeDeleteButton()
                        showBoxList(mailList)
                    }
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun changePart(part: SPMMailPart?, forceLoad: Boolean?)
    {
        // Runs only when a fragment manager exists and the title view is found, that is while the
        // view exists; otherwise the call does nothing and currentPart keeps its old value.
        if (fragmentManager != null && view?.findViewById<View>(R.id.mailBox_title) != null)
        {
            // Shared set-up for every part: loader shown, a new message fragment prepared, right
            // pane hidden, pending deletions cleared, and the old part kept so the MESSAGE case
            // can restore it.
            showLoader()
            val messageFragmentImpl = MessageFragmentImpl()
            desactiveRightContainer()
            val fragmentTransaction = childFragmentManager.beginTransaction()
            SPMMainModelBusLine.getInstance().mailboxModel.deleteMessageList = ArrayList()
            val prevMailPart = currentPart
            currentPart = part
            when (part) {
                SPMMailPart.INBOX -> {
                    view?.findViewById<TextView>(R.id.mailBox_title)?.text = resources.getString(R.string.contact_labels_messages_title)
                    // The model is switched to the inbox, and the list stays invisible until
                    // showBoxList shows it. The inbox tab gets the selected look (transparent,
                    // black text, arrow shown) and the sent tab the unselected look.
                    SPMMainModelBusLine.getInstance().mailboxModel.setInboxMail()
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh_layout_mailBox)?.visibility = View.INVISIBLE
                    view?.findViewById<SPMButton>(R.id.mailBox_InboxButton)?.setBackgroundColor(Color.TRANSPARENT)
                    view?.findViewById<SPMButton>(R.id.mailBox_InboxButton)?.setTextColor(Color.BLACK)
                    view?.findViewById<SPMButton>(R.id.mailBox_InboxButton)?.isEnabled = true
                    view?.findViewById<ImageView>(R.id.message_inbox_arrow)?.visibility = View.VISIBLE
                    context?.let {
                        view?.findViewById<SPMButton>(R.id.mailBox_SentButton)?.setBackgroundColor(ContextCompat.getColor(it, R.color.actionColor))
                    }
                    view?.findViewById<SPMButton>(R.id.mailBox_SentButton)?.isEnabled = true
                    view?.findViewById<SPMButton>(R.id.mailBox_SentButton)?.setTextColor(Color.WHITE)
                    view?.findViewById<ImageView>(R.id.message_sentbox_arrow)?.visibility = View.INVISIBLE
                    // The list is refreshed with the caller's forceLoad flag, the right pane gets
                    // a new message fragment, messages are fetched, and the list pane is shown
                    // with the right pane hidden.
                    controller.refreshMessageList(forceLoad)
                    fragmentTransaction.replace(R.id.mailBox_rightContainer, messageFragmentImpl, null)
                    fragmentTransaction.commit()
                    controller.fetchMailBoxMessages()
                    activeLeftContainer()
                }
                SPMMailPart.SENT -> {
                    view?.findViewById<TextView>(R.id.mailBox_title)?.text = resources.getString(R.string.contact_labels_messages_title)
                    // Mirror of the inbox case with the tab styles swapped; unlike the inbox, no
                    // fetchMailBoxMessages call follows the refresh.
                    SPMMainModelBusLine.getInstance().mailboxModel.setSentboxMail()
                    activeLeftContainer()
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh_layout_mailBox)?.visibility = View.INVISIBLE
                    // On API 23 and above the theme-aware getColor(id, theme) is used; older
                    // levels use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        view?.findViewById<SPMButton>(R.id.mailBox_InboxButton)?.setBackgroundColor(resources.getColor(R.color.actionColor, null))
                    else
                        view?.findViewById<SPMButton>(R.id.mailBox_InboxButton)?.setBackgroundColor(resources.getColor(R.color.actionColor))
                    view?.findViewById<SPMButton>(R.id.mailBox_InboxButton)?.setTextColor(Color.WHITE)
                    view?.findViewById<ImageView>(R.id.message_inbox_arrow)?.visibility = View.INVISIBLE
                    view?.findViewById<SPMButton>(R.id.mailBox_InboxButton)?.isEnabled = true
                    view?.findViewById<SPMButton>(R.id.mailBox_SentButton)?.isEnabled = true
                    view?.findViewById<SPMButton>(R.id.mailBox_SentButton)?.setBackgroundColor(Color.WHITE)
                    view?.findViewById<SPMButton>(R.id.mailBox_SentButton)?.setTextColor(Color.BLACK)
                    view?.findViewById<ImageView>(R.id.message_sentbox_arrow)?.visibility = View.VISIBLE
                    controller.refreshMessageList(forceLoad)
                    fragmentTransaction.replace(R.id.mailBox_rightContainer, messageFragmentImpl, null)
                    fragmentTransaction.commit()
                }
                SPMMailPart.SIGN_LUXTRUST_ORELY -> {
                    // The mailbox is locked: a signature fragment is set up with a challenge
                    // context for the messaging operation and the "UNLOCK_MAILBOX" bus key, shown
                    // in the right pane with the list hidden, and the loader is hidden because
                    // nothing is loaded in this case.
                    val signOrelyFragmentImpl = SignOrelyFragmentImpl()
                    val orelyChallengeContext = OrelyChallengeContext()
                    orelyChallengeContext.setOperation(OrelyOperationContext.Messaging.value())
                    signOrelyFragmentImpl.orelyChallengeContext = orelyChallengeContext
                    signOrelyFragmentImpl.setBusToUse("UNLOCK_MAILBOX")
                    view?.findViewById<TextView>(R.id.mailBox_title)?.text = resources.getString(R.string.signature_header_stepup_title)
                    fragmentTransaction.replace(R.id.mailBox_rightContainer, signOrelyFragmentImpl, null)
                    fragmentTransaction.commit()
                    activeRightContainer()
                    hideLoader()
                }
                SPMMailPart.MESSAGE -> {
                    // Opening a message: the model box is chosen from isInboxListDisplayed,
                    // because the user may have come from either list.
                    view?.findViewById<TextView>(R.id.mailBox_title)?.text = resources.getString(R.string.contact_labels_messages_title)
                    if (isInboxListDisplayed)
                        SPMMainModelBusLine.getInstance().mailboxModel.setInboxMail()
                    else
                        SPMMainModelBusLine.getInstance().mailboxModel.setSentboxMail()
                    controller.refreshMessageList(forceLoad)
                    // currentPart gets its prior value back, so a later refreshPart reloads the
                    // list and not this case.
                    currentPart = prevMailPart
                    // Navigation goes through the activity's nav controller when it has one; the
                    // message screen itself is not added as a child fragment here.
                    val navController = (activity as MailBoxActivity).navController
                    if (navController != null)
                    {
                        navController.navigateWithTryCatch(spmContext,
                                R.id.action_mailBoxFragmentImpl_to_messageFragmentImpl)
                    }
                    if (isInboxListDisplayed)
                        controller.fetchMailBoxMessages()
                }
                else -> {}
            }
        }
    }

    // Called with the loaded list. An empty list hides the loader, clears the selection, leaves
    // edit mode and shows the empty label. Otherwise the list is rebuilt from scratch: refresh
    // listener, a new endless scroll listener and a new adapter.
    override fun showBoxList(msgList: List<SPMMailDetails>)
    {
        if (msgList.isEmpty()) {
            hideLoader()
            this.controller.selectMessage(null)
            this.hideDelete()
            this.showEmpty()
        }
        else
        {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh_layout_mailBox)!!.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.message_empty_list)!!.visibility = View.GONE
            view?.findViewById<SPMButton>(R.id.mailBox_editButton)!!.visibility = View.VISIBLE
            // Swipe to refresh disables the tabs, stops the spinner at once, resets paging to page
            // 0 and reloads the current part with forceLoad true.
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh_layout_mailBox)!!.setOnRefreshListener {
                view?.findViewById<SPMButton>(R.id.mailBox_InboxButton)!!.isEnabled = false
                view?.findViewById<SPMButton>(R.id.mailBox_SentButton)!!.isEnabled = false
                view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh_layout_mailBox)!!.isRefreshing = false
                SPMMainModelBusLine.getInstance().mailboxModel.currentPage = 0
                refreshPart()
            }
            // The listener from the previous call is removed before a new one is made, so only one
            // listener asks the controller for more pages.
            endlessScrollListener?.let { view?.findViewById<RecyclerView>(R.id.mailBox_recyclerViewMessages)?.removeOnScrollListener(it) }
            endlessScrollListener = object : EndlessRecyclerViewScrollListener(this.linearLayoutManager!!) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView): Boolean
                {
                    // The controller loads the next page and reports whether more mails remain;
                    // the answer is stored on the listener and also returned to it.
                    val hasMoreMails = controller.onLoadMoreMails()
                    endlessScrollListener?.hasMoreItems = hasMoreMails
                    return hasMoreMails
                }
                override fun hasLoadAllItems() {
                    // The end-of-list toast is shown only when the controller is not in the middle
                    // of a refresh.
                    if (!controller.refreshingMails) {
                        showToast(activity!!.resources.getString(R.string.contact_labels_end_of_mail_list))
                    }
                }
                override fun showSearch() {}
            }
            // The adapter takes deleteState when it is built, so switching edit mode needs a new
            // adapter, which is why onClick calls this method again.
            adapterMsg = MessageListAdapter(this.spmContextImpl, this.requireActivity(), msgList, deleteState, this)
            view?.findViewById<RecyclerView>(R.id.mailBox_recyclerViewMessages)!!.adapter = adapterMsg
            view?.findViewById<RecyclerView>(R.id.mailBox_recyclerViewMessages)!!.layoutManager = this.linearLayoutManager
            this.endlessScrollListener?.let { view?.findViewById<RecyclerView>(R.id.mailBox_recyclerViewMessages)!!.addOnScrollListener(it) }
            // Kept so onClickAction can look up the tapped message by position.
            saveMsgList = msgList
            hideLoader()
        }
    }

    private fun showToast(st: String)
    {
        // A toast made with the plain constructor has no view of its own, and setText can throw on
        // it; in that case the catch builds the toast with makeText, which supplies one.
        val activity = requireActivity()
        var t = Toast(activity)
        try {
            val v = t.view
            v?.isShown
            t.setText(st)
        } catch (e: Exception) {
            t = Toast.makeText(activity, st, Toast.LENGTH_SHORT)
        }
        t.show()
    }

    // The loader belongs to the host activity; this cast fails if the fragment is hosted anywhere
    // else.
    override fun showLoader()
    {
        (this.activity as MailBoxActivity).showLoader()
    }

    override fun hideLoader()
    {
        (this.activity as MailBoxActivity).hideLoader()
    }

    override fun showEmpty()
    {
        // INVISIBLE keeps the edit button's space in the layout while hiding it; the list is
        // removed and the no-message text is shown in its place.
        view?.findViewById<SPMButton>(R.id.mailBox_editButton)!!.visibility = View.INVISIBLE
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh_layout_mailBox)!!.visibility = View.GONE
        view?.findViewById<TextView>(R.id.message_empty_list)!!.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.message_empty_list)!!.text = view?.context?.getString(R.string.contact_labels_no_message)
    }

    override fun showError()
    {
        // The selection is cleared and the empty-list label is reused to show the mailbox error
        // text, with the right pane visible.
        controller.selectMessage(null)
        view?.findViewById<RelativeLayout>(R.id.mailBox_rightContainer)!!.visibility = View.VISIBLE
        view?.findViewById<SPMButton>(R.id.mailBox_editButton)!!.visibility = View.INVISIBLE
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh_layout_mailBox)!!.visibility = View.GONE
        view?.findViewById<TextView>(R.id.message_empty_list)!!.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.message_empty_list)!!.text = view?.context?.getString(R.string.contact_labels_mailbox_error)
    }

    override fun refreshAdapter()
    {
        // Redraws every row; used after a row's read state changes.
        adapterMsg?.notifyDataSetChanged()
    }

    override fun refreshUnreadNb()
    {
        // A null unread count counts as 0. With a totalCount of 3, the badge shows "3" and the
        // inbox button gets 25 px of right padding; with 0 the badge is hidden and the padding
        // reset.
        val numberToDisplay = SPMMainModelBusLine.getInstance().mailboxModel.inboxMail.numberOfUnreadMessages
        val value = numberToDisplay?.totalCount ?: 0
        val data = value.toString()
        if (value > 0)
        {
            view?.findViewById<SPMButton>(R.id.mailBox_InboxButton)!!.setPadding(0, 0, 25, 0)
            view?.findViewById<TextView>(R.id.mailBox_unreadNb)!!.text = data
            view?.findViewById<TextView>(R.id.mailBox_unreadNb)!!.visibility = View.VISIBLE
        }
        else
        {
            view?.findViewById<SPMButton>(R.id.mailBox_InboxButton)!!.setPadding(0, 0, 0, 0)
            view?.findViewById<TextView>(R.id.mailBox_unreadNb)!!.visibility = View.INVISIBLE
        }
    }

    override fun showConnexionError()
    {
        // The loader is hidden first so it does not stay up under the connection error dialog.
        this.hideLoader()
        AlertDialog.getDialog(requireActivity(), AlertDialog.Type.CONNECTION_ERROR)?.show()
    }

    override fun showErrorAlert()
    {
        // Send is enabled again so the user can retry from the same dialog.
        this.send?.isEnabled = true
        AlertDialog.getDialog(requireActivity(), AlertDialog.Type.MAIL_MESSAGE_NOT_SENT)?.show()
    }

    override fun onBackPressed()
    {
        (this.activity as MailBoxActivity).onBackPressed()
        // After the activity handles back, the list scroll position saved by saveList is put back.
        restoreState()
    }

    override fun stepUpError()
    {
        // The listener passed to the step-up error dialog leaves the screen through onBackPressed.
        AlertDialog.getDialog(requireActivity(), AlertDialog.Type.STEPUP_ERROR, null, null, DialogInterface.OnClickListener { _, _ ->
            onBackPressed() }, null
        )?.show()
    }

    @SuppressLint("InflateParams", "IntentReset")
    override fun launchNewMessageAlert()
    {
        this.hideLoader()
        // A new request object is made for each dialog; the subject and body watchers and the
        // subject spinner fill it, and the send button posts it.
        val newMailDialog = AlertDialog.getNewMailDialog(this.spmContextImpl, this.activity as MailBoxActivity)
        val spmNewMessageRequest = SPMNewMessageRequest()
        newMailDialog.findViewById<View>(R.id.replyContainer)?.visibility = View.GONE
        val close = newMailDialog.findViewById<ImageButton>(R.id.close_newMsg)
        val subjectSelection = newMailDialog.findViewById<Spinner>(R.id.subject_newMsg)
        val editTextSubject = newMailDialog.findViewById<EditText>(R.id.editText_subject_newMsg)
        val addAttachmentBlock = newMailDialog.findViewById<LinearLayout>(R.id.attachmentAddBlock)

        // The attachment list view is bound to the shared attachmentList, so files added from
        // onActivityResult show in this dialog.
        this.listOfAttachment = newMailDialog.findViewById(R.id.attachmentsRecyclerView)
        this.listOfAttachment?.layoutManager = LinearLayoutManager(activity)
        this.listOfAttachment?.adapter = MailAttachmentAdapter(this.spmContextImpl.contextSingleton.context, attachmentList, this)

        // For the "wm" flavor (any case), the free-text subject field is used and the spinner
        // hidden; otherwise only the spinner is shown.
        if (getSPMContext().applicativeConstants.flavor.equals("wm", true)) {
            subjectSelection?.visibility = View.GONE
            editTextSubject?.hint = getString(R.string.contact_labels_subject_placeholder)
            editTextSubject?.requestFocus()
        } else {
            editTextSubject?.visibility = View.GONE
        }
        send = newMailDialog.findViewById(R.id.send_newMsg)
        val content = newMailDialog.findViewById<SPMEditText>(R.id.content_newMsg)
        // Send starts disabled until checkEmailFormat accepts the input.
        send?.isEnabled = false
        // Passed as EXTRA_MIME_TYPES so the document picker offers only these types.
        val mimeTypes = arrayOf(
                "image/jpeg",
                "image/png",
                "image/bmp",
                "image/x-ms-bmp",
                "text/plain",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/pdf",
                "application/mspowerpoint",
                "application/powerpoint",
                "application/vnd.ms-powerpoint",
                "application/x-mspowerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/excel",
                "application/vnd.ms-excel",
                "application/x-excel",
                "application/x-msexcel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "application/x-rar-compressed",
                "application/rar",
                "application/x-compressed",
                "application/x-zip-compressed",
                "application/zip",
                "multipart/x-zip")
        // A tap asks for storage permission and then camera permission; the storage request gets
        // an empty second callback.
        addAttachmentBlock?.setOnClickListener {
            PermissionsUtils.storagePermission(this.activity as SPMActivity, {
                PermissionsUtils.cameraPermission(this.activity as MailBoxActivity, {
                    // First callback of cameraPermission: a chooser that offers the document
                    // picker plus camera capture.
                    var galleryIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                        type = "image/x-ms-bmp|image/jpeg|image/png|image/bmp|text/plain|application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document|application/pdf|application/mspowerpoint|application/powerpoint|application/vnd.ms-powerpoint|application/x-mspowerpoint|application/vnd.openxmlformats-officedocument.presentationml.presentation|application/excel|application/vnd.ms-excel|application/x-excel|application/x-msexcel|application/vnd.openxmlformats-officedocument.spreadsheetml.sheet|application/x-rar-compressed|application/rar|application/x-compressed|application/x-zip-compressed|application/zip|multipart/x-zip"
                        putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                    }
                    // resolveActivity returns null when no app can take a photo; then the intent
                    // keeps no EXTRA_OUTPUT.
                    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                        // Ensure that there's a camera activity to handle the intent
                        resolveActivity(requireActivity().packageManager)?.also {
                            // Create the File where the photo should go
                            val photoFile: File? = try {
                                createImageFile()
                            } catch (ex: IOException) {
                                // Error occurred while creating the File
                                null
                            }
                            // Continue only if the File was successfully created
                            photoFile?.also {
                                // A content URI for the temporary file is passed as EXTRA_OUTPUT
                                // so the camera writes the image there; onActivityResult then
                                // finds it through currentPhotoPath.
                                val photoURI: Uri = FileProvider.getUriForFile(
                                        requireContext(),
                                        "lu.cyvanex.spm.retail.ShareFileProvider",
                                        it)
                                putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                            }
                        }
                    }
                    // The picker is wrapped in a chooser with the camera intent as an extra
                    // initial choice; both report back under mailRequestCode.
                    galleryIntent = Intent(Intent.ACTION_CHOOSER).apply {
                        putExtra(Intent.EXTRA_INTENT, galleryIntent)
                        putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(takePictureIntent))
                    }
                    startActivityForResult(galleryIntent, mailRequestCode)
                }, {
                    // Second callback of cameraPermission: only the document picker, with no
                    // camera option.
                    val galleryIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                        type = "image/x-ms-bmp|image/jpeg|image/png|image/bmp|text/plain|application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document|application/pdf|application/mspowerpoint|application/powerpoint|application/vnd.ms-powerpoint|application/x-mspowerpoint|application/vnd.openxmlformats-officedocument.presentationml.presentation|application/excel|application/vnd.ms-excel|application/x-excel|application/x-msexcel|application/vnd.openxmlformats-officedocument.spreadsheetml.sheet|application/x-rar-compressed|application/rar|application/x-compressed|application/x-zip-compressed|application/zip|multipart/x-zip"
                        putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                    }
                    startActivityForResult(galleryIntent, mailRequestCode)
                })
            }, {})
        }
        editTextSubject?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Each edit copies the subject into the request and updates hasSubject, then send
                // is enabled or disabled again.
                spmNewMessageRequest.setSubject(s.toString())
                fragment.hasSubject = !s.isNullOrEmpty()
                fragment.send?.isEnabled = fragment.checkEmailFormat()
            }
        })
        // When the body loses focus the keyboard is hidden and focus goes to the fragment view.
        content?.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                hideKeyboard(v)
                view?.requestFocus()
            }
        }
        content?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Same as the subject watcher, for the body and hasContent.
                spmNewMessageRequest.setBody(s.toString())
                fragment.hasContent = !s.isNullOrEmpty()
                fragment.send?.isEnabled = fragment.checkEmailFormat()
            }
        })
        val subjectList = mutableListOf<String>()
        // Ten subject strings are looked up by name with suffixes 1 to 10 in the given package;
        // all ten must exist, since getString fails on the 0 id that getIdentifier returns for a
        // missing name.
        for (i in 1..10) {
            val resId = this.resources.getIdentifier("contact_subjects_bdel_sujet$i", "string", "lu.cyvanex.spm.retail")
            subjectList.add(this.resources.getString(resId))
        }
        // This check uses BuildConfig.FLAVOR as-is, while the one above compares
        // applicativeConstants.flavor without regard to case.
        if (BuildConfig.FLAVOR != "wm") {
            subjectSelection?.adapter = SpinnerArrayAdapterSubject(this.spmContextImpl.contextSingleton.context as SPMActivity, R.layout.spinner_basic, subjectList)
            // Touching the spinner hides the keyboard; returning false lets the spinner still
            // handle the touch and open.
            subjectSelection?.setOnTouchListener { v, _ ->
                hideKeyboard(v)
                view?.requestFocus()
                false
            }

            subjectSelection?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The chosen entry becomes the request subject.
                    spmNewMessageRequest.setSubject(subjectList[position])
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
        // Closing discards the draft: keyboard hidden, cached attachment files deleted and the
        // list emptied before the dialog is cancelled.
        close?.setOnClickListener {
            val mgr = this.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            mgr.hideSoftInputFromWindow(content?.windowToken, 0)
            SPMMailUtils.deleteFileFromCache(attachmentList, context)
            attachmentList.clear()
            newMailDialog.cancel()
        }
        send?.setOnClickListener {
            this.trackSendButtonAction()
            // Send is disabled at once so repeated taps cannot post twice; the result callbacks
            // enable it again.
            send?.isEnabled = false
            spmNewMessageRequest.setBusinessLine(this.getSPMContext().applicativeConstants.businessLine)
            val primCont = SPMMainModelBusLine.getInstance().selectPrimaryContractModel
            // The contract id is null when no primary contract model or contract is present; it is
            // passed on as it is.
            val contractId = primCont?.currentPrimaryContract?.primaryContractReference
            // The dialog is handed to the controller so the success callback can close it.
            this.controller.postMessage(spmNewMessageRequest, contractId, attachmentList, newMailDialog)
        }
    }

    override fun showMessageSendSuccess(msg: SPMNewMessageRequest, dialog: Dialog)
    {
        // An empty subject is replaced by "." on the request object after it has been sent.
        if (msg.getSubject().isEmpty())
            msg.setSubject(".")
        this.send?.isEnabled = true
        dialog.cancel()
        // Attachments are deleted and cleared, and the list force-refreshed, only once the user
        // answers the confirmation dialog.
        val alertDialog = AlertDialog.getDialog(this.requireActivity(), AlertDialog.Type.MAIL_MESSAGE_SENT, null, null, DialogInterface.OnClickListener { _, _ ->
            SPMMailUtils.deleteFileFromCache(attachmentList, context)
            attachmentList.clear()
            controller.refreshMessageList(true)
        }, null)
        alertDialog?.show()
    }

    override fun showMessageSendError()
    {
        // Send errors use the same alert as showErrorAlert and enable send again.
        this.showErrorAlert()
    }

    // REGION CameraAction
    @Throws(IOException::class)
    private fun createImageFile(): File =
            // Create an image file name
            Date().let {
                // The timestamp becomes the file prefix; createTempFile adds a random part and
                // ".jpg", so two photos taken in the same second still get different names.
                val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(it)
                // App-specific external pictures folder; when it is null, createTempFile uses the
                // default temporary directory.
                val storageDir: File? = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                File.createTempFile(
                        "JPEG_${timeStamp}_", /* prefix */
                        ".jpg", /* suffix */
                        storageDir).apply {
                    // Save a file: path for use with ACTION_VIEW intents
                    currentPhotoPath = absolutePath
                }
            }

    private fun galleryAddPic()
    {
        // Returns when no photo file was ever prepared, for example when no camera app was found.
        if (!this::currentPhotoPath.isInitialized) return
        val file = File(currentPhotoPath)
        // The photo is scanned so the media store knows it, then added to the draft.
        MediaScannerConnection.scanFile(context, arrayOf(file.toString()), arrayOf("image/jpeg"), null)
        this.addCameraAttachmentToMail(file)
    }

    // A picker result carries a content URI in data and goes to dumpImageMetaData. A camera result
    // with EXTRA_OUTPUT usually has none, so the elvis branch reads the saved photo path instead;
    // it runs only when data or its URI is null, since let returns Unit otherwise.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        // Only a successful result of the attachment picker is handled
        if(requestCode == mailRequestCode && resultCode == Activity.RESULT_OK)
        {
            // data MAY be null if not return from INTENT for GALLERY and MAY be from return from camera
            data?.data?.let { this.dumpImageMetaData(it) } ?: this.galleryAddPic()
        }
    }
    // ENDREGION CameraAction

    // REGION Attachments

    @SuppressLint("Recycle")
    private fun dumpImageMetaData(uri: Uri)
    {
        val photoFile: File? = try
        {
            // The URI is turned into a file path; a missing file gives null, so nothing is added,
            // and any exception ends the method without a message.
            File(SPMMailUtils.getPathFromUri(requireContext(), uri)).takeIf { it.exists() }
        } catch (ex: Exception)
        {
            return
        }
        photoFile?.let {
            activity?.contentResolver?.query(uri, null, null, null, null, null)?.use { queryResponse ->
                if (queryResponse.moveToFirst())
                {
                    // The size comes from the SIZE column, and a null value counts as "0".
                    val columnIndex = queryResponse.getColumnIndex(OpenableColumns.SIZE)
                    val size = if (!queryResponse.isNull(columnIndex)) queryResponse.getString(columnIndex) else "0"
                    val attachment = SPMMailAttachment(it, it.name, SPMMailUtils.bytesConverter(size.toLong()), size.toLong())
                    var addition = 0
                    // We check total of attachments already put in the mail - limit is 10mo
                    this.attachmentList.forEach { currentAttachment ->
                        addition += currentAttachment.byteSize.toInt()
                    }
                    // The sum of staged sizes plus the new one must stay under 10,240,000 bytes.
                    // With 6,000,000 staged, a 4,000,000 file gives 10,000,000 and is added; a
                    // 5,000,000 file gives 11,000,000 and the too-big dialog is shown.
                    if (addition + size.toLong() < 1024_0000)
                    {
                        // New attachments go to index 0, so the most recent shows first; the
                        // adapter cast needs the new-message dialog to have bound the list.
                        this.attachmentList.add(0, attachment)
                        (this.listOfAttachment?.adapter as MailAttachmentAdapter).notifyDataSetChanged()
                    }
                    else
                    {
                        AlertDialog.getDialog(this.requireActivity(), type = AlertDialog.Type.MAIL_ATTACHMENTS_TOO_BIG)?.show()
                    }
                }
            }
        }
    }

    private fun addCameraAttachmentToMail(file: File)
    {
        // Camera photos use the file length for both the displayed and the byte size, with the
        // same size limit as picked files.
        val attachment = SPMMailAttachment(file, file.name, SPMMailUtils.bytesConverter(file.length()), file.length())
        var addition = 0
        // We check total of attachments already put in the mail - limit is 10mo
        this.attachmentList.forEach { currentAttachment ->
            addition += currentAttachment.byteSize.toInt()
        }
        if (addition + file.length() < 1024_0000)
        {
            this.attachmentList.add(0, attachment)
            (this.listOfAttachment?.adapter as MailAttachmentAdapter).notifyDataSetChanged()
        }
        else
        {
            AlertDialog.getDialog(this.requireActivity(), type = AlertDialog.Type.MAIL_ATTACHMENTS_TOO_BIG)?.show()
        }
    }

    override fun onDeleteAttachmentClick(position: Int)
    {
        // The position comes from the adapter and must be valid; the cached file is deleted before
        // the entry is removed.
        val attachment = this.attachmentList[position]
        SPMMailUtils.deleteOneFileFromCache(attachment, context)
        this.attachmentList.removeAt(position)
        this.listOfAttachment?.adapter?.notifyDataSetChanged()
    }

    override fun refreshPart()
    {
        // Reload of the current part with forceLoad true; used after swipe, deletion and message
        // selection.
        this.changePart(this.currentPart, true)
    }

    override fun changePart(part: SPMMailPart)
    {
        // Part switch without a forced reload.
        this.changePart(part, false)
    }

    override fun showSignatureFragment()
    {
        //show GenericSignatureActivity
        app2AppState = App2AppState.VALIDATE_SIGNATURE
        // The state is stored both locally and in the singleton so it is still there when the app
        // comes back from the signature activity.
        SPMMainModelBusLine.getInstance().app2AppState = App2AppState.VALIDATE_SIGNATURE
        (this.activity as MailBoxActivity).showLoader()
        val intent = Intent(activity, GenericSignatureActivity::class.java)
        val primCont = SPMMainModelBusLine.getInstance().selectPrimaryContractModel
        // Needs a primary contract model; without one the `!!` throws before the activity starts.
        val contractId = primCont!!.currentPrimaryContract.primaryContractReference
        intent.putExtra("PRIMARY_CONTRACT_ARG", contractId)
        intent.putExtra("CALL_USAGE_ARG", CallUsage.StepUp.value)
        intent.putExtra("BUS_CONSTANT_ARG", "UNLOCK_MAILBOX")
        val orelyChallengeContext = OrelyChallengeContext()
        orelyChallengeContext.setOperation(OrelyOperationContext.Messaging.value())
        intent.putExtra("ORELY_CHALLENGE_CONTEXT_ARG", orelyChallengeContext)
        // Started from the activity with request code 101, so the result goes to the activity's
        // onActivityResult, not this fragment's.
        requireActivity().startActivityForResult(intent, 101)
        //setup right container
        activeRightContainer()
        this.hideLoader()
    }

    override fun deleteMessageSuccess()
    {
        // After a deletion, edit mode ends and the delete button is dimmed again.
        view?.findViewById<SPMButton>(R.id.mailBox_editButton)?.text = resources.getString(R.string.generique_bouton_edit)
        deleteState = false
        view?.findViewById<RelativeLayout>(R.id.mailBox_deleteBar)?.visibility = View.GONE
        view?.findViewById<ImageButton>(R.id.mailBox_deleteButton)!!.alpha = 0.5f
    }

    override fun showDeleteMessageError()
    {
        // This alert is built with no button listeners.
        AlertDialog.getDialog(this.requireActivity(), AlertDialog.Type.MAIL_DELETING_ERROR, null, null, null, null)?.show()
    }

    override fun rowIsChecked(deleteList: MutableList<SPMMailDetails>)
    {
        // The delete button is at full opacity only while at least one row is checked.
        val isAnyItemChecked = deleteList.isNotEmpty()
        if (isAnyItemChecked)
            view?.findViewById<ImageButton>(R.id.mailBox_deleteButton)!!.alpha = 1f
        else
            view?.findViewById<ImageButton>(R.id.mailBox_deleteButton)!!.alpha = 0.5f
        // The cast needs the adapter to pass an ArrayList; the model's list is then read by the
        // delete button and the controller.
        SPMMainModelBusLine.getInstance().mailboxModel.deleteMessageList = deleteList as ArrayList<SPMMailDetails>
    }

    override fun onClickAction(position: Int)
    {
        // Taps are ignored in edit mode, where rows are only selected for deletion.
        if(!deleteState)
        {
            // The scroll position is saved first so restoreState can put the list back when
            // returning from the message.
            saveList()
            msg = saveMsgList?.get(position)
            // The row is marked read in the adapter before the controller gets the selection; then
            // the list is redrawn and reloaded with forceLoad true.
            adapterMsg?.markMsgAsRead(position)
            controller.selectMessage(msg)

            this.refreshAdapter()
            this.refreshPart()
        }
    }

    //Support functions
    private fun hideKeyboard(view: View)
    {
        // Hides the soft keyboard attached to the given view's window.
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun activeDeleteButton()
    {
        // Starts dimmed because nothing is selected when edit mode begins.
        view?.findViewById<ImageButton>(R.id.mailBox_deleteButton)!!.alpha = 0.5f
        view?.findViewById<ImageButton>(R.id.mailBox_deleteButton)!!.setOnClickListener {
            // Confirmation is asked only in edit mode with a non-empty selection; confirming calls
            // controller.deleteMessageList.
            if (deleteState && SPMMainModelBusLine.getInstance().mailboxModel.deleteMessageList.isNotEmpty())
                AlertDialog.getDialog(
                    this.requireActivity(),
                    AlertDialog.Type.MAIL_DELETING_CONFIRM,
                    null,
                    null,
                    DialogInterface.OnClickListener{ _, _ -> controller.deleteMessageList()},
                    null
                )?.show()
        }
    }

    private fun activeLeftContainer()
    {
        // Shows the list pane and new-message button and hides the right pane.
        view?.findViewById<ImageButton>(R.id.mailBox_newMessage)!!.visibility = View.VISIBLE
        view?.findViewById<RelativeLayout>(R.id.mailBox_leftContainer)!!.visibility = View.VISIBLE
        view?.findViewById<RelativeLayout>(R.id.mailBox_rightContainer)!!.visibility = View.GONE
    }

    private fun desactiveLeftContainer()
    {
        // Hides only the list pane.
        view?.findViewById<RelativeLayout>(R.id.mailBox_leftContainer)!!.visibility = View.GONE
    }

    private fun activeRightContainer()
    {
        // Right pane shown, list pane hidden, as for the signature step.
        view?.findViewById<RelativeLayout>(R.id.mailBox_rightContainer)!!.visibility = View.VISIBLE
        desactiveLeftContainer()
    }

    private fun desactiveRightContainer()
    {
        // Unlike the other pane helpers, this one uses a safe call and does nothing when the view
        // is gone.
        view?.findViewById<RelativeLayout>(R.id.mailBox_rightContainer)?.visibility = View.GONE
    }

    private fun hideDelete()
    {
        // Leaves edit mode without redrawing the list; showBoxList calls it for an empty list.
        if (deleteState) {
            view?.findViewById<SPMButton>(R.id.mailBox_editButton)!!.text = view?.context?.getString(R.string.generique_bouton_edit)
            SPMMainModelBusLine.getInstance().mailboxModel.deleteMessageList = ArrayList()
            deleteState = !deleteState
            view?.findViewById<RelativeLayout>(R.id.mailBox_deleteBar)!!.visibility = View.GONE
        }
    }

    private fun saveList()
    {
        if (bundle == null) bundle = Bundle()
        // Scroll state of the list's layout manager stored in the bundle.
        listState = view?.findViewById<RecyclerView>(R.id.mailBox_recyclerViewMessages)!!.layoutManager?.onSaveInstanceState()
        bundle?.putParcelable("keykeykey", listState)
    }

    private fun restoreState()
    {
        // Reads back what saveList stored; before any saveList the bundle is null and so is the
        // state.
        listState = bundle?.getParcelable("keykeykey")
        view?.findViewById<RecyclerView>(R.id.mailBox_recyclerViewMessages)!!.layoutManager?.onRestoreInstanceState(listState)
    }

    internal fun checkEmailFormat(): Boolean
    {
        // Private apps need both subject and body; others need only the body. With an empty
        // subject and body "Hi", a private app gets false and send stays disabled.
        return if (ApplicationTypeUtils.isPrivate())
            this.hasSubject && this.hasContent
        else
            this.hasContent
    }

    override fun setHasLoadAllItems(hasLoadAllItems: Boolean)
    {
        // The controller reports whether everything is loaded; the listener keeps the opposite as
        // hasMoreItems.
        endlessScrollListener?.hasMoreItems = !hasLoadAllItems
    }

    @SuppressLint("DefaultLocale")
    private fun trackSendButtonAction()
    {
        // Tracking event for the send tap: the form, button and contact type, sent as extra data
        // with the page and step names below.
        val eventInfo = hashMapOf("button.name" to "send_message", "contact.type" to "message", "form.name" to "message")
        val adobeDataMail = AdobeTrackingDataClass(
                page = "message_form",
                sequence = "send_message",
                step = "send_message_step2_send_message",
                userAction = "click_send_message",
                otherData = eventInfo,
                businessLineToTrack = BusinessLineToTrack.BOTH
        )
        AdobeTracking.trackAction("Click on SEND button", adobeDataMail)
    }

    @SuppressLint("DefaultLocale")
    private fun trackNewMessageButtonAction()
    {
        // Tracking event for the new-message tap, the first step of the same send_message sequence
        // as trackSendButtonAction.
        val eventInfo = hashMapOf("button.name" to "new_message", "contact.type" to "message")
        val adobeDataMail = AdobeTrackingDataClass(
                page = "secured_inbox",
                sequence = "send_message",
                step = "send_message_step1_click_new_message",
                userAction = "click_new_message",
                otherData = eventInfo,
                businessLineToTrack = BusinessLineToTrack.BOTH
        )
        AdobeTracking.trackAction("Click on NEW MESSAGE button", adobeDataMail)
    }
    // ENDREGION Attachments
}
