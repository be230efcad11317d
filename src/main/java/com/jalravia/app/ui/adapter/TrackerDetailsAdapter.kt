/*
 * Lists the trackers seen for one app uid and lets the user flip each tracker between blocked and
 * allowed. Each row shows the first host and a hit count, and tapping it opens a confirmation
 * dialog. Confirming saves the new state for every host and for the tracker in DatabaseHelper,
 * then updates TrackerBlocklist, all off the main thread. Back on the main thread it shows a
 * toast, hides the dialog and removes the row. The isAllowed flag applies to the whole list and
 * decides whether confirming blocks or allows.
 */
package com.jalravia.app.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.blockapp.stoptracker.hmk.R
import com.jalravia.app.database.DatabaseHelper
import com.jalravia.app.databinding.BlockBottomDialogBinding
import com.jalravia.app.databinding.ItemTrackerDetailsBinding
import com.jalravia.app.model.ActivityTrackerModel
import com.jalravia.app.utils.AppConstants
import com.jalravia.app.utils.tracker.data.Tracker
import com.jalravia.app.utils.tracker.data.TrackerBlocklist
import dialog.ConfirmationDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.TrackerHolderClickListener

/**
 * When isAllowed is true the rows are currently allowed and confirming blocks them. When it is
 * false, confirming allows them.
 */
class TrackerDetailsAdapter(
    val activity: Activity, private val uid: Int, isAllowed: Boolean,
    trackerList: ArrayList<ActivityTrackerModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var isAllowed = isAllowed
        private set
    var trackerList = trackerList
        private set
    val trackerBlock: TrackerBlocklist = TrackerBlocklist.getInstance(activity)

    private val dbHelpers: DatabaseHelper = DatabaseHelper.getInstance(activity)

    /**
     * Swaps the data without notifying the RecyclerView, so the caller has to trigger a refresh
     * afterwards.
     */
    fun changeData(isAllowed: Boolean, trackerList: ArrayList<ActivityTrackerModel>) {
        this.isAllowed = isAllowed
        this.trackerList = trackerList
    }

    // The second flag is always the inverse of the first
    private fun changeBlockLocal(isAllowed: Int, tracker: Tracker) {
        dbHelpers.updateBlockTracker(isAllowed, if (isAllowed == 0) 1 else 0, uid, tracker.name)
    }


    /**
     * Same as the Tracker overload, but writes the per-domain activity row for one host name.
     */
    private fun changeBlockLocal(isAllowed: Int, domainName: String) {
        dbHelpers.updateBlockActivity(isAllowed, if (isAllowed == 0) 1 else 0, uid, domainName)
    }

    override fun onCreateViewHolder( parent: ViewGroup,  viewType: Int): RecyclerView.ViewHolder {
        return TrackerDetailsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tracker_details,parent,false))
    }

    /**
     * The label is the first host plus the count, for example "a.com" with count 3 shows "a.com
     * x3". Every model needs at least one host.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TrackerDetailsViewHolder).binding.tvTrackerName.text = trackerList[position].hosts[0]+" x"+trackerList[position].count
        holder.binding.root.setOnClickListener {
            // The bound position is later used to remove the row. It stays correct because
            // notifyDataSetChanged rebinds every row after each removal.
            showConfirmationDialog(uid,trackerList[position],position)
        }
    }

    override fun getItemCount(): Int {
        return trackerList.size
    }
    companion object {
        // Entry point used by the shared listener classes.
        @JvmStatic
        fun dismissDialog(holder: ConfirmationDialog, view: View) {
            holder.hide()
        }
    }

    class TrackerDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemTrackerDetailsBinding.bind(itemView)
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun showConfirmationDialog(uid: Int,model:ActivityTrackerModel,position: Int) {
        val bindingSheet = BlockBottomDialogBinding.inflate(activity.layoutInflater)
        val dialog = ConfirmationDialog(activity)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        // The word is fixed once when the dialog opens and fills both the title and the positive
        // button.
        var action = "Block"
        if (isAllowed) {
            action = "Block"
        } else {
            action = "Allow"
        }

        dialog.setContentView(bindingSheet.root)
        bindingSheet.tvTitle.text =
            "Would you like to $action " + model.hosts[0] + " for " + AppConstants.getAppLabelFromUID(activity, uid)
        bindingSheet.tvDomainName.text = model.hosts[0]
        bindingSheet.btnPositive.text = "Yes, $action this domain"
        bindingSheet.btnNegative.setOnClickListener(TrackerHolderClickListener(dialog, 1))
        bindingSheet.ivCopy.setOnClickListener(View.OnClickListener {
            AppConstants.copyText(activity, model.hosts[0])
        })
        bindingSheet.ivSearch.setOnClickListener(View.OnClickListener {
            // Opens a web search for the first host only.
            AppConstants.openBrowserWithUrl(activity, "https://search.brave.com/search?q=" + model.hosts[0])
        })
        bindingSheet.btnPositive.setOnClickListener(View.OnClickListener {
            var msgToast = ""
            // Store the new state in the background, then update the list on the main thread
            val coroutineScope = CoroutineScope(Dispatchers.Default)
            coroutineScope.launch {
                // Unblocking writes allowed=1 and blocked=0 for every host and then the tracker
                // before calling unblock. Blocking does the same with 0 and 1.
                if (!isAllowed) {
                    model.hosts.forEach {
                        changeBlockLocal(1,it)
                    }
                    changeBlockLocal(1,model.tracker)
                    trackerBlock.unblock(uid, model.tracker)
                    msgToast = "Unblocked Done"

                } else {
                    model.hosts.forEach {
                        changeBlockLocal(0,it)
                    }
                    changeBlockLocal(0,model.tracker)
                    trackerBlock.block(uid, model.tracker)

                    msgToast = "Blocked Done"
                }
                // Toasts and adapter changes must run on the main thread. The row is removed
                // because its tracker now belongs to the opposite allowed or blocked state.
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        activity, msgToast,
                        Toast.LENGTH_SHORT
                    ).show()
                    dialog.hide()
                    trackerList.removeAt(position)
                    notifyDataSetChanged()
                }
            }

        })
        dialog.show()
    }
}
