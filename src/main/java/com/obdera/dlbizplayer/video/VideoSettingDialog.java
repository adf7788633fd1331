/*
 * Settings popup that adds font size buttons and day and night paper style buttons to the base
 * player settings. Clicks are reported to a VideoKeyListener that the player view sets. The
 * matching buttons are reselected and the dialog closes only when the listener returns success.
 * The first selections come from PaperSettings when the views are built.
 */
package com.obdera.dlbizplayer.video;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.obdera.dlbizplayer.R;
import com.obdera.dlpaperlibrary.paper.PaperSettings;
import com.obdera.dlpaperlibrary.paper.listener.PaperListener;
import com.obdera.dlplayer.base.video.BasePlayerSettingDialog;

import java.util.List;

/**
 * 视频设置弹框
 */
public class VideoSettingDialog extends BasePlayerSettingDialog {

  private Button smallFontButton;
  private Button normalFontButton;
  private Button bigFontButton;
  private Button noteDayButton;
  private Button noteNightButton;
  private RelativeLayout playTypeLayout;
  /**
   * Loaded from the manager on the first click and kept after that.
   */
  private List<PaperListener> paperList;
  /**
   * Static, so every dialog instance shares it; true shows the speed and play type rows.
   */
  private static boolean showAdvancedSettings = true;
  /**
   * With no listener, the font and style buttons do nothing beyond the base click handling.
   */
  private VideoKeyListener settingListener;

  public VideoSettingDialog(Context context) {
    super(context);
  }

  public void setSettingListener(VideoKeyListener settingListener) {
    this.settingListener = settingListener;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.biz_dlplayer_video_setting_layout;
  }

  @Override
  public void initViews(Context context) {
    super.initViews(context);
    smallFontButton = contentView.findViewById(R.id.dlplayer_video_font_small);
    normalFontButton = contentView.findViewById(R.id.dlplayer_video_font_normal);
    bigFontButton = contentView.findViewById(R.id.dlplayer_video_font_big);
    noteDayButton = contentView.findViewById(R.id.dlplayer_video_note_bg_day);
    noteNightButton = contentView.findViewById(R.id.dlplayer_video_note_bg_night);
    // speedSettingLayout is an inherited field set here from this layout; updateAdvancedVisibility
    // relies on it.
    speedSettingLayout = (RelativeLayout) contentView.findViewById(R.id.dlplayer_video_speed_setting);
    playTypeLayout = (RelativeLayout) contentView.findViewById(R.id.dlplayer_play_type_setting);
    setOnClickViews(new View[] {
        noteDayButton, noteNightButton,
        normalFontButton, smallFontButton, bigFontButton
    });
    // The font buttons start from the stored size, and any value other than 80, 100 or 120 selects
    // the normal button.
    updateFontButtons(PaperSettings.getInstance2().getFontSize());
    // A false isDayNightMode selects the night button and true selects the day button, matching
    // the true-for-day flag sent on click.
    if (!PaperSettings.getInstance2().isDayNightMode()) {
      selectButton(noteNightButton);
      unselectButtons(new Button[] {
        noteDayButton
      });
    } else {
      selectButton(noteDayButton);
      unselectButtons(new Button[] {
        noteNightButton
      });
    }
    updateAdvancedVisibility();
  }

  private void updateAdvancedVisibility() {
    if (showAdvancedSettings) {
      speedSettingLayout.setVisibility(View.VISIBLE);
      playTypeLayout.setVisibility(View.VISIBLE);
    } else {
      speedSettingLayout.setVisibility(View.GONE);
      playTypeLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onClick(View v) {
    // Base handling runs first for every click, so its own views keep working alongside the
    // buttons here.
    super.onClick(v);
    if (paperList == null) {
      paperList = BizVideoPlayerManager.getInstance().getPaperHandlers();
    }
    int viewId = v.getId();
    if (viewId == R.id.dlplayer_video_font_small) {
      if (settingListener != null) {
        // 80, 100 and 120 are the sizes sent for small, normal and big; BizVideoPlayerView's
        // handleKey always returns true, so with that listener the buttons update and the dialog
        // closes.
        boolean success = settingListener.handleKey(80);
        if (success) {
          updateFontButtons(80);
          dismiss();
        }
      }
    } else if (viewId == R.id.dlplayer_video_font_normal) {
      if (settingListener != null) {
        boolean success = settingListener.handleKey(100);
        if (success) {
          updateFontButtons(100);
          dismiss();
        }
      }
    } else if (viewId == R.id.dlplayer_video_font_big) {
      if (settingListener != null) {
        boolean success = settingListener.handleKey(120);
        if (success) {
          updateFontButtons(120);
          dismiss();
        }
      }
    } else if (viewId == R.id.dlplayer_video_note_bg_day) {
      if (settingListener != null) {
        // The day button sends true and the night button sends false through handleFullscreen.
        boolean success = settingListener.handleFullscreen(true);
        if (success) {
          selectButton(noteDayButton);
          unselectButtons(new Button[] {
            noteNightButton
          });
          dismiss();
        }
      }
    } else if (viewId == R.id.dlplayer_video_note_bg_night) {
      if (settingListener != null) {
        boolean success = settingListener.handleFullscreen(false);
        if (success) {
          selectButton(noteNightButton);
          unselectButtons(new Button[] {
            noteDayButton
          });
          dismiss();
        }
      }
    }
  }

  /**
   * Exactly one of the three font buttons ends up selected. For example, 120 selects the big
   * button and unselects small and normal, while an unlisted size such as 90 falls back to normal.
   */
  private void updateFontButtons(int i) {
    switch (i) {
      case 80:
        selectButton(smallFontButton);
        unselectButtons(new Button[] {
            normalFontButton, bigFontButton
        });
        break;
      case 100:
        selectButton(normalFontButton);
        unselectButtons(new Button[] {
            smallFontButton, bigFontButton
        });
        break;
      case 120:
        selectButton(bigFontButton);
        unselectButtons(new Button[] {
            smallFontButton, normalFontButton
        });
        break;
      default:
        selectButton(normalFontButton);
        unselectButtons(new Button[] {
            smallFontButton, bigFontButton
        });
    }
  }

}
