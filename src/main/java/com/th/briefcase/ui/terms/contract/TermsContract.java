/*
 * Declares the terms screen's contract: a base view extending UserStore, a presenter that can load
 * the terms, and a view that shows them as HTML.
 */
package com.th.briefcase.ui.terms.contract;

import com.th.briefcase.ui.base.b.BaseContract;

public class TermsContract extends BaseContract {

    public interface TermsBaseView extends UserStore {
    }

    public interface TermsPresenter extends Sendable {
        void loadTerms();
    }

    public interface TermsView extends BaseView {
        void showTerms(String htmlTermsContent);

    }
}
