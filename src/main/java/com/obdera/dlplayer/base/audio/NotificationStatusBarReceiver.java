/*
 * Turns media-button broadcasts, notification-bar actions and audio-becoming-noisy broadcasts into
 * playback commands. When PlayerControllerManager holds a BaseVideoPlayerViewController, the video
 * controller is driven directly; otherwise a command string is sent to the audio service through
 * BaseAudioService.sendCommand. Presses matching two scan codes are counted over a 600 ms window,
 * so one, two or three presses mean play/pause, next or previous. Ordered broadcasts that reach
 * the end of onReceive are aborted.
 */
package com.obdera.dlplayer.base.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.obdera.dlconfig.base.util.ClickUtil;
import com.obdera.dlplayer.base.BasePlayerController;
import com.obdera.dlplayer.base.BaseVideoPlayerViewController;
import com.obdera.dlplayer.base.PlayerControllerManager;
import com.obdera.dlbizplayer.settings.PlayerLog;

/*******
 *
 * 通知栏事件监听器
 */

public class NotificationStatusBarReceiver extends BroadcastReceiver {
    /**
     * Press counter shared across all instances and broadcasts. Each matching press increments it,
     * and the first delayed task to run resets it to 0.
     */
    private static int clickCount = 0;

    @Override
    public void onReceive(final Context context, Intent intent) {

        if (null == intent || TextUtils.isEmpty(intent.getAction())) {
            PlayerLog.error("NotificationStatusBarReceiver", "onReceive intent is null,return!");
            return;
        }
        String intentAction = intent.getAction();
        PlayerLog.info("NotificationStatusBarReceiver", "onReceive intentAction: " + intentAction);
        if (Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (keyEvent == null) {
                PlayerLog.error("NotificationStatusBarReceiver", "onReceive keyEvent is null,return!");
                return;
            }
            // Only key-up events act, so the down event of the same press is ignored.
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                PlayerLog.info("NotificationStatusBarReceiver", "onReceive keyEvent.getScanCode(): " +
                        keyEvent.getScanCode());
                // Each matching press increments the counter and posts its own task. The first
                // task, 600 ms after the first press, reads the total and resets it; later tasks
                // then see 0 and do nothing. Two presses 200 ms apart give a count of 2 and one
                // "next". Four or more presses match no branch and are dropped.
                if (keyEvent.getScanCode() == 226 || keyEvent.getScanCode() == 164) {
                    clickCount++;
                    PlayerLog.info("NotificationStatusBarReceiver", "handleEvent clickCount: " + clickCount);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clickCount == 1) {
                                PlayerLog.info("NotificationStatusBarReceiver", "handleEvent TOUCH_C");
                                BaseAudioService.sendCommand(context, "CMD_START_PAUSE");
                            } else if (clickCount == 2) {
                                PlayerLog.info("NotificationStatusBarReceiver", "handleEvent " +
                                        "TOUCH_DOUBLE_C");

                                BasePlayerController controller = PlayerControllerManager.getInstance()
                                        .getController();
                                if (controller instanceof BaseVideoPlayerViewController) {
                                    controller.playNext();
                                } else {
                                    BaseAudioService.sendCommand(context, "CMD_NEXT");
                                }
                            } else if (clickCount == 3) {
                                PlayerLog.info("NotificationStatusBarReceiver", "handleEvent " +
                                        "TOUCH_THREE_C");
                                BasePlayerController controller = PlayerControllerManager.getInstance()
                                        .getController();
                                if (controller instanceof BaseVideoPlayerViewController) {
                                    controller.playPrevious();
                                } else {
                                    BaseAudioService.sendCommand(context, "CMD_PRE");
                                }
                            }
                            clickCount = 0;
                        }
                    }, 600);
                } else {
                    // Other key-up events are matched by key code instead of scan code.
                    int keyCode = keyEvent.getKeyCode();
                    PlayerLog.info("NotificationStatusBarReceiver", "onReceive keyCode: " + keyCode);
                    if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                            keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                            || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                            || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                        PlayerLog.info("NotificationStatusBarReceiver",
                                "KeyEvent KEYCODE_MEDIA_PLAY_PAUSE");
                        BasePlayerController controller = PlayerControllerManager.getInstance().getController();
                        if (controller instanceof BaseVideoPlayerViewController) {
                            // 如果是耳机线控暂停，则将isSingleControl置为true
                            // 表示单独控制播放器的播放暂停,不受其他因素
                            // 影响（如耳机设备的插拔），也就是锁定了播
                            // 放器的播放状态
                            controller.isSingleControl = true;
                            controller.togglePlayPause();
                        } else {
                            BaseAudioService.sendCommand(context, "CMD_START_PAUSE");
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
                        PlayerLog.info("NotificationStatusBarReceiver", "KeyEvent KEYCODE_MEDIA_NEXT");
                        BasePlayerController controller = PlayerControllerManager.getInstance().getController();
                        if (controller instanceof BaseVideoPlayerViewController) {
                            controller.playNext();
                        } else {
                            BaseAudioService.sendCommand(context, "CMD_NEXT");
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                        PlayerLog.info("NotificationStatusBarReceiver", "KeyEvent KEYCODE_MEDIA_PREVIOUS");
                        BasePlayerController controller = PlayerControllerManager.getInstance().getController();
                        if (controller instanceof BaseVideoPlayerViewController) {
                            controller.playPrevious();
                        } else {
                            BaseAudioService.sendCommand(context, "CMD_PRE");
                        }
                    }
                }
            }
        } else if ("DL_AUDIO_ACTION_STATUS_BAR".equals(intentAction)) {
            // Notification taps that ClickUtil judges repeated within its 100 interval are
            // ignored, and the broadcast is not aborted.
            boolean isFastDoubleClick = ClickUtil.isFastDoubleClick(100);
            if (isFastDoubleClick) {
                return;
            }
            String statusName = intent.getStringExtra
                    ("NOTIFICATION_STATUS_EXTRA_KEY");
            String playCmd = "CMD_START_PAUSE";
            String nextCmd = "CMD_NEXT";
            String preCmd = "CMD_PRE";
            // Only the three known command names are forwarded, each as the same string; any other
            // extra, or a missing one, is ignored.
            if (TextUtils.equals(statusName, playCmd)) {
                BaseAudioService.sendCommand(context, "CMD_START_PAUSE");
            } else if (TextUtils.equals(statusName, nextCmd)) {
                BaseAudioService.sendCommand(context, "CMD_NEXT");
            } else if (TextUtils.equals(statusName, preCmd)) {
                BaseAudioService.sendCommand(context, "CMD_PRE");
            }
        } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intentAction)) {
            // On becoming noisy, only a playing video controller is paused and marked as singly
            // controlled, like a headset pause; audio-service playback is not touched here.
            BasePlayerController controller = PlayerControllerManager.getInstance().getController();
            if (controller instanceof BaseVideoPlayerViewController) {
                if (controller.isPlaying()) {
                    controller.isSingleControl = true;
                    controller.pause();
                }
            }

        }
        //有序广播时终止继续向后传递
        if (isOrderedBroadcast()) {
            abortBroadcast();
        }
    }


}
