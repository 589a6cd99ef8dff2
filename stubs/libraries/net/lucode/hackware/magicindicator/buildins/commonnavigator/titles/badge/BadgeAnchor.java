package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * Stands in for MagicIndicator's BadgeAnchor: the line of the title a badge rule counts from.
 */
public enum BadgeAnchor {
    CONTENT_RIGHT,
    CENTER_Y
}
