/*
 * Declares the equip screen's roles: a presenter that loads the equip for an archive date, and a
 * view with loading, content, error and expired states that draws a title and a row list.
 */
package com.th.briefcase.ui.article.contract;

import com.th.briefcase.ui.article.dto.equip.EquipListModal;
import com.th.briefcase.ui.base.b.BaseContract;

import java.util.ArrayList;

public class EquipContract extends BaseContract {
    public interface Presenter extends Sendable {
        void loadEquip(String archiveDate);
    }

    public interface View2 extends BaseView {
        void showExpired();

        void showTitle(String title);

        void showError(String desc, String action, boolean isNoInternet);

        void hideError();

        void showLoading();

        void hideLoading();

        void showContent();

        /**
         * The presenter reads this to leave the footer row out for folios.
         */
        boolean isFolio();

        void showEquipList(ArrayList<EquipListModal> equipList);

    }

    public interface Model2 extends UserStore {

    }
}
