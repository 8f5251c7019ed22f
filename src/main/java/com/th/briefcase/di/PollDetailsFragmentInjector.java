/*
 * Declares one inject method that takes and returns a PollDetailsFragment.
 */
package com.th.briefcase.di;

import com.th.briefcase.ui.article.view.PollDetailsFragment;

public interface PollDetailsFragmentInjector {
    PollDetailsFragment inject(PollDetailsFragment pollDetailsFragment);
}
