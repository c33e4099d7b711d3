package q.rorbin.badgeview;

import android.view.View;

/**
 * Stand-in for BadgeView's badge (q.rorbin.badgeview.Badge): a number shown over a corner of a
 * view.
 */
public interface Badge {
    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge bindTarget(View targetView);
}
