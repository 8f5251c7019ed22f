package com.th.briefcase.ui.article.view;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

final class PlotLocationSuccessListener implements OnSuccessListener {
    private final PlotDetailsFragment fragment;

    PlotLocationSuccessListener(PlotDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {
        // The raw listener receives an Object that must be a Location; a null result reaches
        // onLastLocationReceived as null.
        fragment.onLastLocationReceived((Location) o);
    }
}
