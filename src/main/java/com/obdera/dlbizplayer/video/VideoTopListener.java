/*
 * Receives the top toolbar's actions: hint view binding, buy, share and evaluate clicks, and
 * teacher-hint toggles.
 */
package com.obdera.dlbizplayer.video;

import android.widget.TextView;

import com.obdera.dlplayer.domain.PlayerItem;

public interface VideoTopListener {

    void bindHintView(TextView hintView);

    void onBuyClick(PlayerItem item);

    void onShareClick(PlayerItem item);

    void onTeacherToggle(boolean isHint);

    void onEvaluateClick();
}
