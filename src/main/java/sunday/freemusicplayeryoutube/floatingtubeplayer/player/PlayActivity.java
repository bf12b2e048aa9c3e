/*
 * Shows and controls the playback that YTService runs. onCreate binds to the service and registers
 * on the EventBus, and onDestroy undoes both. Incoming state, time and video-change events update
 * the play button, seek bar, titles and queue selection. Button presses go to the service only
 * while mBound is true and YTService.mServiceRunning is set. onResume posts RemoveViewEvent and
 * then places the service's web player view in this screen. onStop posts a PlayActivityEvent
 * unless the player size is "FULL". The queue list comes from QueueLab. The background is a
 * blurred, darkened crop of the track thumbnail, fetched off the main thread.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.player;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.IVideoItemListener;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.ServiceListAdapter;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.StateEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.TimeEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.busforplay.PlayActivityEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.busforplay.PlayVideoChangeEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.busforplay.RemoveViewEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.DBHelper;
import sunday.freemusicplayeryoutube.floatingtubeplayer.dialog.BottomPlayMoreDialog;
import sunday.freemusicplayeryoutube.floatingtubeplayer.dialog.ToastUtil;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.sp.SuperSp;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.BitmapUtils;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.Utils;

/**
 * Implements BottomPlayMoreDialog.Listener, so onDeleteClick is the callback that takes a track
 * out of both QueueLab and the adapter.
 */
public class PlayActivity extends AppCompatActivity implements BottomPlayMoreDialog.Listener {


    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.root_parent)
    LinearLayout mRootParent;

    @BindView(R.id.start_duration)
    TextView mDurationStart;

    @BindView(R.id.end_duration)
    TextView mDurationEnd;

    @BindView(R.id.seekBar)
    AppCompatSeekBar mSeekBar;

    @BindView(R.id.tv_album)
    TextView mTvAlbum;

    @BindView(R.id.btnPlayMode)
    ImageButton mBtnPlaymode;

    @BindView(R.id.btnPrevious)
    ImageButton mBtnPrevious;

    @BindView(R.id.btnDown)
    ImageButton mBtnDown;

    @BindView(R.id.tv_song_name)
    TextView mTvSongName;

    @BindView(R.id.playerlayer)
    FrameLayout mPlayerContainer;

    @BindView(R.id.play_cover)
    LinearLayout mPlayerCover;

    @BindView(R.id.btnPlay)
    ImageButton mBtnPlay;

    @BindView(R.id.btnFavourite)
    ImageView mBtnFavourite;

    @BindView(R.id.btnNext)
    ImageButton mBtnNext;

    @BindView(R.id.adContainer)
    LinearLayout adContainer;

    @BindView(R.id.btnOptions)
    ImageButton mBtnOptions;

    @BindView(R.id.rv_song_list)
    RecyclerView mRvSongList;

    ServiceListAdapter mAdapter;

    LinearLayoutManager layoutManager;

    /**
     * Set only in onServiceConnected, so it is null until the asynchronous bind completes; every
     * caller checks mBound first.
     */
    YTService mYTService;
    MusicBean mVideo;
    /**
     * Fetched from QueueLab once, when the instance is constructed; the adapter is built on it and
     * initView looks tracks up in it with indexOf.
     */
    List<MusicBean> mVideoList = QueueLab.getQueueLab().getQueues();

    /**
     * Flipped by mConnection, and cleared in onDestroy and when the service disconnects.
     */
    boolean mBound = false;

    /**
     * A null video does nothing. FLAG_ACTIVITY_NEW_TASK lets a non-activity context such as a
     * service start this screen. With SINGLE_TOP an instance already on top is reused, and
     * onResume then reloads the track from YTService.mCurrentVideo instead of the extra.
     */
    public static void actionStart(Context context, MusicBean video) {
        if (video != null) {
            Intent newIntent = new Intent(context, PlayActivity.class);
            newIntent.putExtra("ARG_VIDEO", video);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, newIntent, 0);
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_player);
        ButterKnife.bind(this);
        // Registration happens before the early return below, so onDestroy can always unregister
        // and unbind without checking.
        EventBus.getDefault().register(this);
        // INVISIBLE rather than GONE keeps the button's space, so the control row keeps its layout
        // when downloads are off.
        if (SuperSp.isDownloadEnable(this)) {
            mBtnDown.setVisibility(View.VISIBLE);
        } else {
            mBtnDown.setVisibility(View.INVISIBLE);
        }
        // Binding is asynchronous: mBound stays false and button handlers do nothing until
        // onServiceConnected runs.
        bindService(new Intent(this, YTService.class), mConnection, Context.BIND_AUTO_CREATE);
        mVideo = getIntent().getParcelableExtra("ARG_VIDEO");
        // Falls back to the service's current track when the intent carries none.
        if (mVideo == null) {
            mVideo = YTService.mCurrentVideo;
        }
        // With no track at all, the toolbar, seek bar listener, favourite toggle and queue list
        // are never set up, and the screen stays bare.
        if (mVideo == null) {
            return;
        }
        mToolBar.setNavigationIcon(R.drawable.ic_close_black_24dp);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mSeekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        mSeekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the position text here; playback-driven progress arrives
                // through onTimeEvent, which sets the text itself.
                if (fromUser) {
                    mDurationStart.setText(Utils.formatDuration(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is sent only after the drag ends, and only while bound. The progress is
                // in the same units as TimeEvent's total, because onTimeEvent sets the bar's max
                // from that total.
                if (mBound) {
                    mDurationStart.setText(Utils.formatDuration(seekBar.getProgress()));
                    mYTService.getWebPlayer().loadJS(JavaScript.seekTo(seekBar.getProgress()));
                }
            }
        });

        mBtnFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVideo != null) {
                    // Toggles the favourite: if the track is already stored it is deleted and the
                    // outline icon is shown, otherwise it is saved and the filled icon is shown.
                    if (DBHelper.isFavoriteVideo(mVideo)) {
                        DBHelper.deleteFromFavorite(mVideo);
                        mBtnFavourite.setImageResource(R.drawable.ic_favorite_border_white_24dp);
                    } else {
                        DBHelper.saveToFavorite(mVideo);
                        mBtnFavourite.setImageResource(R.drawable.ic_favorite_white_24dp);
                    }
                }
            }
        });

        initRecyclerView();
    }


    /**
     * Refreshes the whole track panel from one MusicBean, and tolerates null. A mode string
     * outside the three cases leaves the mode icon as it is. The play button is only switched to
     * pause here; the play icon is set by onStateEvent.
     */
    private void initView(MusicBean video) {
        if (video != null && video.getThumbnails() != null) {
            loadHttpBitmap(video.getThumbnails());
        }
        if (video != null) {
            mTvAlbum.setText(video.getChannelTitle());
            mTvSongName.setText(video.getTitle());
        }

        if (video != null && DBHelper.isFavoriteVideo(video)) {
            mBtnFavourite.setImageResource(R.drawable.ic_favorite_white_24dp);
        } else {
            mBtnFavourite.setImageResource(R.drawable.ic_favorite_border_white_24dp);
        }

        // indexOf gives -1 when the track is not in the queue list; that value is passed on
        // unchanged.
        if (mAdapter != null) mAdapter.setSelectedItemPosition(mVideoList.indexOf(video));

        switch (YTService.mCurrentMode) {
            case "ORDER":
                mBtnPlaymode.setImageResource(R.drawable.ic_repeat_white_24dp);
                break;
            case "SHUFFLE":
                mBtnPlaymode.setImageResource(R.drawable.ic_shuffle_white_24dp);
                break;
            case "REPEAT":
                mBtnPlaymode.setImageResource(R.drawable.ic_repeat_one_white_24dp);
                break;
        }
        if (YTService.isPlaying) {
            mBtnPlay.setImageResource(R.drawable.ic_pause_white_24dp);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A View can have only one parent, and addView throws if the player view is still attached
        // elsewhere. The removal event is therefore posted before the view is added below.
        EventBus.getDefault().post(new RemoveViewEvent());
        mVideo = YTService.mCurrentVideo;
        if (mVideo != null) initView(mVideo);
        // Nothing is attached when the service has no web player yet.
        if (YTService.mWebPlayer == null || mPlayerContainer == null) return;
        mPlayerContainer.addView(YTService.mWebPlayer.getPlayer());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a non-"FULL" size triggers the event, with code 9299.
        if (!YTService.mCurrentSize.equals("FULL")) {
            EventBus.getDefault().post(new PlayActivityEvent(9299));
        }
    }

    @OnClick(R.id.btnFavourite)
    public void onMBtnFavouriteClicked() {

    }

    @OnClick({R.id.btnFavourite, R.id.btnOptions})
    public void onViewClicked() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every handled item finishes the activity, even when the service is not bound and the
        // request was skipped.
        switch (item.getItemId()) {
            case R.id.action_fullscreen:
                if (mBound && YTService.mServiceRunning) {
                    mYTService.loadFullPlayer();
                }
                finish();
                break;
            case R.id.action_repeat:
                if (mBound && YTService.mServiceRunning) {
                    mYTService.openPowerMode();
                    YTService.POWER_MODE = true;
                }
                finish();
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateEvent(StateEvent event) {
        // Only "1" and "2" change the play icon; every other listed state, and any unlisted one,
        // leaves the screen untouched.
        switch (event.getState()) {
            case "1":// playing
                mBtnPlay.setImageResource(R.drawable.ic_pause_white_24dp);
                break;
            case "2":// pause
                mBtnPlay.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                break;
            case "0":
                break;
            case "-1":
                break;
            case "5":
                break;
            case "3":
                break;
            case "10":
                break;
            case "9":
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeEvent(TimeEvent event) {
        // current is the position and total the length, in the units Utils.formatDuration takes.
        int current = event.getCurrent();
        int total = event.getTotal();
        mDurationStart.setText(Utils.formatDuration(current));
        // The end label is rewritten only when the formatted total differs, which avoids a
        // relayout on every tick.
        if (!mDurationEnd.getText().equals(Utils.formatDuration(total)))
            mDurationEnd.setText(Utils.formatDuration(total));
        // The max is set before the progress so the progress is not clamped to an old max. For
        // example, with max 100, total 240 and current 150, setting progress first would pin the
        // bar at 100.
        if (mSeekBar.getMax() != total) mSeekBar.setMax(total);
        mSeekBar.setProgress(current);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoChange(PlayVideoChangeEvent event) {
        // Keeps mVideo in step with the service so that the favourite, download and "open in
        // YouTube" actions use the new track.
        mVideo = event.getVideo();
        initView(event.getVideo());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mini_player, menu);
        return true;
    }

    @OnClick(R.id.btnDown)
    public void onDownloadClick() {
        showDownloadDialog(PlayActivity.this, mVideo);
    }

    /**
     * Only asks for storage permission when write access is missing. The request code 4545 is the
     * one onRequestPermissionsResult checks.
     */
    private void showDownloadDialog(Activity activity, MusicBean video) {
        boolean writeGranted = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        if (!writeGranted) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 4545);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 4545: {
                // An empty result array means the request was interrupted; both that case and a
                // denial show the toast.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showMessage("Please enable Storage Write Permission to continue download file.");
                }
            }
            break;
        }
    }

    /**
     * The popup is anchored to the options button. open_in_youtube builds a watch URL from the
     * current video id and consumes the click even if starting the viewer throws, for example when
     * no app handles the intent. Any other item returns false.
     */
    @OnClick(R.id.btnOptions)
    public void onMBtnOptionsClicked() {
        PopupMenu popup = new PopupMenu(PlayActivity.this, mBtnOptions);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.open_in_youtube:
                        try {
                            Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=" + mVideo.getVideoId()));
                            startActivity(webIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return true;
                        }
                        return true;
                }
                return false;
            }
        });
        popup.inflate(R.menu.menu_more);
        popup.show();
    }

    @OnClick(R.id.btnPlayMode)
    public void onMBtnPlaymodeClicked() {
        if (mBound && YTService.mServiceRunning) {
            // The service advances the mode and returns the new one; the icons match those chosen
            // in initView.
            String mode = mYTService.setPlayMode();
            switch (mode) {
                case "ORDER":
                    mBtnPlaymode.setImageResource(R.drawable.ic_repeat_white_24dp);
                    break;
                case "SHUFFLE":
                    mBtnPlaymode.setImageResource(R.drawable.ic_shuffle_white_24dp);
                    break;
                case "REPEAT":
                    mBtnPlaymode.setImageResource(R.drawable.ic_repeat_one_white_24dp);
                    break;
            }
        }
    }

    @OnClick(R.id.btnPrevious)
    public void onMBtnPreviousClicked() {
        if (mBound && YTService.mServiceRunning) {
            // true selects the previous track and false the next, as in onMBtnNextClicked.
            mYTService.onPreOrNextButtonClick(true);
        }
    }

    @OnClick(R.id.btnPlay)
    public void onMBtnPlayClicked() {
        if (mBound && YTService.mServiceRunning) {
            mYTService.onPlayButtonClick();
        }
    }

    @OnClick(R.id.btnNext)
    public void onMBtnNextClicked() {
        if (mBound && YTService.mServiceRunning) {
            mYTService.onPreOrNextButtonClick(false);
        }
    }


    /**
     * Ignores any string without "http". A new client is made for each call, the callback runs on
     * an OkHttp background thread, and failures are dropped silently.
     */
    private void loadHttpBitmap(String URL) {
        if (!URL.contains("http")) return;
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(URL);
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        final Bitmap bMap = BitmapUtils.decodeInputStream(response.body().byteStream());
                        int imageWidth = bMap.getWidth();
                        int imageHeight = bMap.getHeight();
                        // Half-size centre crop: for a 480x360 thumbnail, newWidth 240 and
                        // newHeight 180 give offsets cropW 120 and cropH 90, so the kept area
                        // spans x 120 to 360 and y 90 to 270.
                        int newWidth = (imageWidth / 2);
                        int newHeight = (imageHeight / 2);
                        // centre crop of half width and half height
                        int cropW = (imageWidth - newWidth) / 2;
                        int cropH = (imageHeight - newHeight) / 2;
                        Bitmap cropImg = Bitmap.createBitmap(bMap, cropW, cropH, newWidth, newHeight);
                        final Bitmap newImg = BitmapUtils.blur(PlayActivity.this, cropImg);

                        final Drawable drawable = new BitmapDrawable(getResources(), newImg);
                        // MULTIPLY with grey 0x88 scales each colour channel by about 0x88/0xFF,
                        // roughly 0.53, darkening the blurred image so the white controls stay
                        // readable.
                        drawable.setColorFilter(0xff888888, PorterDuff.Mode.MULTIPLY);
                        // Skips the view update when the screen is already finishing. Views may
                        // only be touched on the main thread, hence runOnUiThread.
                        if (isFinishing()) return;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRootParent.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRootParent.setBackground(drawable);
                                    }
                                });

                            }
                        });
                    }
                } catch (Exception e) {
                } finally {
                    // The response is closed in every path, including decode or crop exceptions,
                    // which the empty catch swallows.
                    response.close();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops bus events from reaching views of a destroyed screen.
        // onCreate always binds, so the binding is released even if no connection was made yet
        // or the service has disconnected.
        EventBus.getDefault().unregister(this);
        unbindService(mConnection);
        mBound = false;
        super.onDestroy();
    }

    /**
     * The cast to LocalBinder relies on YTService returning its local binder. mBound becomes true
     * only after mYTService is set.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            YTService.LocalBinder binder = (YTService.LocalBinder) service;
            mYTService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBound = false;
        }
    };

    /**
     * Builds the queue list on mVideoList. Tapping a row starts that track through
     * YTService.start, and the more button opens a BottomPlayMoreDialog for that track.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvSongList.setLayoutManager(layoutManager);
        mAdapter = new ServiceListAdapter(this, mVideoList, mRvSongList, new IVideoItemListener() {
            @Override
            public void onItemClick(MusicBean music) {
                YTService.start(PlayActivity.this, music);
            }

            @Override
            public void onLovedClick(boolean isLoved, MusicBean music) {
            }

            @Override
            public void onMoreItemClick(final MusicBean music) {
                BottomPlayMoreDialog bottomPlayMoreDialog = BottomPlayMoreDialog.newInstance(music);
                bottomPlayMoreDialog.show(getSupportFragmentManager(), "dialog");
            }
        });
        mRvSongList.setAdapter(mAdapter);
        // The initial highlight comes from QueueLab's index of the service's current track, not
        // from mVideo.
        mAdapter.setSelectedItemPosition(QueueLab.getQueueLab().getIndexById(YTService.mCurrentVideo));
    }

    @Override
    public void onDeleteClick(MusicBean music) {
        QueueLab.getQueueLab().delete(music);
        mAdapter.removeItem(music);
    }
}
