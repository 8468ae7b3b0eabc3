// Stand-in for MagicIndicator (not served here): the edge of the title text a badge is placed by.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * Only two anchors here; MagicIndicator's enum has more.
 */
public enum BadgeAnchor {
    CONTENT_RIGHT,
    CONTENT_TOP
}
