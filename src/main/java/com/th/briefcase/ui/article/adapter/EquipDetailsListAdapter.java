/*
 * Renders an equip quiz as a RecyclerView list with four kinds of row: a header with the question,
 * one row per option, a row below the options with submit, share and photo credit, and a footer
 * with swipe navigation. Each item's PanelSection ordinal picks its row layout. A tap on an option
 * stores the chosen option index in selectedPosition, and submit sets submitted. Both actions
 * rebind every row, so the option and below-option rows redraw from these two fields. The previous
 * and next actions require the context to be an ArticleDetailsActivity.
 */
package com.th.briefcase.ui.article.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.th.briefcase.R;
import com.th.briefcase.ui.article.dto.equip.EquipListModal;
import com.th.briefcase.ui.article.view.ArticleDetailsActivity;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.AppConstants;
import com.th.briefcase.utils.BriefcaseUtils;

import java.util.ArrayList;

public class EquipDetailsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order. The option indexes used below assume exactly one header item at
     * position 0, ahead of the options.
     */
    private ArrayList<EquipListModal> items = null;
    private Context context;
    // type of the item last asked for in getItemViewType
    private AppConstants.PanelSection viewType;
    /**
     * Index among the options of the user's choice, not an adapter position. A value of -1 means
     * nothing has been chosen yet.
     */
    private int selectedPosition = -1;
    /**
     * Only ever set to true in this class, so once the quiz is submitted the options stay locked
     * for the life of this adapter.
     */
    private boolean submitted = false;
    private String footerLabel="";
    private boolean hideRightSwipe = false;

    public EquipDetailsListAdapter(Context context, ArrayList<EquipListModal> items, String footerLabel, boolean hideRightSwipe) {
        this.context = context;
        this.items = items;
        this.footerLabel = footerLabel;
        this.hideRightSwipe = hideRightSwipe;
    }

    @Override
    public int getItemCount() {
        // Throws if items is null, since the constructor stores the list exactly as given.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal serves as the RecyclerView view type and is turned back into a
        // PanelSection in onCreateViewHolder and onBindViewHolder. The mapping therefore stays
        // consistent even if the constants are reordered.
        viewType = items.get(position).getType();
        return viewType.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = null;
        // A PanelSection constant outside these four cases leaves holder null.
        switch (AppConstants.PanelSection.values()[viewType]) {
            case HEADER:
                v = inflater.inflate(R.layout.equip_details_header, parent, false);
                holder = new headerViewHolder(v);
                break;
            case OPTION:
                v = inflater.inflate(R.layout.equip_option_item_row, parent, false);
                holder = new optionItemViewHolder(v);
                break;
            case BELOW_OPTION:
                v = inflater.inflate(R.layout.equip_details_below_option_row, parent, false);
                holder = new belowOptionItemViewHolder(v);
                break;
            case FOOTER:
                v = inflater.inflate(R.layout.article_footer_view, parent, false);
                holder = new footerItemViewHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EquipListModal modal = items.get(position);
        // Uses the holder's own view type rather than re-reading the item, so the binding always
        // matches the layout that was inflated for it.
        switch (AppConstants.PanelSection.values()[holder.getItemViewType()]) {
            case HEADER:
                bindHeader(modal, (headerViewHolder) holder);
                break;
            case OPTION:
                // options follow the header, so their index is one less than the position
                bindOption(modal, (optionItemViewHolder) holder, position - 1);
                break;
            case BELOW_OPTION:
                bindBelowOption(modal, (belowOptionItemViewHolder) holder);
                break;
            case FOOTER:
                bindFooter((footerItemViewHolder) holder, footerLabel);
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an item's id changes whenever rows are inserted or
        // removed before it.
        return position;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void bindHeader(EquipListModal modal, headerViewHolder holder) {
        if (modal != null) {
            if (!TextUtils.isEmpty(modal.getHeader()))
                holder.question.setText(modal.getHeader());
        }
    }

    /**
     * Here position is the option index, for example adapter position 3 arrives as option 2, so it
     * can be compared directly with selectedPosition.
     */
    private void bindOption(EquipListModal modal, optionItemViewHolder holder, int position) {
        if (modal != null) {
            if (!TextUtils.isEmpty(modal.getQuestion()))
                holder.optionRadio.setText(modal.getQuestion());
            if (submitted) {
                holder.optionRadio.setEnabled(false);
            } else {
                holder.optionRadio.setEnabled(true);
            }

            // An option counts as the answer when it is flagged isSelected and has a non-empty
            // image URL. Before submit, that row's answer and status stay hidden. After submit, it
            // shows the URL text as its answer along with a green check.
            if (modal.isSelected() && !TextUtils.isEmpty(modal.getImageUrl())) {
                if (!submitted) {
                    holder.answerText.setVisibility(View.GONE);
                    holder.statusImage.setVisibility(View.INVISIBLE);
                } else {
                    holder.answerText.setText(modal.getImageUrl());
                    holder.answerText.setVisibility(View.VISIBLE);
                    holder.statusImage.setVisibility(View.VISIBLE);
                    holder.statusImage.setImageResource(R.drawable.ic_green_check_mark);
                }
            } else {
                // After submit, a picked option that is not the flagged answer gets a red cross.
                // Every other row hides its markers, which recycled holders need because they may
                // still show an earlier row's state.
                if (submitted && selectedPosition == position) {
                    holder.statusImage.setVisibility(View.VISIBLE);
                    holder.statusImage.setImageResource(R.drawable.ic_red_cross);
                } else {
                    holder.answerText.setVisibility(View.GONE);
                    holder.statusImage.setVisibility(View.INVISIBLE);
                }
            }

            // The checked state comes only from selectedPosition, not from the view, so a rebind
            // after a tap moves the check to the new choice.
            holder.optionRadio.setChecked(selectedPosition == position);
            // With the radio not clickable, taps reach the row's click listener set in
            // optionItemViewHolder instead of toggling the radio directly.
            holder.optionRadio.setClickable(false);
        }
    }

    private void bindBelowOption(EquipListModal modal, belowOptionItemViewHolder holder){
        if (modal != null) {
            // Submit shows only while an option is chosen and nothing has been submitted, so it
            // appears after the first tap and disappears after submit.
            if(selectedPosition >= 0 && !submitted)
                holder.submitButton.setVisibility(View.VISIBLE);
            else
                holder.submitButton.setVisibility(View.GONE);
            // A new listener wrapping this adapter is created on every bind.
            holder.submitButton.setOnClickListener(new EquipOptionsClickListener(this));

            // The credit line is the photo label, a space, then the credits. When the credits are
            // empty, the text view keeps whatever it already shows.
            if(!TextUtils.isEmpty(modal.getPhotoCredits())) {
                String photoCredits = context.getResources().getString(R.string.photo) + " " + modal.getPhotoCredits() ;
                holder.authorCredit.setText(photoCredits);
            }
            holder.shareIcon.setOnClickListener(new EquipItemClickListener(this, modal));
        }
    }

    private void bindFooter(footerItemViewHolder holder, String footerLabel){
        holder.swipeLabel.setText(footerLabel);
        holder.leftSwipeIcon.setOnClickListener(new EquipBackClickListener(this));

        // hideRightSwipe is fixed at construction and only changes visibility. The click listener
        // is still attached to the icon either way.
        if(hideRightSwipe)
            holder.rightSwipeIcon.setVisibility(View.GONE);
        else
            holder.rightSwipeIcon.setVisibility(View.VISIBLE);
        holder.rightSwipeIcon.setOnClickListener(new EquipNavigateClickListener(this));
    }

    class optionItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.status_image)
        ImageView statusImage;
        @BindView(R.id.option_radio)
        RadioButton optionRadio;
        @BindView(R.id.answer_text)
        TextView answerText;

        private optionItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new EquipOptionItemClickListener(this));
        }

        /**
         * Subtracting one turns the row position into an option index, for example a tap on
         * position 2 sets selectedPosition to 1. Taps after submit are ignored. Rebinding every
         * row updates the checked radio and the submit button visibility together.
         */
        final void onItemClick(View v) {
            if (!submitted) {
                selectedPosition = getAdapterPosition() - 1;
                EquipDetailsListAdapter.this.notifyDataSetChanged();
            }
        }

    }

    class headerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.question_text)
        TextView question;

        private headerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class belowOptionItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.submitButton)
        Button submitButton;
        @BindView(R.id.share_icon)
        ImageView shareIcon;
        @BindView(R.id.author_credit)
        TextView authorCredit;

        private belowOptionItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class footerItemViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.left_swipe_icon)
        ImageView leftSwipeIcon;
        @BindView(R.id.swipe_label)
        TextView swipeLabel;
        @BindView(R.id.right_swipe_icon)
        ImageView rightSwipeIcon;

        private footerItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Casts context to ArticleDetailsActivity, so it throws ClassCastException if the adapter was
     * built with any other context.
     */
    final void onPreviousClick(View view) {
        ((ArticleDetailsActivity) context).getAccessPendingIntent();
    }

    /**
     * The chosen item is read at selectedPosition plus one because of the header row. If
     * selectedPosition is still -1, the header item is read instead of an option. The answered
     * event is always tracked, while the correct event is tracked only when the chosen option is
     * the flagged answer.
     */
    final void onSubmitClick(View view) {
        submitted = true;
        AnalyticsTracker.getInstance().trackEvent(AnalyticsTracker.QUIZ_ANSWERED,null);
        EquipListModal chosen = items.get(selectedPosition + 1);
        if (chosen != null && chosen.isSelected() && !TextUtils.isEmpty(chosen.getImageUrl()))
            AnalyticsTracker.getInstance().trackEvent(AnalyticsTracker.QUIZ_ANSWER_CORRECT,null);
        this.notifyDataSetChanged();
    }

    final void onShareClick(EquipListModal modal, View view) {

        // The header falls back to an empty string when missing, so shareArticle never receives
        // null for it.
        String header = "";
        if(!TextUtils.isEmpty(modal.getHeader()))
            header = modal.getHeader();

        AnalyticsTracker.getInstance().trackGaEvent(AnalyticsTracker.SHARE_EVENT,
                AnalyticsTracker.ARTICLE_DETAIL,
                AnalyticsTracker.QOTD_LABEL);
        BriefcaseUtils.shareArticle("Equip",context, modal.getShareLink(), context.getResources().getString(R.string.equip_title), context.getString(R.string.share_equip),
                AppConstants.ContentSource.EQUIP,header,"");
    }

    /**
     * Casts context to ArticleDetailsActivity, so it throws ClassCastException with any other
     * context.
     */
    final void onNextClick(View view){
        ((ArticleDetailsActivity)context).getPassword();
    }
}
