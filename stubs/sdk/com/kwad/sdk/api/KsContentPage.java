package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;

/**
 * Stand-in for the content SDK's content page: a plain Fragment that names the drama it was given
 * and plays it; a tap pauses or resumes. It reports to the listeners its KsTubePage holds.
 */
public class KsContentPage {
    private final ContentFragment fragment = new ContentFragment();

    KsContentPage(KsTubePage page, KSTubeChannelData channelData) {
        fragment.page = page;
        fragment.channelData = channelData;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /** The stand-in has no inner pages, so it never consumes Back. */
    public boolean onBackPressed() {
        return false;
    }

    public static class ContentFragment extends Fragment {
        KsTubePage page;
        KSTubeChannelData channelData;
        boolean paused;
        TextView view;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.BLACK);
            view.setOnClickListener(v -> {
                paused = !paused;
                show();
                if (page.interactListener != null) page.interactListener.onPlayPauseClick(paused);
            });
            show();
            return view;
        }

        private void show() {
            view.setText("短剧 " + channelData.getTubeId() + (paused ? " 已暂停" : " 播放中"));
        }

        @Override
        public void onResume() {
            super.onResume();
            if (!paused && page.videoListener != null) page.videoListener.onVideoPlayStart();
        }

        @Override
        public void onPause() {
            super.onPause();
            if (page.pageListener != null) page.pageListener.onPageLeave();
        }
    }
}
