/*
 * Shows a full-screen playback screen over the lock screen that mirrors and controls the player
 * held by YTService. onCreate binds the views, attaches swipe-to-close, registers with EventBus,
 * binds to YTService and registers a receiver for clock ticks and battery changes; onDestroy
 * undoes the receiver, EventBus and service steps. What it displays comes from two places: static
 * fields of YTService, read in onResume, and EventBus events for state, time, track change and
 * close, delivered on the main thread. Button and seek-bar actions reach the service only after
 * onServiceConnected has set mBound, so taps made before the connection exists are dropped.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.lock;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.AboutusActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.BaseActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.LockPlayEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.StateEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.TimeEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.busforplay.CloseWindow;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.busforplay.PlayVideoChangeEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.DBHelper;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.player.JavaScript;
import sunday.freemusicplayeryoutube.floatingtubeplayer.player.ScreenSize;
import sunday.freemusicplayeryoutube.floatingtubeplayer.player.YTService;
import sunday.freemusicplayeryoutube.floatingtubeplayer.sp.SuperSp;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.BitmapUtils;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.ImageUtil;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.Utils;

public class LockPlay extends BaseActivity {
    /**
     * Set by onServiceConnected and cleared on disconnect or in onDestroy. Every call on
     * mYTService checks it first, because mYTService stays null until the connection arrives.
     */
    boolean mBound = false;
    int mClickCount = 0;
    YTService mYTService;
    /**
     * Built once in initPopWindow, shown from the more icon and dismissed in onStop, so it never
     * stays up after the screen is hidden.
     */
    PopupWindow mPopupWindow;
    private SlidrConfig mConfig;
    @BindView(R.id.iv_lock_more)
    ImageView mIvLockMore;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_week)
    TextView mTvWeek;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_percent)
    TextView mTvPercent;
    @BindView(R.id.rl_charge_layout)
    RelativeLayout mRlChargeLayout;
    @BindView(R.id.app_layout)
    RelativeLayout mAppLayout;

    @BindView(R.id.tv_songName)
    TextView tvSongName;
    @BindView(R.id.tv_album)
    TextView tvAlbum;
    @BindView(R.id.btn_playmode)
    ImageButton btnPlaymode;
    @BindView(R.id.btn_previous)
    ImageButton btnPrevious;
    @BindView(R.id.btn_play)
    ImageButton btnPlay;
    @BindView(R.id.btn_next)
    ImageButton btnNext;
    @BindView(R.id.btn_favourite)
    ImageView btnFavourite;
    @BindView(R.id.rl_root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.txt_duration_start)
    TextView durationStart;
    @BindView(R.id.seekBar)
    AppCompatSeekBar seekBar;
    @BindView(R.id.txt_duration_end)
    TextView durationEnd;
    @BindView(R.id.ad_container)
    LinearLayout adContainer;
    @BindView(R.id.iv_cover)
    ImageView ivCover;

    /**
     * The track on screen, refreshed from YTService.mCurrentVideo in onResume and from
     * PlayVideoChangeEvent. The favourite toggle acts on this value.
     */
    private MusicBean mVideo;
    /**
     * Created in registerReceiver during onCreate and unregistered in onDestroy.
     */
    TimeReceiver mLockReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558612);
        // Fills the @BindView fields and attaches the @OnClick handlers; every later view access
        // in onCreate depends on this running first.
        ButterKnife.bind(this);
        // The lock-screen window flags are added in onCreate, right after the content view is set.
        aboveLockScreen();
        setPaddingTop();
        // Config SlideBack
        SlidrConfig.Builder configBuilder = new SlidrConfig.Builder();
        // Lets a swipe from the left edge finish the activity; a fling must pass 2400 in velocity,
        // and the edge area is 32 converted to pixels by Utils.convertToPx.
        configBuilder.position(SlidrPosition.LEFT);
        configBuilder.velocityThreshold(2400);
        configBuilder.touchSize(Utils.convertToPx(32, this));
        mConfig = configBuilder.build();
        Slidr.attach(this, mConfig);

        // Registration happens before the service is bound, so events can arrive while mBound is
        // still false. The handlers only update views and do not need the service.
        EventBus.getDefault().register(this);
        Intent intent = new Intent(this, YTService.class);
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        // Set after ButterKnife.bind, so it replaces the debounced listener the binding put on
        // this view. Each tap flips the track's favourite state in DBHelper and swaps the icon;
        // with no current video it does nothing.
        btnFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideo != null) {
                    if (DBHelper.isFavoriteVideo(mVideo)) {
                        DBHelper.deleteFromFavorite(mVideo);
                        btnFavourite.setImageResource(2131231397);
                    } else {
                        DBHelper.saveToFavorite(mVideo);
                        btnFavourite.setImageResource(2131231393);
                    }
                }
            }
        });

        //seekbar native widgets
        seekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        // SRC_IN keeps each drawable's shape but replaces its colour, so both the track and the
        // thumb come out white.
        seekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user update the label here; the setProgress calls in
                // onTimeEvent set the label themselves.
                if (fromUser) {
                    durationStart.setText(Utils.formatDuration(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens once, when the thumb is released. It runs JavaScript.seekTo
                // through the service's web player, with progress on the same scale as the
                // TimeEvent totals that set max.
                if (mBound) {
                    durationStart.setText(Utils.formatDuration(seekBar.getProgress()));
                    mYTService.getWebPlayer().loadJS(JavaScript.seekTo(seekBar.getProgress()));
                }
            }
        });
        // Registers the receiver, then fills the clock at once. After that, ACTION_TIME_TICK
        // refreshes it each minute, and the sticky ACTION_BATTERY_CHANGED delivers the current
        // battery state as soon as registration happens.
        registerReceiver();
        setTime();
        initPopWindow();
        loadAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Immersive flags are applied again on every resume, not once in onCreate.
        hideSystemUI();
        // Posts LockPlayEvent(true) to EventBus subscribers each time this screen resumes.
        EventBus.getDefault().post(new LockPlayEvent(true));
        // Reads the service's static field, not the bound instance, so this works before the
        // connection exists. If it is null, the earlier view contents stay.
        mVideo = YTService.mCurrentVideo;
        if (mVideo != null) {
            initView(mVideo);
        }

    }

    /**
     * Fills cover, background, titles, favourite icon, play-mode icon and play icon from one
     * track. A null video falls back to the not-favourite icon and leaves the other fields
     * untouched.
     */
    private void initView(MusicBean video) {
        if (video != null && video.getThumbnails() != null) {
            loadHttpBitmap(video.getThumbnails());
        }
        if (video != null) {
            tvAlbum.setText(video.getChannelTitle());
            tvSongName.setText(video.getTitle());
        }
        if (video != null && DBHelper.isFavoriteVideo(video)) { //Check video in favorite list
            btnFavourite.setImageResource(2131231393);
        } else {
            btnFavourite.setImageResource(2131231397);
        }
        //Check playmode on change view
        switch (YTService.mCurrentMode) {
            case "ORDER":
                btnPlaymode.setImageResource(2131231478);
                break;
            case "REPEAT":
                btnPlaymode.setImageResource(2131231481);
                break;
            case "SHUFFLE":
                btnPlaymode.setImageResource(2131231480);
                break;
        }
        //Check is playing or pause on change view
        if (YTService.isPlaying) {
            btnPlay.setImageResource(2131231486);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeWindow(CloseWindow event) {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Listener when state of video changing
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateEvent(StateEvent event) {
        // State strings "1" and "2" each choose one play-button image; any other state leaves the
        // button as it is.
        switch (event.getState()) {
            case "1":
                btnPlay.setImageResource(2131231486);
                break;
            case "2":
                btnPlay.setImageResource(2131231487);
                break;
        }
    }

    // Listener when time of video changing
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeEvent(TimeEvent event) {
        // The end label and the seek-bar max change only when the total differs. For example,
        // events (30, 245) then (31, 245) set max to 245 once, and the second event only moves the
        // progress and the start label.
        int current = event.getCurrent();
        int total = event.getTotal();
        durationStart.setText(Utils.formatDuration(current));
        if (!(durationEnd.getText().equals(Utils.formatDuration(total)))) {
            durationEnd.setText(Utils.formatDuration(total));
        }
        if (seekBar.getMax() != total) {
            seekBar.setMax(total);
        }
        seekBar.setProgress(current);
    }

    // Listener when user change video
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoChange(PlayVideoChangeEvent event) {
        // Stored before refreshing the view, so the favourite toggle acts on the new track.
        mVideo = event.getVideo();
        initView(event.getVideo());
    }


    /**THis is used to load external bitmap
     * use this when image loading is from internet*/
    private void loadHttpBitmap(String url) {
        if (url != null && url.contains("http")) {
            ImageUtil.loadImage(this,url,ivCover);
            OkHttpClient client = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            client.newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {

                }

                @Override
                public void onResponse(Response response) throws IOException {
                    try{
                        if (response.isSuccessful()){
                            // Crops the centre half in each direction: for 640x480, newW=320 and
                            // newH=240, taken from origin (160,120). The crop is then blurred and
                            // multiplied by gray.
                            Bitmap bitmap = BitmapUtils.decodeInputStream(response.body().byteStream());
                            int w = bitmap.getWidth();
                            int h = bitmap.getHeight();
                            int newW = w/2;
                            int newH = h/2;

                            bitmap = Bitmap.createBitmap(bitmap,(w-newW)/2,(h-newH)/2,newW,newH);
                            bitmap = BitmapUtils.blur(LockPlay.this,bitmap);
                            final Drawable drawable = new BitmapDrawable(getResources(),bitmap);
                            drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

                            // onResponse runs on an OkHttp worker thread, so the drawable is
                            // handed to the UI thread, and then posted to rootLayout before it is
                            // set. Nothing is posted once the activity is finishing.
                            if (!isFinishing()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        rootLayout.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                rootLayout.setBackground(drawable);
                                            }
                                        });

                                    }
                                });
                            }

                        }
                    } catch (Exception e){

                    }

                }
            });
        }
    }

    private void hideSystemUI() {
        // Hides the status and navigation bars; IMMERSIVE_STICKY lets a swipe show them briefly,
        // after which they hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void aboveLockScreen() {
        // Keeps the screen on, shows the window over the keyguard, dismisses the keyguard and
        // turns the screen on when this activity starts.
        final int flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        getWindow().addFlags(flags);
    }

    @OnClick(R.id.iv_lock_more)
    public void onViewClickedMore() {
        // Shows the popup anchored just below the more icon.
        mPopupWindow.showAsDropDown(mIvLockMore);
    }

    @Override
    protected void onStop() {
        // Dismissing here means a popup left open is not shown again when the screen returns.
        super.onStop();
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @OnClick(R.id.btn_playmode)
    public void onBtnPlaymodeClicked() {
        if (mBound) {
            if (YTService.mServiceRunning) {
                String mode = mYTService.setPlayMode();
                switch (mode) {
                    case "ORDER":
                        btnPlaymode.setImageResource(2131231478);
                        break;
                    case "REPEAT":
                        btnPlaymode.setImageResource(2131231481);
                        break;
                    case "SHUFFLE":
                        btnPlaymode.setImageResource(2131231480);
                        break;
                }

            }
        }
    }

    @OnClick(R.id.btn_previous)
    public void onBtnPreviousClicked() {
        mClickCount++;
        if (mBound) {
            if (YTService.mServiceRunning) {
                // true asks for the previous track; onBtnNextClicked passes false for the next
                // one.
                mYTService.onPreOrNextButtonClick(true);
            }
        }
    }

    @OnClick(R.id.btn_play)
    public void onBtnPlayClicked() {
        mClickCount++;
        if (mBound) {
            if (YTService.mServiceRunning) {
                mYTService.onPlayButtonClick();
            }
        }
    }

    @OnClick(R.id.btn_next)
    public void onBtnNextClicked() {
        mClickCount++;
        if (mBound) {
            if (YTService.mServiceRunning) {
                mYTService.onPreOrNextButtonClick(false);
            }
        }
    }


    @OnClick(R.id.btn_favourite)
    public void onBtnFavouriteClicked() {
    }

    @OnClick(R.id.iv_cover)
    public void onViewClicked() {
    }

    // Get YtService
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // We've bound to YTService, cast the IBinder and get the YTService instance
            YTService.LocalBinder binder = (YTService.LocalBinder) service;
            mYTService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mBound = false;
        }
    };

    /**
     * Uses the default locale: "HH:mm" is 24-hour, so 7:05 pm shows as "19:05"; the weekday is
     * written in full and followed by ", ".
     */
    private void setTime() {
        Date nowTime = new Date();
        mTvTime.setText(new SimpleDateFormat("HH:mm").format(nowTime));
        mTvWeek.setText(new SimpleDateFormat("EEEE, ").format(nowTime));
        mTvDate.setText(new SimpleDateFormat("dd MMMM").format(nowTime));
    }

    /**
     * Any action other than ACTION_TIME_TICK is read as a battery change. EXTRA_LEVEL is shown
     * with a "%" suffix. The charge layout is visible only while charging; every other status,
     * including a missing extra (0), sets it to INVISIBLE, which keeps its space in the layout.
     */
    class TimeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_TIME_TICK.equals(action)) {
                setTime();
            } else {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                mTvPercent.setText(level + "%");
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        mRlChargeLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        mRlChargeLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * This no-argument helper calls Context.registerReceiver with a filter for both actions.
     */
    private void registerReceiver() {
        mLockReceiver = new TimeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(mLockReceiver, filter);
    }

    private void unRegisterReceiver() {
        unregisterReceiver(mLockReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reverses the onCreate registrations; the service is unbound only if a connection was
        // actually made.
        unRegisterReceiver();
        EventBus.getDefault().unregister(this);
        if (mBound) {
            unbindService(mConnection);
            mBound = false;
        }
    }

    private void setPaddingTop() {
        // Looks up the platform status_bar_height dimension and stores it in the static
        // ScreenSize.STATUS_BAR_HEIGHT, where other code can read it. The top padding keeps
        // content below the status bar, since the layout is drawn fullscreen.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        ScreenSize.STATUS_BAR_HEIGHT = getResources().getDimensionPixelSize(resourceId);
        mAppLayout.setPadding(0, ScreenSize.STATUS_BAR_HEIGHT, 0, 0);
    }

    // init pop window more
    private void initPopWindow() {
        // Quit clears the lock status through SuperSp.setLockStatus(false) and closes the screen;
        // About opens AboutusActivity over it.
        View popView = getLayoutInflater().inflate(2131558783, null);
        Button buttonquit = popView.findViewById(R.id.btn_quit);
        Button buttonAboutus = popView.findViewById(R.id.btn_aboutus);
        buttonAboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LockPlay.this, AboutusActivity.class));
            }
        });
        buttonquit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SuperSp.setLockStatus(LockPlay.this, false);
                LockPlay.this.finish();
            }
        });
        // The last argument makes the popup focusable, so it takes key input and a back press
        // dismisses it.
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }


    private void loadAds() {

    }

}
