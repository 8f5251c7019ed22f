/*
 * Location failure listener that hands the exception to the fragment's handleLocationError,
 * leaving error handling to the fragment.
 */
package com.th.briefcase.ui.article.view;

import com.google.android.gms.tasks.OnFailureListener;

final class PlotLocationFailureListener implements OnFailureListener {
    private final PlotDetailsFragment fragment;

    PlotLocationFailureListener(PlotDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        fragment.handleLocationError(e);
    }
}
