package com.th.briefcase.ui.article.view;

/**
 * Runnable that only scrolls the fragment to the end of its page.
 */
final class FragmentReloadTask implements Runnable {
    private final ArticleDetailsFragment fragment;

    FragmentReloadTask(ArticleDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollToBottom();
    }
}
