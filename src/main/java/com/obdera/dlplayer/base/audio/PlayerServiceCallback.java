/*
 * Turns the audio service's events into calls on the manager's audio view and item listener. Both
 * are read from the DLAudioManager singleton at each event, so a listener swapped in later still
 * gets the next event. An item change or a preparation fires a pair of listener calls. A state
 * change goes to the view first, then to the listener's general state method, then to at most one
 * state-specific method. A progress event is turned into a percentage for the listener.
 */
package com.obdera.dlplayer.base.audio;

import com.obdera.dlplayer.domain.PlayerItem;

/**
 * Registered with the audio service by DLAudioManager; hands the service's events to the manager's
 * audio view and item listener.
 */
public class PlayerServiceCallback {

    public void onItemChanged(PlayerItem item) {
        PlayerItemListener listener = DLAudioManager.getInstance().playerListener;
        if (listener != null) {
            listener.onPlayerOpened(item);
            listener.onPlayerItemChanged(item);
        }
    }

    public void onPrepared(PlayerItem item) {
        PlayerItemListener listener = DLAudioManager.getInstance().playerListener;
        if (listener != null) {
            listener.onPlayerPrepared();
            listener.onItemPrepared(item);
        }
    }

    /**
     * States: 0 idle, 1 preparing, 2 playing, 3 paused, 4 completed, 5 stopped, 6 error.
     */
    public void onStateChanged(int state, PlayerItem item) {
        AudioPlayerView view = DLAudioManager.getInstance().audioView;
        if (view != null) {
            view.onPlayStateChanged(state, 0);
        }
        PlayerItemListener listener = DLAudioManager.getInstance().playerListener;
        // The view is updated even when no listener is set; only the listener calls stop here.
        if (listener == null) {
            return;
        }
        listener.onPlayStateChanged(state);
        // States 0, 1 and 2 reach the listener only through onPlayStateChanged.
        switch (state) {
            case 3:
                listener.onPlaybackPaused();
                listener.onPlayerPause(item);
                break;
            case 4:
                listener.onPlaybackCompleted();
                listener.onPlayerCompletion();
                break;
            case 5:
                listener.onPlaybackStopped();
                listener.onPlayerStop();
                break;
            case 6:
                listener.onPlayerError(item);
                break;
            default:
                break;
        }
    }

    public void onProgress(PlayerItem item, int position, int duration) {
        AudioPlayerView view = DLAudioManager.getInstance().audioView;
        if (view != null) {
            view.onProgress(position, duration);
        }
        PlayerItemListener listener = DLAudioManager.getInstance().playerListener;
        if (listener != null) {
            // The long multiply avoids int overflow on long media. Example: position 1,500,000 and
            // duration 3,000,000 give 150,000,000 / 3,000,000 = 50. A duration of 0 or less yields
            // 0 instead of dividing by zero.
            int percent = duration > 0 ? (int) (position * 100L / duration) : 0;
            listener.onPlayerPosition(position);
            listener.onPlaybackProgress(percent);
            listener.onProgress(item == null ? null : item.getUrl(), percent);
        }
    }
}
