/*
 * Shows archive days as a row of equal-width columns and applies the day the user picks. Each bind
 * prints the weekday and day of month, sizes the column to a sixth of the usable width, highlights
 * the stored choice and attaches a ViewArchiveClickListener. onDayClicked maps the position to an
 * ArchiveDay, saves it, redraws the list and starts CurrentDateDataLoadService. It then notifies
 * HomeActivity or backs out of the screen, depending on fromHome.
 */
package com.th.briefcase.ui.settings.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.th.briefcase.R;
import com.th.briefcase.service.CurrentDateDataLoadService;
import com.th.briefcase.ui.home.view.HomeActivity;
import com.th.briefcase.ui.settings.dto.ViewArchiveModal;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;

import java.util.ArrayList;

public class ViewArchiveListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Decides how a selection finishes: true means the context is a HomeActivity to notify, false
     * means the activity just goes back.
     */
    private boolean fromHome;

    private ArrayList<ViewArchiveModal> items;

    public ViewArchiveListAdapter(Context context, ArrayList<ViewArchiveModal> items, boolean fromHome) {
        this.items = items;
        this.context = context;
        this.fromHome = fromHome;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return createArchiveItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindArchiveItem((ViewArchiveItemViewHolder) holder, position);
    }

    public void bindArchiveItem(final ViewArchiveItemViewHolder holder, final int position) {

        final ViewArchiveModal modal = items.get(position);

        // Both strings come from the same date: EEE gives the short weekday name and dd the
        // two-digit day, for example Tue and 05.
        String day = (String) DateFormat.format("EEE", modal.getArchiveDate());
        String dateNumber = (String) DateFormat.format("dd", modal.getArchiveDate());

        holder.mDay.setText(day);
        holder.mDateNumber.setText(dateNumber);

        int screenWidth = BriefcaseUtils.getScreenWidth((Activity) context);

        int maginTwenty = context.getResources().getDimensionPixelOffset(R.dimen.margin_20);
        int totalColumns = 6;
        // Example: a 1080px screen with margin_20 at 40px leaves 1000px, so each of the six
        // columns is 166px wide after integer division.
        int requiredWidth = (screenWidth - (maginTwenty * 2));
        int singleColumnWidth = requiredWidth / totalColumns;

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(singleColumnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.mViewArchiveItemLayout.setLayoutParams(param);

        // The highlight compares the position with the stored ArchiveDay's ordinal, so it only
        // lines up while list order matches enum order.
        if (position == AppPreferences.getSettingViewArchive().ordinal()) {
            holder.mViewArchiveItemLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.settings_view_archive_back));
        } else {
            holder.mViewArchiveItemLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        }

        // Day and position are captured on each bind, so the listener reports the values of the
        // row shown now.
        holder.mViewArchiveItemLayout.setOnClickListener(new ViewArchiveClickListener(ViewArchiveListAdapter.this, day, position));

    }

    final void onDayClicked(String day, int position, View view) {

        String currentDay = (String) DateFormat.format("EEE", BriefcaseUtils.getCurrentDate());
        // Example label: picking Mon while today is Wed sends Mon_Wed.
        String selectedViewArchive = day + "_" + currentDay;
        AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.SELECTED, AnalyticsTracker.SETTINGS, selectedViewArchive);

        AppConstants.ArchiveDay selectedArchiveDay;

        // Position 1 selects YESTERDAY and 5 selects FOUR_DAY_BEFORE_YESTERDAY. Position 0 and any
        // other value fall back to TODAY.
        switch (position) {
            case 1:
                selectedArchiveDay = AppConstants.ArchiveDay.YESTERDAY;
                break;

            case 2:
                selectedArchiveDay = AppConstants.ArchiveDay.DAY_BEFORE_YESTERDAY;
                break;

            case 3:
                selectedArchiveDay = AppConstants.ArchiveDay.TWO_DAY_BEFORE_YESTERDAY;
                break;

            case 4:
                selectedArchiveDay = AppConstants.ArchiveDay.THREE_DAY_BEFORE_YESTERDAY;
                break;

            case 5:
                selectedArchiveDay = AppConstants.ArchiveDay.FOUR_DAY_BEFORE_YESTERDAY;
                break;

            default:
                selectedArchiveDay = AppConstants.ArchiveDay.TODAY;
                break;
        }

        AppPreferences.setSettingViewArchive(selectedArchiveDay);

        // Redrawing every row moves the highlight, because binding reads the preference saved just
        // above. Saving must therefore come first.
        notifyDataSetChanged();

        // The service starts only after the setting is saved, so anything it reads from
        // AppPreferences already holds the new day.
        context.startService(new Intent(context, CurrentDateDataLoadService.class));

        // The context cast must match fromHome: true needs a HomeActivity, false needs any
        // Activity.
        if (fromHome) {
            ((HomeActivity) context).onArchiveDayChanged();
        } else {
            ((Activity) context).onBackPressed();
        }

    }

    public ViewArchiveItemViewHolder createArchiveItemViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_archive_column_item, parent, false);
        return new ViewArchiveItemViewHolder(view);
    }

    class ViewArchiveItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.viewArchiveItemLayout)
        LinearLayout mViewArchiveItemLayout;

        @BindView(R.id.day)
        TextView mDay;

        @BindView(R.id.dateNumber)
        TextView mDateNumber;


        private ViewArchiveItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }
}
