/*
 * Declares one inject method that takes and returns a MyDetailsActivity.
 */
package com.th.briefcase.di;

import com.th.briefcase.ui.mydetails.view.MyDetailsActivity;

public interface MyDetailsActivityInjector {
    MyDetailsActivity inject(MyDetailsActivity activity);
}
