package com.th.briefcase.ui.article.view;

/**
 * Runnable that only scrolls the fragment back to the top.
 */
final class FragmentReloadTask implements Runnable {
    private final ArticleDetailsFragment fragment;

    FragmentReloadTask(ArticleDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollToTop();
    }
}
