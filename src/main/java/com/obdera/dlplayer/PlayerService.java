/*
 * Binder interface for the audio playback service: a caller gets a PlayerService from the
 * connected IBinder through Stub.asInterface. It then drives playback, seeking, speed and loop
 * mode, reads position and state, and registers PlayerServiceCallback instances for updates.
 */
package com.obdera.dlplayer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.obdera.dlplayer.base.audio.PlayerServiceCallback;
import com.obdera.dlplayer.domain.PlayerItem;

import java.util.List;

/**
 * 音频播放服务的接口，由BaseAudioService的Binder实现
 */
public interface PlayerService extends IInterface {

    void setPlayerItems(List<PlayerItem> playerItems, int playIndex) throws RemoteException;

    void play() throws RemoteException;

    void startPlay() throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    void stop() throws RemoteException;

    void reset() throws RemoteException;

    void release() throws RemoteException;

    void seekTo(int position) throws RemoteException;

    void playNext() throws RemoteException;

    void playPrevious() throws RemoteException;

    void skipToNext() throws RemoteException;

    void toggleLoop() throws RemoteException;

    float getSpeed() throws RemoteException;

    void setSpeed(float speed) throws RemoteException;

    PlayerItem getCurrentItem() throws RemoteException;

    int getPosition() throws RemoteException;

    int getDuration() throws RemoteException;

    boolean isStopped() throws RemoteException;

    boolean isLooping() throws RemoteException;

    int getPlayMode(int playMode) throws RemoteException;

    int getItemIndex(int index) throws RemoteException;

    void setProgressRange(int playerPercent, int secondPercent, int totalTime) throws RemoteException;

    int getPlayState() throws RemoteException;

    int getBufferedPercent() throws RemoteException;

    void registerCallback(PlayerServiceCallback callback) throws RemoteException;

    void unregisterCallback(PlayerServiceCallback callback) throws RemoteException;

    /**
     * The service runs in the app's own process, so the binder handed to a connection is the
     * Stub itself and asInterface returns it as it is.
     */
    abstract class Stub extends Binder implements PlayerService {

        /**
         * Descriptor that pairs attachInterface with queryLocalInterface; both must use the same
         * value.
         */
        private static final String DESCRIPTOR = "com.obdera.dlplayer.PlayerService";

        public Stub() {
            // attachInterface registers this Stub under the descriptor, which is what lets
            // queryLocalInterface below find it.
            attachInterface(this, DESCRIPTOR);
        }

        public static PlayerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns the attached object only for a binder in the same
            // process; a binder from another process yields null, and since no proxy is built,
            // asInterface then returns null too.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof PlayerService) {
                return (PlayerService) local;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, so handing this to a client and calling asInterface on
            // it returns the same object.
            return this;
        }
    }
}
