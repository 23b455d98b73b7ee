/*
 * Shows a waiting screen while a linked item connects: a looping video, a spinning image and
 * status text that names the provider. newInstance stores the item id and provider name as
 * arguments, and onCreate reads them back. onCreateView inflates the layout, widens it to the
 * screen, binds the views and shows the in-progress text. onStart starts the video, starts
 * ItemPollingService with the id and name, and spins the image. ItemStatusUpdatedEvent posts from
 * the Otto bus then switch the text as the state changes.
 */
package com.garvalor.fragments;

import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvalor.R;
import com.garvalor.events.ItemStatusUpdatedEvent;
import com.garvalor.net.dto.ItemState;
import com.garvalor.services.ItemPollingService;
import com.garvalor.ui.ScreenSizeChecker;
import com.garvalor.utils.Utils;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CardConnectingFragment extends BGBaseFragment {

    public static final String ITEM_ID_KEY = "ITEM_ID_KEY";
    private static final String PROVIDER_NAME = "PROVIDER_NAME";
    Logger log = LoggerFactory.getLogger(CardConnectingFragment.class);
    @InjectView(R.id.video_view)
    VideoView videoView;
    @InjectView(R.id.establishing_connection_tv)
    TextView establishConnTextView;
    @InjectView(R.id.bg_spinner)
    ImageView spinner;
    @InjectView(R.id.footer)
    LinearLayout footer;
    @Inject
    ScreenSizeChecker screenSizeChecker;
    private Long itemId;
    private String providerName;
    /**
     * Loops playback by seeking to the start and restarting when the video ends; a null player is
     * ignored.
     */
    MediaPlayer.OnCompletionListener completionLoopListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if( mp != null ) {
                mp.seekTo(0);
                mp.start();
            }
        }
    };

    public static CardConnectingFragment newInstance(Long itemId, String providerName) {
        CardConnectingFragment fragment = new CardConnectingFragment();
        Bundle bundle = new Bundle();
        saveStateToBundle(itemId, providerName, bundle);
        fragment.setArguments(bundle);
        return fragment;
    }

    private static void saveStateToBundle(Long itemId, String providerName, Bundle bundle) {
        // itemId is unboxed for putLong, so it must be non-null here.
        bundle.putLong(ITEM_ID_KEY, itemId);
        bundle.putString(PROVIDER_NAME, providerName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // State always comes from the arguments, not from savedInstanceState; a missing key yields
        // 0.
        itemId = args.getLong(ITEM_ID_KEY);
        providerName = args.getString(PROVIDER_NAME);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_card_connecting, container, false);
        // Runs before the views are bound; it needs the layout params that inflate derives from a
        // non-null container, otherwise getLayoutParams returns null.
        setLayoutWidthToScreenSize(view);
        ButterKnife.inject(this, view);
        Utils.initRepeatingVideo(getActivity(), videoView, R.raw.tutorial);
        // Until the first status event arrives, the screen assumes a refresh is in progress.
        updateTextForState(ItemState.REFRESH_IN_PROGRESS);
        return view;
    }

    private void setLayoutWidthToScreenSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        Point screenSize = screenSizeChecker.getScreenSize();
        params.width = screenSize.x;
        view.setLayoutParams(params);
    }

    private void updateTextForState(ItemState status) {
        // Only these two states change the text; any other state leaves the current message in
        // place.
        if( status == ItemState.REFRESH_IN_PROGRESS ) {
            establishConnTextView.setText(String.format(getString(R.string.establishing_a_secure_connection), providerName));
        } else if( status == ItemState.PROCESSING_TRANSACTIONS ) {
            establishConnTextView.setText(String.format(getString(R.string.analyzing_recent_transactoins), providerName));
        }
    }

    private void startPolling() {
        Intent intent = new Intent(getActivity(), ItemPollingService.class);
        // These extras use literal keys distinct from ITEM_ID_KEY; the Long id resolves to the
        // Serializable overload of putExtra.
        intent.putExtra("ITEM_ID", itemId);
        intent.putExtra("PROVIDER_NAME", providerName);
        // Runs on every onStart, so each restart of the fragment sends the service another start
        // intent.
        getActivity().startService(intent);
    }

    @Subscribe
    public void updatedStatus(ItemStatusUpdatedEvent event) {
        ItemState status = event.getStatus();
        log.debug("Add card status {}", status);
        updateTextForState(status);
    }

    @Override
    public void onStart() {
        super.onStart();
        videoView.start();
        startPolling();

        // Rotates 0 to 359 degrees around the image's center (0.5 of its own width and height),
        // one turn per 1000 ms, at constant speed, repeating without end.
        final RotateAnimation rotate = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        spinner.startAnimation(rotate);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the video is paused here, so the next onStart can resume it with start().
        videoView.pause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same keys as newInstance, although onCreate only reads getArguments().
        saveStateToBundle(itemId, providerName, outState);
    }
}
