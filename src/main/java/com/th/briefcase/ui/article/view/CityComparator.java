/*
 * Stateless singleton comparator that orders CityResponse objects by delegating to
 * PlotDetailsFragment.compareByDistance.
 */
package com.th.briefcase.ui.article.view;

import com.th.briefcase.ui.article.dto.cities.CityResponse;

import java.util.Comparator;

final class CityComparator implements Comparator {
    static final Comparator INSTANCE = new CityComparator();

    private CityComparator() {
    }

    @Override
    public int compare(Object o1, Object o2) {
        return PlotDetailsFragment.compareByDistance((CityResponse) o1, (CityResponse) o2);
    }
}
