/*
 * Injects dependencies into the about-us activity; obtained through
 * ApplicationComponent.plus(AboutUsModule).
 */
package com.th.briefcase.di;

import com.th.briefcase.ui.about.view.AboutUsActivity;

public interface AboutUsActivityInjector {

    AboutUsActivity inject(AboutUsActivity aboutUsActivity);
}
