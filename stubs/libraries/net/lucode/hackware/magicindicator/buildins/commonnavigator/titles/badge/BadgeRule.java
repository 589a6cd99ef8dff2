package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * Stands in for MagicIndicator's BadgeRule: the badge's left (or top) edge sits offset px from the
 * anchor.
 */
public class BadgeRule {
    private BadgeAnchor anchor;
    private int offset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    public BadgeAnchor getAnchor() {
        return anchor;
    }

    public int getOffset() {
        return offset;
    }
}
