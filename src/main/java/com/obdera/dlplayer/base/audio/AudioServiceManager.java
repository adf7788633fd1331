/*
 * Lazily created singleton that records one BaseAudioService and forwards notification refreshes
 * and stop requests to whichever service the caller passes in. update and stop act on their
 * argument, not the stored field, and ignore a null service.
 */
package com.obdera.dlplayer.base.audio;

import com.obdera.dlplayer.domain.PlayerItem;

/**
 * Keeps the audio service's notification in line with the audio controller's item.
 */
public class AudioServiceManager {

    private BaseAudioService service;

    private AudioServiceManager() {
    }

    private static final class InstanceHolder {
        private static final AudioServiceManager instance = new AudioServiceManager();
    }

    public static AudioServiceManager getInstance() {
        return InstanceHolder.instance;
    }

    public void setService(BaseAudioService service) {
        this.service = service;
    }

    public void update(BaseAudioService service, PlayerItem item) {
        if (service != null) {
            service.showNotification(item);
        }
    }

    public void stop(BaseAudioService service, PlayerItem item) {
        if (service != null) {
            service.stopSelf();
        }
        // The stored service is cleared only when it is the one being stopped, so stopping a
        // different instance keeps the current reference.
        if (this.service == service) {
            this.service = null;
        }
    }
}
