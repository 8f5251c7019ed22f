/*
 * Declares one inject method that takes and returns an EquipDetailsFragment.
 */
package com.th.briefcase.di;

import com.th.briefcase.ui.article.view.EquipDetailsFragment;

public interface EquipDetailsFragmentInjector {
    EquipDetailsFragment inject(EquipDetailsFragment equipDetailsFragment);
}
