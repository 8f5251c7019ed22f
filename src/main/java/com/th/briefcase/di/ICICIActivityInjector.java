/*
 * Declares one inject method that takes and returns an ICICIActivity.
 */
package com.th.briefcase.di;

import com.th.briefcase.ui.icici.view.ICICIActivity;

public interface ICICIActivityInjector {
    ICICIActivity inject(ICICIActivity iciciActivity);
}
