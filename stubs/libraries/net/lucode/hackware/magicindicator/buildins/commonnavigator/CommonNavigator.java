package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for MagicIndicator's CommonNavigator: a row of the adapter's title views over its
 * indicator. The first selection is dispatched at the first layout, later ones as pages change.
 */
public class CommonNavigator extends FrameLayout {
    /**
     * Titles sit in a plain row that never scrolls, and no onLeave or onEnter is sent, while the
     * library's navigator scrolls a wide row and reports those transitions.
     */
    private final LinearLayout titleContainer;
    private final List<View> titleViews = new ArrayList<>();
    private IPagerIndicator indicator;
    private int current;
    private int selected = -1;
    private boolean laidOut;

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        removeAllViews();
        titleContainer.removeAllViews();
        titleViews.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titleViews.add(title);
            titleContainer.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public IPagerTitleView getPagerTitleView(int index) {
        return index < titleViews.size() ? (IPagerTitleView) titleViews.get(index) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator != null) {
            indicator.onPositionDataProvide(titleViews);
        }
        if (!laidOut) {
            laidOut = true;
            select(current);
        }
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset);
        }
    }

    public void onPageSelected(int position) {
        current = position;
        if (laidOut) {
            select(position);
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    private void select(int index) {
        int count = titleViews.size();
        if (index >= count) {
            return;
        }
        for (int i = 0; i < count; i++) {
            // The first dispatch deselects every other title, later ones only the one left.
            if (i != index && (selected == -1 || i == selected)) {
                ((IPagerTitleView) titleViews.get(i)).onDeselected(i, count);
            }
        }
        selected = index;
        ((IPagerTitleView) titleViews.get(index)).onSelected(index, count);
    }
}
