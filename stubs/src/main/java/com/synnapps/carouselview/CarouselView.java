// Stand-in for the CarouselView widget (com.synnapps.carouselview.CarouselView): a swipeable
// ViewPager showing pageCount pages made by its ViewListener; a tap on a page goes to its ImageClickListener.
package com.synnapps.carouselview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * This stub shows the pages with no page indicator and never advances them by itself, unlike the
 * CarouselView library, which by default draws an indicator and slides to the next page on a
 * timer.
 */
public class CarouselView extends FrameLayout {

    private final ViewPager viewPager;
    private final CarouselPagerAdapter adapter = new CarouselPagerAdapter();
    private int pageCount;
    private ViewListener viewListener;
    private ImageClickListener imageClickListener;

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(adapter);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        adapter.notifyDataSetChanged();
    }

    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
        adapter.notifyDataSetChanged();
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    private final class CarouselPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // No page can be made before the ViewListener is set.
            return viewListener == null ? 0 : pageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View page = viewListener.setViewForPosition(position);
            if (page == null) {
                page = new View(container.getContext());
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        imageClickListener.onClick(position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
