/*
 * Declares one inject method that takes and returns a PlotDetailsFragment.
 */
package com.th.briefcase.di;

import com.th.briefcase.ui.article.view.PlotDetailsFragment;

public interface PlotDetailsFragmentInjector {

    PlotDetailsFragment inject(PlotDetailsFragment plotDetailsFragment);
}
