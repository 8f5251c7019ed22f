package com.th.briefcase.ui.article.dto.article;

/**
 * One related-story row. entryPoint carries the related article's category on to the page it opens.
 */
public class ArticleRelatedItems {

    private String articleId, title, label, entryPoint;

    public ArticleRelatedItems(String articleId, String title, String label, String entryPoint) {
        this.articleId = articleId;
        this.title = title;
        this.label = label;
        this.entryPoint = entryPoint;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public String getEntryPoint() {
        return entryPoint;
    }
}
