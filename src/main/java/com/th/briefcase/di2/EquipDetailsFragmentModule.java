/*
 * Holds an EquipDetailsFragment and its EquipContract.View2, and builds the presenter and model
 * that the Equip factories in this package request.
 */
package com.th.briefcase.di2;

import com.th.briefcase.ui.article.model.ArticleNavigationModule;
import com.th.briefcase.ui.article.contract.EquipContract;
import com.th.briefcase.ui.article.poll.EquipPresenter;
import com.th.briefcase.ui.article.view.EquipDetailsFragment;

public class EquipDetailsFragmentModule {
    private final EquipDetailsFragment fragment;
    private final EquipContract.View2 view;

    public EquipDetailsFragmentModule(EquipDetailsFragment fragment, EquipContract.View2 view) {
        this.fragment = fragment;
        this.view = view;
    }

    /**
     * The parameters shadow the fields; the presenter receives the passed fragment's getContext()
     * rather than the fragment itself.
     */
    EquipContract.Presenter createPresenter(EquipContract.View2 view, EquipContract.Model2 model, EquipDetailsFragment fragment) {
        return new EquipPresenter(view, model, fragment.getContext());
    }

    EquipDetailsFragment getFragment() {
        return fragment;
    }

    EquipContract.View2 getView() {
        return view;
    }

    /**
     * Returns a new ArticleNavigationModule on each call, typed as EquipContract.Model2.
     */
    EquipContract.Model2 createInteractor() {
        return new ArticleNavigationModule();
    }
}
