/*
 * Names the article screen's presenter, view and model roles; none adds members beyond the
 * interfaces it extends.
 */
package com.th.briefcase.ui.article.contract;

import com.th.briefcase.ui.base.b.BaseContract;

public class ArticleContract extends BaseContract {
    public interface Presenter extends Sendable {

    }

    public interface View2 extends BaseView {

    }

    public interface Model2 extends UserStore {
    }
}
