/*
 * Declares the plot screen's roles: a presenter that loads a city list or a plot for a city,
 * country, coordinates and date, and a view with loading, content, error and expired states.
 */
package com.th.briefcase.ui.article.contract;

import com.th.briefcase.ui.article.dto.cities.CityResponse;
import com.th.briefcase.ui.article.dto.plot.PlotResponse;
import com.th.briefcase.ui.base.b.BaseContract;

import java.util.ArrayList;

public class PlotContract extends BaseContract {
    public interface Presenter extends Sendable {
        void loadCities();

        void loadPlot(String city, String country, String cords, String date);
    }

    public interface View2 extends BaseView {
        void showExpired();

        void showError(String desc, String action, boolean isNoInternet);

        void hideError();

        void showLoading();

        void hideLoading();

        void showContent();

        /**
         * Receives the city list from loadCities, while showPlot receives the result of loadPlot.
         */
        void showCities(ArrayList<CityResponse> response);

        void showPlot(PlotResponse response);
    }

    public interface Model2 extends UserStore {

    }
}
