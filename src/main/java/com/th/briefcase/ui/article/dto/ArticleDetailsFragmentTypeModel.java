/*
 * Page descriptor that the article details pager builds per page. The first constructor makes an
 * ordinary page. The second makes a related-story page by chaining to the first with lastPage
 * false and then setting relatedArticleId. The fields are set only in the constructors, so a
 * page's description never changes afterwards.
 */
package com.th.briefcase.ui.article.dto;

/**
 * One page of the article details pager: which kind of page it is, where it stands and how its
 * footer looks.
 */
public class ArticleDetailsFragmentTypeModel {

    /**
     * Defaults to the empty string rather than null, so pages from the first constructor can be
     * tested with isEmpty.
     */
    private String relatedArticleId = "";
    private String articleId;
    /**
     * The page index that the caller gives; it is stored and not checked against any range.
     */
    private int position;
    private String contentType;
    private String swipeText;
    private boolean directOpen;
    private String date;
    private boolean lastPage;
    private boolean hideFooter;

    /**
     * lastPage and hideFooter are independent: a last page may still show its footer.
     */
    public ArticleDetailsFragmentTypeModel(String articleId, int position, String contentType, String swipeText,
                                           boolean directOpen, String date, boolean lastPage, boolean hideFooter) {
        this.articleId = articleId;
        this.position = position;
        this.contentType = contentType;
        this.swipeText = swipeText;
        this.directOpen = directOpen;
        this.date = date;
        this.lastPage = lastPage;
        this.hideFooter = hideFooter;
    }

    /**
     * A related story: articleId is the parent page and relatedArticleId the story opened from it.
     */
    public ArticleDetailsFragmentTypeModel(String relatedArticleId, String articleId, int position, String contentType,
                                           String swipeText, boolean directOpen, String date, boolean hideFooter) {
        // Related pages are never marked last, whatever their position.
        this(articleId, position, contentType, swipeText, directOpen, date, false, hideFooter);
        this.relatedArticleId = relatedArticleId;
    }

    public String getRelatedArticleId() {
        return relatedArticleId;
    }

    public String getArticleId() {
        return articleId;
    }

    public int getPosition() {
        return position;
    }

    public String getContentType() {
        return contentType;
    }

    public String getSwipeText() {
        return swipeText;
    }

    public boolean isDirectOpen() {
        return directOpen;
    }

    public String getDate() {
        return date;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public boolean isHideFooter() {
        return hideFooter;
    }
}
