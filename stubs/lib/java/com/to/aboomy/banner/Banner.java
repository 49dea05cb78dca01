// Stand-in for the zguop Banner library's Banner (com.to.aboomy.banner, not served by Maven Central): a
// ViewPager-based carousel that loops through its pages every autoTurningTime ms while attached, with
// an optional IndicatorView that follows the current page.
package com.to.aboomy.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class Banner extends RelativeLayout {
    private final ViewPager pager;
    private final List<Object> pages = new ArrayList<>();
    private HolderCreator holderCreator;
    private IndicatorView indicator;
    private long autoTurningTime = 3000;
    private boolean turning;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (turning && pages.size() > 1) {
                // From the last page this smooth-scrolls back across every page to page 0, whereas
                // the library's Banner keeps turning forward in an endless loop.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size(), true);
                postDelayed(this, autoTurningTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.setCurrent(position);
                }
            }
        });
    }

    public Banner setHolderCreator(HolderCreator holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public Banner setIndicator(IndicatorView indicator) {
        return setIndicator(indicator, true);
    }

    /** attachToRoot: place the indicator at the banner's bottom centre; false when it sits elsewhere in the layout. */
    public Banner setIndicator(IndicatorView indicator, boolean attachToRoot) {
        if (this.indicator != null && this.indicator.getParent() == this) {
            removeView(this.indicator);
        }
        this.indicator = indicator;
        if (attachToRoot) {
            if (indicator.getParent() instanceof ViewGroup) {
                ((ViewGroup) indicator.getParent()).removeView(indicator);
            }
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            lp.addRule(CENTER_HORIZONTAL);
            lp.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
            addView(indicator, lp);
        }
        indicator.setCount(pages.size());
        indicator.setCurrent(pager.getCurrentItem());
        return this;
    }

    public Banner setAutoTurningTime(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        return this;
    }

    public void setPages(List<?> items) {
        pages.clear();
        if (items != null) {
            pages.addAll(items);
        }
        pager.setAdapter(new PageAdapter());
        if (indicator != null) {
            indicator.setCount(pages.size());
            indicator.setCurrent(0);
        }
        startTurning();
    }

    public void startTurning() {
        stopTurning();
        turning = true;
        postDelayed(turn, autoTurningTime);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTurning();
        super.onDetachedFromWindow();
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = holderCreator == null ? new FrameLayout(container.getContext())
                    : holderCreator.createView(container.getContext(), position, pages.get(position));
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new ViewPager.LayoutParams());
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
