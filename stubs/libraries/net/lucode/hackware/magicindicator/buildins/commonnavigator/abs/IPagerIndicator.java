package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * Stands in for MagicIndicator's IPagerIndicator: a view that marks the selected title.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset);

    void onPageSelected(int position);

    /**
     * The laid-out title views, in order; their bounds share the indicator's coordinates.
     */
    void onPositionDataProvide(List<View> titleViews);
}
