package com.kwad.sdk.api;

import com.kwad.sdk.api.tube.KSTubeChannelData;

/**
 * Stand-in for the content SDK's drama page: makes the content page and holds the listeners it
 * reports to until destroy.
 */
public class KsTubePage {
    public interface PageListener {
        void onPageLeave();
    }

    public interface VideoListener {
        void onVideoPlayStart();
    }

    public interface PageInteractListener {
        void onPlayPauseClick(boolean paused);
    }

    PageListener pageListener;
    VideoListener videoListener;
    PageInteractListener interactListener;

    public KsContentPage loadTubeContentPage(KSTubeChannelData channelData) {
        return new KsContentPage(this, channelData);
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void setPageInteractListener(PageInteractListener listener) {
        interactListener = listener;
    }

    public void destroy() {
        pageListener = null;
        videoListener = null;
        interactListener = null;
    }
}
