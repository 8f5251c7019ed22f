/*
 * Holds the nine String parts of an article header, all set once by the constructor. There are no
 * setters, so a header stays as built.
 */
package com.th.briefcase.ui.article.dto.article;

/**
 * Header part of an article page. The getters name what the page shows: getTitle is the small tag
 * label above the headline and getDescription the headline.
 */
public class ArticleHeader {

    /**
     * All nine fields share one type, so only the constructor's argument order maps each value to
     * its field.
     */
    private String articleId, description, title, mediaUrl, imageUrl, photoCredit, content, shareLink, category;

    /**
     * Note that description comes before title, so passing the headline second and the tag third
     * matches the getters' meaning.
     */
    public ArticleHeader(String articleId, String description, String title, String mediaUrl, String imageUrl,
                         String photoCredit, String content, String shareLink, String category) {
        this.articleId = articleId;
        this.description = description;
        this.title = title;
        this.mediaUrl = mediaUrl;
        this.imageUrl = imageUrl;
        this.photoCredit = photoCredit;
        this.content = content;
        this.shareLink = shareLink;
        this.category = category;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPhotoCredit() {
        return photoCredit;
    }

    public String getContent() {
        return content;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getCategory() {
        return category;
    }
}
