package com.th.briefcase.di;

import com.th.briefcase.ui.article.view.PlotDetailsFragment;

public interface PlotDetailsFragmentInjector {

    /**
     * Unlike the other injectors, this method is named injectPlotDetailsFragment, so callers must
     * use that name.
     */
    PlotDetailsFragment injectPlotDetailsFragment(PlotDetailsFragment plotDetailsFragment);
}
