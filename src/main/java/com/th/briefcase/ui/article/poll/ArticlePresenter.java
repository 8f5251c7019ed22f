/*
 * Presenter for the article screen that only passes its view, model and context to BasePresenter
 * and adds no behaviour.
 */
package com.th.briefcase.ui.article.poll;

import android.content.Context;

import com.th.briefcase.ui.article.contract.ArticleContract;
import com.th.briefcase.ui.base.c.BasePresenter;

public class ArticlePresenter extends BasePresenter implements ArticleContract.Presenter {

    public ArticlePresenter(ArticleContract.View2 view, ArticleContract.Model2 model, Context context) {
        super(view, model, context);
    }
}
