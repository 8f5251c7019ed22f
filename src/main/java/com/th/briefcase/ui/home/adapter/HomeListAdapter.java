/*
 * Drives the home feed: a RecyclerView adapter that turns a list of feed items into header,
 * article, image, navigation and poll rows. Each item's FeedItemType ordinal serves as the view
 * type, so onCreateViewHolder inflates the matching layout and onBindViewHolder casts the holder
 * back to that kind before a bind method fills it. A separate article list supplies the id list
 * that click paths hand to the display view's showArticles, together with an index that chooses
 * where reading starts. For guests or unsubscribed users, the check icons mark whatever today's
 * single content access record points at.
 */
package com.th.briefcase.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.th.briefcase.R;
import com.th.briefcase.customwidgets.CustomTypefaceSpan;
import com.th.briefcase.ui.article.dto.article.ArticleDetailsResponse;
import com.th.briefcase.ui.home.contract.HomeContract;
import com.th.briefcase.ui.home.dto.HomeListModal;
import com.th.briefcase.utils.AnalyticsTracker;
import com.th.briefcase.utils.AppConstants.BackTarget;
import com.th.briefcase.utils.AppConstants.ContentSource;
import com.th.briefcase.utils.AppConstants.FeedItemType;
import com.th.briefcase.utils.AppPreferences;
import com.th.briefcase.utils.BriefcaseUtils;
import com.th.briefcase.utils.OneContentAccess;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Holders are reused across positions, so the bind methods reset check icons to GONE before
 * deciding whether to show them.
 */
public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for assets, resources and strings, and cast to Activity in bindImage, so it must be an
     * Activity.
     */
    private Context context;
    /**
     * Source of article ids and of the first article's title and category for header and image
     * clicks. The constructor, bindNavigation and bindPoll tolerate null here.
     */
    private ArrayList<ArticleDetailsResponse> articles;
    /**
     * Feed rows in display order: the size is the item count and each entry's type picks the row
     * layout. getItemCount reads it without a null check, so it must be non-null once the list is
     * shown.
     */
    private ArrayList<HomeListModal> items;
    /**
     * Receives every click through showArticles, given a start index, title, id list, source name,
     * back target and category.
     */
    private HomeContract.HomeDisplayView listener;
    /**
     * Written by getItemViewType with the last type queried.
     */
    private FeedItemType itemType;
    /**
     * Snapshot of article ids taken at construction. Only onArticleClick reads it; the other click
     * paths build their own list at bind or click time.
     */
    private ArrayList<String> articleIds;
    /**
     * True when any item is a POLL. It decides whether the navigation row's dotted line is
     * visible.
     */
    private boolean hasPoll = false;

    public HomeListAdapter(Context context, ArrayList<HomeListModal> items, ArrayList<ArticleDetailsResponse> articles, HomeContract.HomeDisplayView listener) {
        this.context = context;
        this.items = items;
        this.articles = articles;
        this.listener = listener;

        // Built once here, so later changes to the articles list do not reach it.
        articleIds = new ArrayList<>();
        if (articles != null) {
            for (ArticleDetailsResponse article : articles) {
                articleIds.add(article.getArticleId());
            }
        }
        // Stops at the first POLL item. A null or empty items list leaves hasPoll false.
        if (items != null && items.size() > 0) {
            for (HomeListModal item : items) {
                if (item.getItemType() == FeedItemType.POLL) {
                    hasPoll = true;
                    break;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View row;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // viewType is the ordinal returned by getItemViewType, so values()[viewType] recovers the
        // item's type. ARTICLE and POLL inflate the same layout but get different holders.
        switch (FeedItemType.values()[viewType]) {

            case ARTICLE_HEADER:
                row = inflater.inflate(R.layout.home_header_item, parent, false);
                return new headerViewHolder(row);
            case ARTICLE:
                row = inflater.inflate(R.layout.home_article_item, parent, false);
                return new articleViewHolder(row);
            case IMAGE:
                row = inflater.inflate(R.layout.home_image_item, parent, false);
                return new imageViewHolder(row);
            case NAVIGATION:
                row = inflater.inflate(R.layout.home_navigation_item, parent, false);
                return new notificationViewHolder(row);
            case POLL:
                row = inflater.inflate(R.layout.home_article_item, parent, false);
                return new pollViewHolder(row);
            // Any other type gets no holder.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch reads the type of the item at this position, which the holder was created for.
        HomeListModal item = items.get(position);
        // Each cast relies on the holder having been created for the same type. An item's type
        // must therefore not change while its row is shown unless the adapter is notified.
        switch (item.getItemType()) {

            case ARTICLE:
                bindArticle(item, (articleViewHolder) holder, position);
                break;
            case IMAGE:
                bindImage(item, (imageViewHolder) holder);
                break;
            case ARTICLE_HEADER:
                bindHeader(item, (headerViewHolder) holder);
                break;
            case NAVIGATION:
                bindNavigation((notificationViewHolder) holder);
                break;
            case POLL:
                bindPoll(item, (pollViewHolder) holder);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Side effect: the type is kept in itemType before its ordinal is returned.
        itemType = items.get(position).getItemType();
        return itemType.ordinal();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it moves with the row when items are inserted or removed.
        return position;
    }


    /**
     * Wires the three navigation sections to showArticles and marks at most one of them with a
     * check icon.
     */
    private void bindNavigation(notificationViewHolder holder) {

        // Rebuilt from the current articles on each bind, so it can differ from the constructor's
        // snapshot. The click lambdas below capture this list.
        ArrayList<String> articleIds = new ArrayList<>();
        if (articles != null) {
            for (ArticleDetailsResponse article : articles) {
                articleIds.add(article.getArticleId());
            }
        }

        // Sections are placed after the articles: folio, plot, equip, then poll
        holder.folioLayout.setOnClickListener(v -> listener.showArticles(articleIds.size() + 1, AnalyticsTracker.FOLIO_LABEL, articleIds, ContentSource.FOLIO.name(),
                BackTarget.FOLIO, ""));
        // Example: with five articles the indexes are 6 for folio, 7 for plot and 8 for equip, and
        // onPollClick continues with 9.
        holder.plotLayout.setOnClickListener(v -> listener.showArticles(articleIds.size() + 2, AnalyticsTracker.PLOT_LABEL, articleIds, ContentSource.PLOT.name(),
                BackTarget.PLOT,""));
        holder.equipLayout.setOnClickListener(v -> listener.showArticles(articleIds.size() + 3, AnalyticsTracker.QOTD_LABEL, articleIds, ContentSource.EQUIP.name(),
                BackTarget.EQUIP,""));

        // The dotted line appears only when the feed holds a poll. INVISIBLE rather than GONE
        // keeps the row height the same either way.
        if(hasPoll) {
            holder.navigationDottedLine.setVisibility(View.VISIBLE);
        } else {
            holder.navigationDottedLine.setVisibility(View.INVISIBLE);
        }

        // All three icons start hidden, because a previous bind of this reused holder may have
        // shown one.
        holder.folioCheckIcon.setVisibility(View.GONE);
        holder.plotCheckIcon.setVisibility(View.GONE);
        holder.equipCheckIcon.setVisibility(View.GONE);
        try {
            // Only guests or users without a subscription reach the marker logic; a logged-in
            // subscriber never does.
            if(!BriefcaseUtils.isLoggedIn() || !BriefcaseUtils.isSubscribed()) {
                OneContentAccess access = OneContentAccess.getTodayAccess();
                if (access != null) {
                    // valueOf throws for a name that is not a ContentSource constant, and the
                    // catch absorbs it, leaving every icon hidden. Content types other than these
                    // three show no icon.
                    switch (ContentSource.valueOf(access.getContentType())) {
                        case FOLIO:
                            // The icon shows only when the access record's date equals the stored
                            // archive date setting; the same test applies to plot and equip.
                            if(TextUtils.equals(access.getDate(), AppPreferences.getSettingViewArchiveDate()))
                                holder.folioCheckIcon.setVisibility(View.VISIBLE);
                            break;
                        case PLOT:
                            if(TextUtils.equals(access.getDate(), AppPreferences.getSettingViewArchiveDate()))
                                holder.plotCheckIcon.setVisibility(View.VISIBLE);
                            break;
                        case EQUIP:
                            if(TextUtils.equals(access.getDate(), AppPreferences.getSettingViewArchiveDate()))
                                holder.equipCheckIcon.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        } catch(Exception ignored) {}
    }

    /**
     * Builds the article row text as a bold, coloured author tag followed by the title, and sets a
     * click that opens the list at this row's position.
     */
    private void bindArticle(HomeListModal item, articleViewHolder holder, int position) {

        if (item != null) {

            // The tag is the unescaped author in upper case with a trailing colon. An empty author
            // leaves it empty, so the whole text gets the body style and begins with a space.
            String tag = "";
            if (!TextUtils.isEmpty(item.getAuthor()))
                tag = BriefcaseUtils.unescapeHtml(item.getAuthor()).toUpperCase() + ":";

            String title = "";
            if (!TextUtils.isEmpty(item.getTitle()))
                title = BriefcaseUtils.unescapeHtml(item.getTitle());

            // Both fonts are loaded from assets on each bind. createFromAsset fails if either file
            // is absent from assets.
            Typeface boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/PTSansRs_Bold.otf");
            Typeface normalFont = Typeface.createFromAsset(context.getAssets(), "fonts/PTSerifRs_Regular.otf");

            // Reset first for recycled holders, then shown only when today's access record names
            // this very article.
            holder.checkIcon.setVisibility(View.GONE);
            try {
                if(!BriefcaseUtils.isLoggedIn() || !BriefcaseUtils.isSubscribed()) {
                    OneContentAccess access = OneContentAccess.getTodayAccess();
                    if (access != null && TextUtils.equals(access.getArticleId(), item.getArticleId())) {
                        holder.checkIcon.setVisibility(View.VISIBLE);
                    }
                }
            } catch(Exception ignored) {}

            // The spans split desc at tag.length(). Example: author "editor" and title "Budget"
            // give "EDITOR: Budget". Characters 0–7 get the bold font, header size and header
            // colour, and characters 7–14 (the space and the title) get the body font, size and
            // black.
            String desc = tag + " " + title;
            SpannableStringBuilder spannable = new SpannableStringBuilder(desc);
            spannable.setSpan(new CustomTypefaceSpan("", boldFont), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new CustomTypefaceSpan("", normalFont), tag.length(), desc.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.home_article_header_text_size)), 0, tag.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.home_article_description_text_size)), tag.length(), desc.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.home_article_header_color)), 0, tag.length(), 0);
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)), tag.length(), desc.length(), 0);
            holder.articleDescription.setText(spannable);

            // A separate final copy is needed because title is reassigned above and so cannot be
            // captured by the lambda.
            final String clickedTitle = title;
            // position is the adapter position at bind time and is passed to showArticles
            // unchanged.
            holder.homeArticleLayout.setOnClickListener(v -> onArticleClick(position, clickedTitle, item, v));
        }
    }

    /**
     * Shows the header row only when the item has an author or a title, hiding whichever part is
     * empty.
     */
    private void bindHeader(HomeListModal item, headerViewHolder holder) {

        // A null item hides the whole row.
        if (item == null) {
            holder.homeHeaderLayout.setVisibility(View.GONE);

        } else {
            if(!TextUtils.isEmpty(item.getAuthor()) || !TextUtils.isEmpty(item.getTitle())) {

                // The dotted line is visible only when the feed holds more than one item.
                if(items != null && items.size() > 1) {
                    holder.headerDottedLine.setVisibility(View.VISIBLE);
                } else {
                    holder.headerDottedLine.setVisibility(View.INVISIBLE);
                }

                // Set explicitly because a reused holder may have been hidden by an earlier bind.
                holder.homeHeaderLayout.setVisibility(View.VISIBLE);

                if(!TextUtils.isEmpty(item.getAuthor())) {
                    holder.headerTag.setVisibility(View.VISIBLE);
                    // The tag text is unescaped but keeps its case, unlike the upper-case tag in
                    // article rows.
                    holder.headerTag.setText(BriefcaseUtils.unescapeHtml(item.getAuthor()));
                } else {
                    holder.headerTag.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(item.getTitle())) {
                    holder.headerText.setVisibility(View.VISIBLE);
                    // The check icon is evaluated only in this branch. It uses the same rule as
                    // article rows: a guest or unsubscribed user, and today's access article id
                    // equal to this item's.
                    holder.checkIcon.setVisibility(View.GONE);
                    try {
                        if(!BriefcaseUtils.isLoggedIn() || !BriefcaseUtils.isSubscribed()) {
                            OneContentAccess access = OneContentAccess.getTodayAccess();
                            if (access != null && TextUtils.equals(access.getArticleId(), item.getArticleId())) {
                                holder.checkIcon.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch(Exception ignored) {}
                    holder.headerText.setText(item.getTitle());
                } else {
                    holder.headerText.setVisibility(View.GONE);
                }

            } else {
                holder.homeHeaderLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sizes the image row to the screen width at a fixed aspect ratio, then fills in the picture
     * and the date.
     */
    private void bindImage(HomeListModal item, imageViewHolder holder) {

        // Requires context to be an Activity; any other Context fails this cast.
        int screenWidth = BriefcaseUtils.getScreenWidth((Activity) context);
        // Height is the width divided by 1.28, truncated. For example, a 1080 px wide screen gives
        // 843 px (1080 / 1.28 = 843.75).
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, (int)(screenWidth/1.28));
        holder.homeImageLayout.setLayoutParams(layoutParams);

        // The subtitle carries the picture URL here, and loadImageInto also receives the progress
        // bar. A null item or an empty subtitle shows the light logo instead.
        if(item != null && !TextUtils.isEmpty(item.getSubtitle()))
            BriefcaseUtils.loadImageInto(context, item.getSubtitle(), holder.headerImage, holder.imageProgress);
        else
            holder.headerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.light_logo));

        // The date comes from the archive date setting, not from the item, and shows as empty text
        // when it cannot be parsed.
        holder.headerImageDate.setText(formatDisplayDate(AppPreferences.getSettingViewArchiveDate()));
    }

    /**
     * Lays out the poll row like an article row, with the poll label from resources in place of
     * the author tag.
     */
    private void bindPoll(HomeListModal item, pollViewHolder holder) {

        // The poll text is read from getImageUrl. When it is missing, only the description view is
        // hidden.
        if (item != null && !TextUtils.isEmpty(item.getImageUrl())) {

            String poll = context.getString(R.string.home_poll_label);

            String title = "";
            if (!TextUtils.isEmpty(item.getImageUrl()))
                title = item.getImageUrl();

            Typeface boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/PTSansRs_Bold.otf");
            Typeface normalFont = Typeface.createFromAsset(context.getAssets(), "fonts/PTSerifRs_Regular.otf");

            // Marked when today's access record has type POLL, for guests or unsubscribed users.
            // No item id is compared.
            holder.checkIcon.setVisibility(View.GONE);
            try {
                if(!BriefcaseUtils.isLoggedIn() || !BriefcaseUtils.isSubscribed()) {
                    OneContentAccess access = OneContentAccess.getTodayAccess();
                    if (access != null && TextUtils.equals(access.getContentType(), ContentSource.POLL.name())) {
                        holder.checkIcon.setVisibility(View.VISIBLE);
                    }
                }
            } catch(Exception ignored) {}

            // The spans split at poll.length(), the same way bindArticle splits at the tag length.
            String desc = poll + " " + title;
            SpannableStringBuilder spannable = new SpannableStringBuilder(desc);
            spannable.setSpan(new CustomTypefaceSpan("", boldFont), 0, poll.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new CustomTypefaceSpan("", normalFont), poll.length(), desc.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.home_article_header_text_size)), 0, poll.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.home_article_description_text_size)), poll.length(), desc.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.home_article_header_color)), 0, poll.length(), 0);
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)), poll.length(), desc.length(), 0);
            holder.articleDescription.setVisibility(View.VISIBLE);
            holder.articleDescription.setText(spannable);

            // Ids are collected at bind time and captured by the click lambda, so a click uses the
            // list as it was when the row was bound.
            ArrayList<String> articleIds = new ArrayList<>();
            if (articles != null) {
                for (ArticleDetailsResponse article : articles) {
                    articleIds.add(article.getArticleId());
                }
            }

            holder.homeArticleLayout.setOnClickListener(v -> onPollClick(articleIds, v));
            // The poll row's dotted line is always hidden.
            holder.pollDottedLine.setVisibility(View.INVISIBLE);
        } else {
            holder.articleDescription.setVisibility(View.GONE);
        }

    }

    /**
     * Turns a yyyy-MM-dd string into the form "<weekday>, <month name> <day>". Any string that
     * fails to parse yields an empty string.
     */
    public String formatDisplayDate(String dateTime) {

        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
        String formatted = "";

        // On a parse failure the stack trace is printed rather than thrown, and formatted stays
        // empty.
        try {
            Date date = parser.parse(dateTime);
            // Weekday and month names follow the device's default locale.
            String dayoftheweek = (String) DateFormat.format("EEEE", date);
            String day = (String) DateFormat.format("dd", date);
            String monthString = (String) DateFormat.format("MMMM", date);
            // Parsing the day back to an int drops the leading zero, so 05 prints as 5.
            formatted = dayoftheweek+", "+monthString+" "+Integer.toString(Integer.parseInt(day));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatted;
    }

    /**
     * Opens the article list at the row's position, using the id list captured in the constructor
     * and the item's category.
     */
    final void onArticleClick(int position, String title, HomeListModal item, View v) {
        listener.showArticles(position, title, articleIds, ContentSource.ARTICLE_DETAILS.name(), BackTarget.ARTICLE_DETAILS,item.getCategory());
    }

    /**
     * The whole header row is clickable. The listener is attached once per holder in the
     * constructor, not on each bind.
     */
    class headerViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.header_text) TextView headerText;
        @BindView(R.id.header_tag) TextView headerTag;
        @BindView(R.id.header_dotted_line) ImageView headerDottedLine;
        @BindView(R.id.check_icon) ImageView checkIcon;
        @BindView(R.id.home_header_main) ViewGroup homeHeaderLayout;

        private headerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this::onHeaderClick);
        }

        /**
         * Opens the first article: index 0, the first article's title (empty when missing) and its
         * category. The loop and get(0) read articles directly, so it must be non-null and
         * non-empty at click time.
         */
        final void onHeaderClick(View v) {

            ArrayList<String> articleIds = new ArrayList<>();
            for(ArticleDetailsResponse item: articles) {
                articleIds.add(item.getArticleId());
            }

            String title = "";
            if(articles != null && articles.size() > 0 && !TextUtils.isEmpty(articles.get(0).getTitle()))
                title = articles.get(0).getTitle();

            listener.showArticles(0,title, articleIds, ContentSource.ARTICLE_DETAILS.name(), BackTarget.ARTICLE_DETAILS,articles.get(0).getCategory());
        }
    }

    /**
     * Holder for ARTICLE rows; ButterKnife.bind fills the annotated fields when the holder is
     * built.
     */
    class articleViewHolder extends RecyclerView.ViewHolder{

        private articleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.article_description) TextView articleDescription;
        @BindView(R.id.check_icon) ImageView checkIcon;
        @BindView(R.id.home_article_layout) ViewGroup homeArticleLayout;
    }

    /**
     * Holder for the NAVIGATION row, with one layout and one check icon per section plus the
     * dotted line.
     */
    class notificationViewHolder extends RecyclerView.ViewHolder{

        private notificationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.folio_layout) LinearLayout folioLayout;
        @BindView(R.id.plot_layout) LinearLayout plotLayout;
        @BindView(R.id.equip_layout) LinearLayout equipLayout;
        @BindView(R.id.folio_check_icon) ImageView folioCheckIcon;
        @BindView(R.id.equip_check_icon) ImageView equipCheckIcon;
        @BindView(R.id.plot_check_icon) ImageView plotCheckIcon;
        @BindView(R.id.navigation_dotted_line) ImageView navigationDottedLine;
    }

    /**
     * A click anywhere on an image row takes the same path as a header click.
     */
    class imageViewHolder extends RecyclerView.ViewHolder{

        private imageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this::onImageClick);

        }

        @BindView(R.id.header_image) ImageView headerImage;
        @BindView(R.id.image_progress) ProgressBar imageProgress;
        @BindView(R.id.home_image_main) ViewGroup homeImageLayout;
        @BindView(R.id.header_image_date) TextView headerImageDate;

        /**
         * Same steps as onHeaderClick, with the same need for a non-null, non-empty articles list.
         */
        final void onImageClick(View v) {

            ArrayList<String> articleIds = new ArrayList<>();
            for(ArticleDetailsResponse item: articles) {
                articleIds.add(item.getArticleId());
            }

            String title = "";
            if(articles != null && articles.size() > 0 && !TextUtils.isEmpty(articles.get(0).getTitle()))
                title = articles.get(0).getTitle();

            listener.showArticles(0,title, articleIds, ContentSource.ARTICLE_DETAILS.name(), BackTarget.ARTICLE_DETAILS,articles.get(0).getCategory());
        }
    }

    /**
     * Holder for POLL rows. It reuses the article layout, whose article_dotted_line view is bound
     * as pollDottedLine.
     */
    class pollViewHolder extends RecyclerView.ViewHolder{

        private pollViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.article_description) TextView articleDescription;
        @BindView(R.id.check_icon) ImageView checkIcon;
        @BindView(R.id.home_article_layout) ViewGroup homeArticleLayout;
        @BindView(R.id.article_dotted_line) ImageView pollDottedLine;
    }


    /**
     * Opens the list at the article count plus four, one past equip's index, using the ids
     * captured in bindPoll. For example, five articles give 9.
     */
    final void onPollClick(ArrayList<String> articleIds, View v) {
        listener.showArticles(articleIds.size() + 4, AnalyticsTracker.POLL_LABEL, articleIds, ContentSource.POLL.name(), BackTarget.POLL,"");
    }
}
