/*
 * Runs the floating video player as a foreground service: one WebPlayer whose view moves between a
 * draggable small overlay window, a full-screen overlay window with playback controls, and
 * PlayActivity, while a custom notification mirrors the current track and sends its button presses
 * back to the service as intents. State is shared through static fields (current video, mode,
 * size, running flag, play state) that other classes and the static start method read and write.
 * EventBus events drive most of the work: StartEvent and player state "10" load mCurrentVideo into
 * the web player, time and state events update the seek bar and play icons, and state "0" or a
 * playback error moves through the QueueLab queue according to the current mode. Every size change
 * calls removeViews before re-adding anything, because the single player view and the control
 * layout can only have one parent at a time. closeWindow and onDestroy tear down the windows, the
 * queue, the receiver and the bus registration.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.app.NotificationCompat;

import com.example.lib_ads.AdEvent;
import com.example.lib_ads.applovin.MaxAppOpenManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.ShowAd;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.ButtonEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.LockEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.LockPlayEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.PlayerSizeEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.PowerEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.StartEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.StateEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.TimeEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.TimeStopEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.busforplay.CloseWindow;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.busforplay.PlayActivityEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.busforplay.PlayVideoChangeEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.busforplay.RemoveViewEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.DBHelper;
import sunday.freemusicplayeryoutube.floatingtubeplayer.dialog.ToastUtil;
import sunday.freemusicplayeryoutube.floatingtubeplayer.lock.LockPlayService;
import sunday.freemusicplayeryoutube.floatingtubeplayer.main.MainActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.sp.SuperSp;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.BitmapUtils;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.PermissionDialog;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.PermissionUtil;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.Utils;

public class YTService extends Service implements View.OnClickListener {
  private final IBinder mBinder = new LocalBinder();
  /**
   * Single player shared with other classes through this static field; it is created in onCreate
   * and released in onDestroy, and every window mode borrows its view through getPlayer.
   */
  public static WebPlayer mWebPlayer;
  /**
   * Video to load next; start writes it before the service exists, loadNextVideo replaces it from
   * the queue, and startPlaying reads it.
   */
  public static MusicBean mCurrentVideo;
  /**
   * Set true on state "1" and false on state "2" or when an ad pauses playback; it starts true
   * before any state arrives.
   */
  public static boolean isPlaying = true;
  /**
   * True from onCreate until closeWindow or onDestroy. start uses it to choose between posting
   * StartEvent to the live instance and starting the service, and onStateEvent and onLockEvent
   * ignore events while it is false.
   */
  public static boolean mServiceRunning = false;
  //mode
  public static String mCurrentMode = "ORDER";
  //size
  public static String mCurrentSize = "SMALL";
  /**
   * Holds only "1" or "2" (see onStateEvent), or null before the first of those arrives; the
   * play/pause handlers resume only on "2", so a press while it is null sends pause.
   */
  public String mCurrentState;
  //keep player width and height
  private static int PLAYER_HEIGHT = 0;
  /**
   * Measured once, after the first layout of the small window's top bar; together with the status
   * bar height it forms getPaddingTop, which is subtracted from drag positions.
   */
  private static int TOP_LAYOUT_HEIGHT = 0;
  /**
   * Measured height of the close target, used with PLAYER_HEIGHT to decide when a dragged window
   * counts as dropped on it.
   */
  private static int CLOSE_LAYOUT_HEIGHT = 0;
  //timeout
  private static int HIDE_TIME = 4000;
  //small
  RelativeLayout mSmallContainer;
  RelativeLayout mSmallPlayer;
  RelativeLayout mSmallCover;
  RelativeLayout mCloseLayout;
  ImageView mSmallCloseBtn;
  TextView mTvPlayerType;
  LinearLayout mPlayerSizeLayout;
  //full
  RelativeLayout mFullContainer;
  RelativeLayout mFullPlayer;
  RelativeLayout mFullControl;
  //bottom player control layout
  RelativeLayout mPlaybackControl;
  //controll buttons
  ImageView mMode;
  ImageView mFull;
  ImageView mPlay;
  ImageView mNext;
  ImageView mPre;
  ImageView mPower;
  ImageView mHome;
  AppCompatSeekBar mSeekBar;
  TextView mDurationStart, mDurationEnd;
  WindowManager mWindowManager;
  //receiver
  WatcherReceiver mWatcherReceiver;
  //notification
  RemoteViews mNSmallView, mNBigView;
  Notification mNotification;
  NotificationManager mNotificationManager;
  //the level window
  WindowManager.LayoutParams mParamsSmallContainer,
      mParamsMiddleContainer,
      mParamsCloseLayout,
      mParamsWebView,
      mParamsFull,
      mParamsFrame,
      mParamsWarning;
  FrameLayout mFrameLayout;
  RelativeLayout mWarningDialog;
  /**
   * Set by onLockEvent when the warning is shown and cleared on the next state "1", which also
   * restores the notification's track info and buttons.
   */
  public static boolean YOUTUBE_WARNING = false;
  /**
   * Armed by the power button; the next touch on the small cover posts PowerEvent, clears the flag
   * and is consumed instead of dragging or opening the player.
   */
  public static boolean POWER_MODE = false;
  /**
   * Remembers that the last skip went backward, so handlePlaybackError keeps skipping backward
   * past a failing video; only that handler resets it.
   */
  boolean mPreButtonClick = false;
  private boolean isAdShow = false;

  /**
   * Entry point for callers. When PermissionUtil.checkPermission passes, it stores musicBean and
   * either signals the running instance with StartEvent or starts the service; a fresh service
   * loads the video only when startPlaying runs later, through StartEvent or player state "10". A
   * null musicBean does nothing. Without permission, a dialog is offered only when context is an
   * AppCompatActivity, and pressing OK opens the permission settings.
   */
  public static void start(Context context, MusicBean musicBean) {
    if (PermissionUtil.checkPermission(context)) {
      if (musicBean != null) {
        mCurrentVideo = musicBean;
        if (mServiceRunning) {
          EventBus.getDefault().post(new StartEvent());
        } else {
          context.startService(new Intent(context, YTService.class));
        }
      }
    } else {
      if (context instanceof AppCompatActivity) {
        final AppCompatActivity appCompatActivity = (AppCompatActivity) context;
        PermissionUtil.showPermissionDialog(
            appCompatActivity, new PermissionDialog.Listener() {
              @Override public void onButtonClick(boolean isOK) {
                if (isOK) {
                  PermissionUtil.showPermissionSetting(appCompatActivity);
                }
              }
            });
      }
    }
  }

  /**
   * Runs on the main thread because it drives the WebView and the notification views.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void startPlaying(StartEvent event) {
    startPlaying();
  }

  /**
   * Announces the change with PlayVideoChangeEvent, records history, sends the load script with
   * the video id, then refreshes the notification text and artwork; with no current video nothing
   * happens.
   */
  private void startPlaying() {
    if (mCurrentVideo != null) {
      EventBus.getDefault().post(new PlayVideoChangeEvent(mCurrentVideo));
      //add history
      DBHelper.saveToHistory(mCurrentVideo);
      //update web view
      mWebPlayer.loadJS(JavaScript.loadVideo(mCurrentVideo.getVideoId()));
      //update notification view
      updateNotificationAll(mCurrentVideo);
    }
  }

  /**
   * Showing an ad pauses playback and hides the small window, and dismissing it resumes and shows
   * the window again. isAdShow lets onStateEvent keep the player paused while the ad is up. The
   * window is updated only while it is attached, which it is not in the middle or full size.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void hideSmallPlayerAndPause(AdEvent event) {
    if (event.getMAdStatus() == AdEvent.AdStatus.DISPLAY) {
      isAdShow = true;
      if (mWebPlayer != null) {
        mWebPlayer.loadJS(JavaScript.pauseVideo());
        isPlaying = false;
      }
      if (mSmallContainer != null && mSmallContainer.getParent() != null) {
        mSmallContainer.setVisibility(View.GONE);
        mWindowManager.updateViewLayout(mSmallContainer, mParamsSmallContainer);
      }
    } else if (event.getMAdStatus() == AdEvent.AdStatus.DISMISS) {
      isAdShow = false;
      if (mWebPlayer != null) {
        mWebPlayer.loadJS(JavaScript.playVideo());
        isPlaying = true;
      }
      if (mSmallContainer != null && mSmallContainer.getParent() != null) {
        mSmallContainer.setVisibility(View.VISIBLE);
        mWindowManager.updateViewLayout(mSmallContainer, mParamsSmallContainer);
      }
    }
  }

  /**
   * Returns a LocalBinder so bound clients in this process can call the service's public methods
   * directly.
   */
  @Override public IBinder onBind(Intent intent) {
    return mBinder;
  }

  /**
   * Order matters: the bus registration and the WebPlayer come first because initWindow adds the
   * player view to the small window, and initNotification ends with startForeground. An exception
   * from any step is printed and the remaining steps are skipped.
   */
  @Override public void onCreate() {
    super.onCreate();
    try {
      EventBus.getDefault().register(this);
      mWebPlayer = new WebPlayer(getApplicationContext());
      mWebPlayer.initPlayer();
      //register
      mWatcherReceiver = new WatcherReceiver();
      mWatcherReceiver.registerHomeKeyReceiver(getApplicationContext());
      mServiceRunning = true;
      // Tells the ad library's app-open manager that the service is running; onDestroy clears this
      // again.
      MaxAppOpenManager.Companion.setServiceRunning(true);
      initWindow();
      initNotification(this);
      // When SuperSp.isFromFacebook is true, LockPlayService is started alongside this service.
      if (SuperSp.isFromFacebook(getApplicationContext())) {
        startService(new Intent(this, LockPlayService.class));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Intents with an action come from the notification buttons built in initNotification; plain
   * start intents from start carry no action and do nothing here. START_NOT_STICKY means the
   * system does not recreate the service after killing it.
   */
  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null && intent.getAction() != null) {
      String action = intent.getAction();
      handleNotificationEvent(action);
    }
    return START_NOT_STICKY;
  }

  /**
   * Each ParamsConfig getter receives the current field, null on the first call, and returns the
   * params to store for that window type.
   */
  private void initParams() {
    mParamsSmallContainer = ParamsConfig.getSmall(mParamsSmallContainer);
    mParamsMiddleContainer = ParamsConfig.getMiddle(mParamsMiddleContainer);
    mParamsCloseLayout = ParamsConfig.getClose(mParamsCloseLayout);
    mParamsWebView = ParamsConfig.getWeb(mParamsWebView);
    mParamsFull = ParamsConfig.getFull(mParamsFull);
    mParamsFrame = ParamsConfig.getFrame(mParamsFrame);
  }

  /**
   * Inflates all overlay views once and wires their listeners. The same views are reused for every
   * mode switch, and only the loadSmallPlayer call at the end actually attaches windows.
   */
  private void initWindow() {
    //initialize the window attribute
    initParams();
    //initialization view
    mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    //close layout
    mCloseLayout = (RelativeLayout) inflater.inflate(R.layout.close_layout, null, false);
    mCloseLayout.setVisibility(View.INVISIBLE);
    //first,show small player
    mSmallContainer = (RelativeLayout) inflater.inflate(R.layout.small_container, null);
    mSmallPlayer = mSmallContainer.findViewById(R.id.small_player);
    mSmallCover = mSmallContainer.findViewById(R.id.small_cover);
    mSmallCloseBtn = mSmallContainer.findViewById(R.id.small_close_button);
    mTvPlayerType = mSmallContainer.findViewById(R.id.tv_player_type);
    mPlayerSizeLayout = mSmallContainer.findViewById(R.id.player_layout);
    mSmallCloseBtn.setOnClickListener(this);
    //full
    mFullContainer = (RelativeLayout) inflater.inflate(R.layout.full_container, null, false);
    mFullPlayer = mFullContainer.findViewById(R.id.full_player);
    mFullControl = mFullContainer.findViewById(R.id.full_control);
    // control layout
    mPlaybackControl = (RelativeLayout) inflater.inflate(R.layout.controll_view, null, false);
    mMode = mPlaybackControl.findViewById(R.id.controll_mode);
    mFull = mPlaybackControl.findViewById(R.id.controll_full);
    mPlay = mPlaybackControl.findViewById(R.id.controll_play);
    mNext = mPlaybackControl.findViewById(R.id.controll_next);
    mPre = mPlaybackControl.findViewById(R.id.controll_pre);
    mPower = mPlaybackControl.findViewById(R.id.controll_power);
    mHome = mPlaybackControl.findViewById(R.id.home);
    mSeekBar = mPlaybackControl.findViewById(R.id.controll_seekbar);
    mSeekBar.getProgressDrawable()
        .setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    mSeekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    mDurationStart = mPlaybackControl.findViewById(R.id.duration_start);
    mDurationEnd = mPlaybackControl.findViewById(R.id.duration_end);
    mMode.setOnClickListener(this);
    mPlay.setOnClickListener(this);
    mNext.setOnClickListener(this);
    mPre.setOnClickListener(this);
    mPower.setOnClickListener(this);
    mFull.setOnClickListener(this);
    mHome.setOnClickListener(this);
    // While the user drags, only the elapsed label follows the thumb; the seek script is sent once
    // on release, so a drag does not issue a seek at every step. Progress uses the same units as
    // TimeEvent, which sets the bar's max and progress.
    mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
          mDurationStart.setText(Utils.formatDuration(progress));
        }
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
        mDurationStart.setText(Utils.formatDuration(seekBar.getProgress()));
        mWebPlayer.loadJS(JavaScript.seekTo(seekBar.getProgress()));
      }
    });
    // Tapping the full-screen control area toggles the controls, and bringing them up this way
    // also pauses the video.
    mPlaybackControl.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        mWebPlayer.loadJS(JavaScript.pauseVideo());
        showOrHide();
      }
    });
    // Each of these three listeners removes itself on the first layout pass, so the measurements
    // and the saved size are applied once, after the views have real sizes.
    final RelativeLayout topLayout = mSmallContainer.findViewById(R.id.top_layout);
    topLayout.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override public void onGlobalLayout() {
            topLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            TOP_LAYOUT_HEIGHT = topLayout.getMeasuredHeight();
          }
        });

    mCloseLayout.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override public void onGlobalLayout() {
            mCloseLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            CLOSE_LAYOUT_HEIGHT = mCloseLayout.getMeasuredHeight();
          }
        });
    mSmallContainer.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override public void onGlobalLayout() {
            mSmallContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // Applying the saved size here also sets PLAYER_HEIGHT, which the drag-to-close check
            // reads.
            setSmallPlayerSize(SuperSp.getSmallPlayerSize(YTService.this));
          }
        });
    //frame layout
    mFrameLayout = new FrameLayout(getApplicationContext()) {
      @Override public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
          if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            getKeyDispatcherState().startTracking(event, this);
            return true;
          } else if (event.getAction() == KeyEvent.ACTION_UP) {
            getKeyDispatcherState().handleUpEvent(event);
            if (event.isTracking() && !event.isCanceled()) {
              onButtonEvent(new ButtonEvent("BACK"));
            }
          }
        }
        return super.dispatchKeyEvent(event);
      }
    };
    // initialize
    loadSmallPlayer();
    initTouchEvent();
  }

  /**
   * BACK, RECENT and HOME all do the same thing: they leave full screen for the small window. In
   * small or middle size they are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onButtonEvent(ButtonEvent event) {
    switch (event.getEvent()) {
      case "BACK":
        if ("FULL".equals(mCurrentSize)) {
          loadSmallPlayer();
        }
        break;
      case "RECENT":
        if ("FULL".equals(mCurrentSize)) {
          loadSmallPlayer();
        }
        break;
      case "HOME":
        if ("FULL".equals(mCurrentSize)) {
          loadSmallPlayer();
        }
        break;
    }
  }

  /**
   * Maps a saved size code to a width and height, where each code is the width digits followed by
   * the height digits (for example, 160110 gives 160 by 110). It converts both with
   * Utils.convertToPx and resizes the player area; an unknown code keeps the 112 by 64 default.
   * PLAYER_HEIGHT is updated because the drag-to-close check depends on it.
   */
  private void setSmallPlayerSize(int size) {
    int width = 112;
    int height = 64;
    switch (size) {
      case 11264:
        width = 112;
        height = 64;
        break;
      case 160110:
        width = 160;
        height = 110;
        break;
      case 210144:
        width = 210;
        height = 144;
        break;
      case 260178:
        width = 260;
        height = 178;
        break;
    }
    int pxWidth = Utils.convertToPx(width, this);
    int pxHeight = Utils.convertToPx(height, this);
    mPlayerSizeLayout.getLayoutParams().height = pxHeight;
    mPlayerSizeLayout.getLayoutParams().width = pxWidth;
    mPlayerSizeLayout.requestLayout();
    PLAYER_HEIGHT = pxHeight;
  }

  /**
   * Bus version of the same mapping, used when the size changes while the service is running; it
   * does not write the size to SuperSp.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void setSmallPlayerSize(PlayerSizeEvent event) {
    int width = 112;
    int height = 64;
    switch (event.getType()) {
      case 11264:
        width = 112;
        height = 64;
        break;
      case 160110:
        width = 160;
        height = 110;
        break;
      case 210144:
        width = 210;
        height = 144;
        break;
      case 260178:
        width = 260;
        height = 178;
        break;
    }
    int pxWidth = Utils.convertToPx(width, this);
    int pxHeight = Utils.convertToPx(height, this);
    mPlayerSizeLayout.getLayoutParams().height = pxHeight;
    mPlayerSizeLayout.getLayoutParams().width = pxWidth;
    mPlayerSizeLayout.requestLayout();
    PLAYER_HEIGHT = pxHeight;
  }

  /**
   * Builds two custom layouts: the expanded one has previous, play/pause, next and close, and the
   * collapsed one has only play/pause and close. Each button's PendingIntent targets this service
   * with its own action string, which onStartCommand hands to handleNotificationEvent, and tapping
   * the body opens MainActivity. startForeground with id 101 keeps the service in the foreground,
   * and every later update reposts that same id.
   */
  private void initNotification(Context context) {
    mNBigView = new RemoteViews(context.getPackageName(), R.layout.notification);
    mNotificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
    mNSmallView = new RemoteViews(context.getPackageName(), R.layout.notification_small);
    Intent pre = new Intent(context, YTService.class);
    PendingIntent prePending = PendingIntent.getService(context, 1, pre.setAction("PRE NO"), 0);
    Intent next = new Intent(context, YTService.class);
    PendingIntent nextPending = PendingIntent.getService(context, 2, next.setAction("NEXT NO"), 0);
    Intent play = new Intent(context, YTService.class);
    PendingIntent playPending =
        PendingIntent.getService(context, 3, play.setAction("PLAY AND PAUSE"), 0);
    Intent stop = new Intent(context, YTService.class);
    PendingIntent stopPending = PendingIntent.getService(context, 4, stop.setAction("STOP NO"), 0);
    Intent mainActivity = new Intent(getApplicationContext(), MainActivity.class);
    mainActivity.setAction("notification source");
    PendingIntent contentPending =
        PendingIntent.getActivity(getApplicationContext(), 5, mainActivity, 0);
    mNBigView.setOnClickPendingIntent(R.id.controll_pre, prePending);
    mNBigView.setOnClickPendingIntent(R.id.controll_play, playPending);
    mNBigView.setOnClickPendingIntent(R.id.controll_next, nextPending);
    mNBigView.setOnClickPendingIntent(R.id.noti_close, stopPending);
    mNSmallView.setOnClickPendingIntent(R.id.controll_play, playPending);
    mNSmallView.setOnClickPendingIntent(R.id.noti_close, stopPending);
    // Android 8 and later post to the channel that createNotificationChannelId registers;
    // earlier versions have no channels and ignore this id.
    String channelId = "sunday.freemusicplayeryoutube.floatingtubeplayer.YTService";
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      channelId = createNotificationChannelId();
    }
    NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
    builder.setSmallIcon(R.drawable.ic_launcher);
    builder.setAutoCancel(false);
    builder.setCustomBigContentView(mNBigView);
    builder.setCustomContentView(mNSmallView);
    builder.setContentIntent(contentPending);
    mNotification = builder.build();
    startForeground(101, mNotification);
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  public String createNotificationChannelId() {
    String id = YTService.class.getCanonicalName();
    String name = "Music Background Service";
    // IMPORTANCE_LOW shows the notification without a sound.
    int importance = NotificationManager.IMPORTANCE_LOW;
    NotificationChannel channel = new NotificationChannel(id, name, importance);
    channel.setLightColor(getColor(R.color.white));
    channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    notificationManager.createNotificationChannel(channel);
    return id;
  }

  /**
   * mMode stands for the whole control layout, since all these views are found together in
   * initWindow.
   */
  private void showControlView() {
    if (mMode != null) {
      mMode.setVisibility(View.VISIBLE);
      mPlay.setVisibility(View.VISIBLE);
      mNext.setVisibility(View.VISIBLE);
      mPre.setVisibility(View.VISIBLE);
      mSeekBar.setVisibility(View.VISIBLE);
      mFull.setVisibility(View.VISIBLE);
      mDurationStart.setVisibility(View.VISIBLE);
      mDurationEnd.setVisibility(View.VISIBLE);
      mPower.setVisibility(View.VISIBLE);
      mHome.setVisibility(View.VISIBLE);
    }
  }

  /**
   * INVISIBLE keeps the controls' space, so the layout does not shift when they return; showOrHide
   * reads mPlay's visibility as the toggle state.
   */
  private void hideControlView() {
    if (mMode != null) {
      mMode.setVisibility(View.INVISIBLE);
      mPlay.setVisibility(View.INVISIBLE);
      mNext.setVisibility(View.INVISIBLE);
      mPre.setVisibility(View.INVISIBLE);
      mSeekBar.setVisibility(View.INVISIBLE);
      mFull.setVisibility(View.INVISIBLE);
      mDurationStart.setVisibility(View.INVISIBLE);
      mDurationEnd.setVisibility(View.INVISIBLE);
      mPower.setVisibility(View.INVISIBLE);
      mHome.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Cancels any pending auto-hide first so only one timer is queued. When it shows the controls,
   * it schedules hideRunnable, which calls back here after HIDE_TIME (4000 ms), finds the controls
   * visible and hides them.
   */
  private void showOrHide() {
    mPlaybackControl.removeCallbacks(hideRunnable);
    if (mPlay.getVisibility() == View.VISIBLE) {
      hideControlView();
    } else {
      showControlView();
      mPlaybackControl.postDelayed(hideRunnable, HIDE_TIME);
    }
  }

  private Runnable hideRunnable = new Runnable() {
    @Override public void run() {
      showOrHide();
    }
  };

  /**
   * Drag handler for the small window. DOWN records the finger's offset inside the cover
   * (getX/getY) and its raw screen start. MOVE places the window so that offset stays under the
   * finger, and shows the close target once the finger has moved 10 px or more on either axis. UP
   * closes the window when it was over the target, and opens the play activity when the finger
   * moved less than 7 px on both axes.
   */
  private void initTouchEvent() {
    mSmallCover.setOnTouchListener(new View.OnTouchListener() {
      float init_x = 0;
      float init_y = 0;
      float start_x = 0;
      float start_y = 0;
      float final_x = 0;
      float final_y = 0;

      @Override public boolean onTouch(View v, MotionEvent event) {
        if (POWER_MODE) {
          EventBus.getDefault().post(new PowerEvent());
          POWER_MODE = false;
          return true;
        }
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            start_x = event.getX();
            start_y = event.getY();
            init_x = event.getRawX();
            init_y = event.getRawY();
            break;
          case MotionEvent.ACTION_MOVE:
            //check the event is moved or clicked,wait for moved is right,or will move some small range
            if (isMoved(init_x, event.getRawX(), init_y, event.getRawY())) {
              //show the close layout and change alpha
              mCloseLayout.setVisibility(View.VISIBLE);
            }
            //move
            int x = (int) (event.getRawX() - start_x);
            // The window's y is measured below the top bar and the status bar, so that padding is
            // subtracted from the raw position.
            int statusHeight = getPaddingTop();
            int y = (int) (event.getRawY() - start_y) - statusHeight;
            // The window counts as over the close target when its y plus the status bar passes the
            // screen height minus the player and close-layout heights. Example: a screen of 1920
            // with a player of 176 and a close layout of 200 gives 1544, so with a 60 px status
            // bar any y above 1484 dims the target to half alpha.
            if ((ScreenSize.STATUS_BAR_HEIGHT + y) >
                (ScreenSize.SCREEN_HEIGHT - PLAYER_HEIGHT - CLOSE_LAYOUT_HEIGHT)) {
              mCloseLayout.setAlpha(0.5f);
            } else {
              mCloseLayout.setAlpha(1f);
            }
            mParamsSmallContainer.x = x;
            mParamsSmallContainer.y = y;
            break;
          case MotionEvent.ACTION_UP:
            final_x = (int) event.getRawX();
            final_y = (int) event.getRawY();
            // The 0.5 alpha set during MOVE doubles as the dropped-on-close flag.
            if (mCloseLayout.getAlpha() == 0.5f) {
              closeWindow();
            }
            mCloseLayout.setVisibility(View.INVISIBLE);
            if (isClicked(init_x, final_x, init_y, final_y)) {
              launchPlayActivity();
            }
        }
        mWindowManager.updateViewLayout(mSmallContainer, mParamsSmallContainer);
        return true;
      }

      // check click
      private boolean isClicked(float fromX, float toX, float fromY, float toY) {
        // A tap is movement under 7 px on both axes, and 7 px or more on either axis rules it out.
        // Example: a 3 by 6 px jitter is a click, while 3 by 7 px is not.
        float moveX = 7;
        float moveY = 7;
        float distanceX = Math.abs(fromX - toX);
        float distanceY = Math.abs(fromY - toY);

        if (distanceX >= moveX) {
          return false;
        }
        if (distanceY >= moveY) {
          return false;
        }
        return true;
      }

      // check move
      private boolean isMoved(float fromX, float toX, float fromY, float toY) {
        // A gesture counts as moved once either axis reaches 10 px. A gesture of 7 to 9 px neither
        // shows the close target nor counts as a click.
        float moveX = 10;
        float moveY = 10;
        float distanceX = Math.abs(fromX - toX);
        float distanceY = Math.abs(fromY - toY);

        if (distanceX < moveX && distanceY < moveY) {
          return false;
        }
        return true;
      }
    });
  }

  /**
   * On PlayActivityEvent, switches back to the small window.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void loadSmallPlayer(PlayActivityEvent event) {
    loadSmallPlayer();
  }

  /**
   * Detaches everything first, since the player view and windows may still be attached from
   * another mode. The close layout window is added before the small container and stays invisible
   * until a drag.
   */
  public void loadSmallPlayer() {
    mCurrentSize = "SMALL";
    removeViews();
    mSmallPlayer.addView(mWebPlayer.getPlayer(), mParamsWebView);
    mWindowManager.addView(mCloseLayout, mParamsCloseLayout);
    mWindowManager.addView(mSmallContainer, mParamsSmallContainer);
  }

  /**
   * Middle size is shown by PlayActivity, so this only detaches the overlay windows, which frees
   * the player view, and passes along the current video; a second call while in middle size
   * returns at once.
   */
  private void launchPlayActivity() {
    // small to middle
    if ("MIDDLE".equals(mCurrentSize)) return;
    mCurrentSize = "MIDDLE";
    removeViews();
    PlayActivity.actionStart(this, mCurrentVideo);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) private void loadFullPlayer(PlayActivityEvent event) {
    loadFullPlayer();
  }

  /**
   * The key-catching frame window is added before the full container, and the controls start
   * visible with their auto-hide timer already queued; a second call while in full size returns at
   * once.
   */
  public void loadFullPlayer() {
    // already full
    if ("FULL".equals(mCurrentSize)) return;
    // set UI and add to WindowManager
    mCurrentSize = "FULL";
    removeViews();
    showControlView();
    mPlaybackControl.postDelayed(hideRunnable, HIDE_TIME);
    mWindowManager.addView(mFrameLayout, mParamsFrame);
    mFullPlayer.addView(mWebPlayer.getPlayer(), mParamsWebView);
    mFullControl.addView(mPlaybackControl);
    mWindowManager.addView(mFullContainer, mParamsFull);
  }

  /**
   * Only a true isLockPlaying moves the window; false leaves it where it is.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onLockPlaying(LockPlayEvent event) {
    if (event.isLockPlaying()) {
      movePlayerToRight();
    }
  }

  /*
   * Move the player to first screen's right
   * */
  private void movePlayerToRight() {
    // In left-to-right locales the window goes 176 units in from the right edge and 60 down, both
    // converted by Utils.convertToPx and clamped at 0; in right-to-left locales it sits at x 0.
    // Example: on a 1080 px wide screen with a conversion that triples, x is 1080 - 528 = 552 and
    // y is 180.
    int screenDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
    if (screenDirection == View.LAYOUT_DIRECTION_LTR) {
      /*compute y pads if you need to move the lock screen play to different position*/
      int paddingX = 176;
      int paddingY = 60;
      int x = ScreenSize.SCREEN_WIDTH - Utils.convertToPx(paddingX, getApplicationContext());
      int y = Utils.convertToPx(paddingY, getApplicationContext());
      if (x <= 0) {
        x = 0;
      }
      if (y <= 0) {
        y = 0;
      }
      mParamsSmallContainer.x = x;
      mParamsSmallContainer.y = y;
      mWindowManager.updateViewLayout(mSmallContainer, mParamsSmallContainer);
    } else {
      /*compute y pads if you need to move the lock screen play to different position*/
      int paddingY = 60;
      int y = Utils.convertToPx(paddingY, getApplicationContext());
      if (y <= 0) {
        y = 0;
      }
      mParamsSmallContainer.x = 0;
      mParamsSmallContainer.y = y;
      mWindowManager.updateViewLayout(mSmallContainer, mParamsSmallContainer);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void removeViews(RemoveViewEvent event) {
    removeViews();
  }

  /**
   * Each removal is guarded by a parent check, so it can run in any mode and more than once, as
   * happens when closeWindow is followed by onDestroy. Windows are removed through the
   * WindowManager, while the player view and control layout are removed from whichever container
   * holds them so they can be added to another.
   */
  public void removeViews() {
    //remove windows
    if (mFullContainer != null && mFullContainer.getParent() != null) {
      mWindowManager.removeView(mFullContainer);
    }
    if (mCloseLayout != null && mCloseLayout.getParent() != null) {
      mWindowManager.removeView(mCloseLayout);
    }
    if (mSmallContainer != null && mSmallContainer.getParent() != null) {
      mWindowManager.removeView(mSmallContainer);
    }
    if (mFrameLayout != null && mFrameLayout.getParent() != null) {
      mWindowManager.removeView(mFrameLayout);
    }
    //remove view
    if (YTService.mWebPlayer.getPlayer() != null && mWebPlayer.getPlayer().getParent() != null) {
      ((ViewGroup) mWebPlayer.getPlayer().getParent()).removeView(mWebPlayer.getPlayer());
    }
    if (mPlaybackControl != null && mPlaybackControl.getParent() != null) {
      ((ViewGroup) mPlaybackControl.getParent()).removeView(mPlaybackControl);
    }
    if (mWarningDialog != null && mWarningDialog.getParent() != null) {
      mWindowManager.removeView(mWarningDialog);
    }
  }

  /**
   * Action strings match those set in initNotification, and unknown actions are ignored.
   * Play/pause resumes only when the last state was "2" and pauses otherwise, the same as
   * onPlayButtonClick.
   */
  private void handleNotificationEvent(String action) {
    // next
    if ("NEXT NO".equals(action)) {
      loadNextVideo(true);
    }
    // play and pause
    else if ("PLAY AND PAUSE".equals(action)) {
      if ("2".equals(mCurrentState)) {
        mWebPlayer.loadJS(JavaScript.playVideo());
      } else {
        mWebPlayer.loadJS(JavaScript.pauseVideo());
      }
    }
    // pre
    else if ("PRE NO".equals(action)) {
      // Marks the skip as backward so an error on the previous video keeps going backward.
      mPreButtonClick = true;
      loadNextVideo(false);
    }
    // exit floating
    else if ("STOP NO".equals(action)) {
      closeWindow();
    }
  }

  /**
   * update the notification view content for ui
   */
  private void updateNotificationAll(MusicBean bean) {
    // Makes the buttons visible again because hideNotiByYoutubeWarning hides them. The artwork
    // arrives later from loadImage, so this post shows the new text with the previous image.
    if (bean != null) {
      String img = bean.getThumbnails();
      String title = bean.getTitle();
      String channel = bean.getChannelTitle();
      loadImage(img);
      mNBigView.setViewVisibility(R.id.controll_pre, View.VISIBLE);
      mNBigView.setViewVisibility(R.id.controll_play, View.VISIBLE);
      mNBigView.setViewVisibility(R.id.controll_next, View.VISIBLE);
      mNSmallView.setViewVisibility(R.id.controll_play, View.VISIBLE);
      mNBigView.setTextViewText(R.id.title, title);
      mNBigView.setTextViewText(R.id.channel, channel);
      mNSmallView.setTextViewText(R.id.title, title);
      try {
        mNotificationManager.notify(101, mNotification);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * A null, empty or non-http url falls back to a fixed placeholder thumbnail. The download is
   * asynchronous and uses a new OkHttpClient for each call; a failed request or an unsuccessful
   * response leaves the previous image in place.
   */
  private void loadImage(String url) {
    if ((url == null || !(url.contains("http"))) || TextUtils.isEmpty(url)) {
      url = "https://s.ytimg.com/yts/img/no_thumbnail-vfl4t3-4R.jpg";
    }
    OkHttpClient okHttpClient = new OkHttpClient();
    final Request.Builder builder = new Request.Builder();
    builder.url(url);
    okHttpClient.newCall(builder.build()).enqueue(new Callback() {
      @Override public void onFailure(Call call, IOException e) {
      }

      // OkHttp runs this callback off the main thread. It only decodes the image there; the
      // RemoteViews are changed and the notification posted on the main thread.
      @Override public void onResponse(Call call, Response response) throws IOException {
        try {
          if (response.isSuccessful()) {
            InputStream is = response.body().byteStream();
            final Bitmap bitmap = BitmapUtils.decodeInputStream(is);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              @Override public void run() {
                mNBigView.setImageViewBitmap(R.id.img, bitmap);
                mNSmallView.setImageViewBitmap(R.id.img, bitmap);
                mNotificationManager.notify(101, mNotification);
              }
            });
          }
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          // Closing in finally releases the response whether or not decoding succeeded.
          response.close();
        }
      }
    });
  }

  /**
   * Does nothing once the user has chosen not to see it again. The view is inflated once and
   * reused; if it is still attached from an earlier warning, it is removed before being added
   * again. The checkbox is reset each time, and both the row and the box itself write the current
   * checked value to SuperSp.
   */
  private void showWarningDialog() {
    if (SuperSp.noWarningDialog(this)) return;
    if (mWarningDialog == null) {
      LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
      mWarningDialog = (RelativeLayout) inflater.inflate(R.layout.warning_dialog, null, false);
    } else {
      if (mWarningDialog.getParent() != null) {
        mWindowManager.removeView(mWarningDialog);
      }
    }
    RelativeLayout dontShowRL = mWarningDialog.findViewById(R.id.dont_show_rl);
    RelativeLayout okRL = mWarningDialog.findViewById(R.id.ok_rl);
    final CheckBox checkBox = mWarningDialog.findViewById(R.id.dont_show_cb);
    checkBox.setChecked(false);
    dontShowRL.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        checkBox.setChecked(!checkBox.isChecked());
        SuperSp.setWarningDialog(YTService.this, checkBox.isChecked());
      }
    });
    checkBox.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        SuperSp.setWarningDialog(YTService.this, checkBox.isChecked());
      }
    });
    okRL.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        mWindowManager.removeView(mWarningDialog);
      }
    });
    mParamsWarning = ParamsConfig.getWarning(mParamsWarning);
    mWindowManager.addView(mWarningDialog, mParamsWarning);
  }

  /**
   * Replaces the track info with the app name and the warning text and hides the playback buttons,
   * leaving only close; it returns early when any notification object is missing.
   */
  private void hideNotiByYoutubeWarning() {
    if (!(mNBigView != null && mNSmallView != null && mNotificationManager != null)) return;
    mNBigView.setViewVisibility(R.id.controll_pre, View.GONE);
    mNBigView.setViewVisibility(R.id.controll_play, View.GONE);
    mNBigView.setViewVisibility(R.id.controll_next, View.GONE);
    mNSmallView.setViewVisibility(R.id.controll_play, View.GONE);
    mNBigView.setTextViewText(R.id.title, this.getResources().getString(R.string.app_name_norev));
    mNBigView.setTextViewText(R.id.channel,
        this.getResources().getString(R.string.youtube_warning_content));
    mNSmallView.setTextViewText(R.id.title,
        this.getResources().getString(R.string.youtube_warning_content));
    mNotificationManager.notify(101, mNotification);
  }

  /**
   * Undoes hideNotiByYoutubeWarning using mCurrentVideo's title and channel, and is skipped while
   * there is no current video.
   */
  private void showNotiByYoutubeWarning() {
    if (!(mNBigView != null
        && mNSmallView != null
        && mNotificationManager != null
        && mCurrentVideo != null)) return;
    mNBigView.setViewVisibility(R.id.controll_pre, View.VISIBLE);
    mNBigView.setViewVisibility(R.id.controll_play, View.VISIBLE);
    mNBigView.setViewVisibility(R.id.controll_next, View.VISIBLE);
    mNSmallView.setViewVisibility(R.id.controll_play, View.VISIBLE);
    mNBigView.setTextViewText(R.id.title, mCurrentVideo.getTitle());
    mNBigView.setTextViewText(R.id.channel, mCurrentVideo.getChannelTitle());
    mNSmallView.setTextViewText(R.id.title, mCurrentVideo.getTitle());
    mNotificationManager.notify(101, mNotification);
  }

  /**
   * Pauses when the stop event arrives; any exception, such as one from a missing player, is
   * printed.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void sleepStopEvent(TimeStopEvent event) {
    try {
      mWebPlayer.loadJS(JavaScript.pauseVideo());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Used by the overlay buttons and bound clients; it behaves the same as the notification's NEXT
   * and PRE actions.
   */
  public void onPreOrNextButtonClick(boolean isPre) {
    if (isPre) {
      mPreButtonClick = true;
      loadNextVideo(false);
    } else {
      loadNextVideo(true);
    }
  }

  public void onPlayButtonClick() {
    if ("2".equals(mCurrentState)) {
      mWebPlayer.loadJS(JavaScript.playVideo());
    } else {
      mWebPlayer.loadJS(JavaScript.pauseVideo());
    }
  }

  /**
   * Keeps three icons in step (the overlay button and both notification layouts), then reposts
   * notification 101 so the change shows.
   */
  private void updatePlayPauseIcon(boolean isPlayed) {
    if (isPlayed) {
      mPlay.setBackgroundResource(R.drawable.pause);
      mNBigView.setImageViewResource(R.id.controll_play, R.drawable.pause);
      mNSmallView.setImageViewResource(R.id.controll_play, R.drawable.pause);
    } else {
      mPlay.setBackgroundResource(R.drawable.play);
      mNBigView.setImageViewResource(R.id.controll_play, R.drawable.play);
      mNSmallView.setImageViewResource(R.id.controll_play, R.drawable.play);
    }
    mNotificationManager.notify(101, mNotification);
  }

  /**
   * do the job for click event that of inner the this  Window
   *
   * @param v you want to click  View(button)
   */
  @Override public void onClick(View v) {
    // The full button goes to full screen from middle size and to the small window from any other
    // size. HOME opens MainActivity through a PendingIntent, then returns to the small window and
    // moves it to the top-left corner (x and y 0).
    switch (v.getId()) {
      case R.id.small_close_button:
        closeWindow();
        break;
      case R.id.controll_mode:
        setPlayMode();
        break;
      case R.id.controll_play:
        onPlayButtonClick();
        break;
      case R.id.controll_next:
        onPreOrNextButtonClick(false);
        break;
      case R.id.controll_pre:
        onPreOrNextButtonClick(true);
        break;
      case R.id.controll_power:
        openPowerMode();
        // Set after openPowerMode has already reloaded the small window, so the next touch on its
        // cover is taken as the power-mode signal.
        POWER_MODE = true;
        break;
      case R.id.controll_full:
        if ("MIDDLE".equals(mCurrentSize)) {
          loadFullPlayer();
        } else {
          loadSmallPlayer();
        }
        break;
      case R.id.home:
        Intent homeIntent = new Intent(getApplicationContext(), MainActivity.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent homePendingIntent =
            PendingIntent.getActivity(getApplicationContext(), 0, homeIntent, 0);
        try {
          homePendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
          e.printStackTrace();
        }
        loadSmallPlayer();
        mParamsSmallContainer.x = 0;
        mParamsSmallContainer.y = 0;
        mWindowManager.updateViewLayout(mSmallContainer, mParamsSmallContainer);
        break;
      default:
        break;
    }
  }

  /**
   * web player
   */
  public WebPlayer getWebPlayer() {
    return mWebPlayer;
  }

  /**
   * switch play mode,in  ORDER,SHUFFLE,REPEAT
   */
  public String setPlayMode() {
    // Cycles ORDER to REPEAT to SHUFFLE and back to ORDER, swapping the mode button's icon; any
    // other value is left unchanged. The new mode is returned and is also read by loadNextVideo.
    switch (mCurrentMode) {
      case "ORDER":
        mCurrentMode = "REPEAT";
        mMode.setBackgroundResource(R.drawable.repeat);
        break;
      case "REPEAT":
        mCurrentMode = "SHUFFLE";
        mMode.setBackgroundResource(R.drawable.shuffle);
        break;
      case "SHUFFLE":
        mCurrentMode = "ORDER";
        mMode.setBackgroundResource(R.drawable.circle);
        break;
    }
    return mCurrentMode;
  }

  /**
   * close the Window
   */
  private void closeWindow() {
    // The close is announced on the bus and the running flag is cleared before the views and queue
    // are dropped, so state events that arrive afterwards are ignored by onStateEvent. stopSelf
    // then leads to onDestroy, which repeats the cleanup. ShowAd is launched first only when
    // SuperSp.isFromFacebook is true.
    if (SuperSp.isFromFacebook(getApplicationContext())) {
      ShowAd.actionStart(getApplicationContext());
    }
    EventBus.getDefault().post(new CloseWindow());
    mServiceRunning = false;
    removeViews();
    QueueLab.getQueueLab().clearQueues();
    stopSelf();
  }

  /**
   * Repeats the queue and view cleanup for shutdowns that do not go through closeWindow, then
   * releases the player, the home-key receiver and the bus subscription so no more events are
   * delivered to this instance.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    QueueLab.getQueueLab().clearQueues();
    removeViews();
    mWebPlayer.onDestroy();
    mWatcherReceiver.unregisterHomeKeyReceiver(getApplicationContext());
    EventBus.getDefault().unregister(this);
    mServiceRunning = false;
    MaxAppOpenManager.Companion.setServiceRunning(false);
  }

  /**
   * delete the pading that we add for this project
   */
  private int getPaddingTop() {
    // Sum of the small window's top bar height and the status bar height; until the top bar is
    // measured, only the status bar counts.
    return TOP_LAYOUT_HEIGHT + ScreenSize.STATUS_BAR_HEIGHT;
  }

  /**
   * if youtube warning occur, pause the video and show the warning.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onLockEvent(LockEvent event) {
    // Skipped entirely when SuperSp.isFromFacebook is true or the service is not running. Only a
    // true isLock pauses playback, raises YOUTUBE_WARNING, shows the dialog and strips the
    // notification.
    if (SuperSp.isFromFacebook(getApplicationContext())) return;
    if (mServiceRunning) {
      if (event.isLock()) {
        YOUTUBE_WARNING = true;
        mWebPlayer.loadJS(JavaScript.pauseVideo());
        showWarningDialog();
        hideNotiByYoutubeWarning();
      }
    }
  }

  /**
   * for power mode,change the background to record yourself want to do
   */
  public void openPowerMode() {
    // Opens BlcakgroundActivity as a new task through a PendingIntent, then returns the overlay to
    // the small window at the top-left corner.
    Intent powerIntent = new Intent(getApplicationContext(), BlcakgroundActivity.class);
    powerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    powerIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    PendingIntent powerPendingIntent =
        PendingIntent.getActivity(getApplicationContext(), 0, powerIntent, 0);
    try {
      powerPendingIntent.send();
    } catch (PendingIntent.CanceledException e) {
      e.printStackTrace();
    }
    loadSmallPlayer();
    mParamsSmallContainer.x = 0;
    mParamsSmallContainer.y = 0;
    mWindowManager.updateViewLayout(mSmallContainer, mParamsSmallContainer);
  }

  /**
   * call this method when you want to modify the play duration
   *
   * @param event
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onTimeEvent(TimeEvent event) {
    // The end label and the bar's max are rewritten only when the total changes, while the
    // progress is set on every event. Because the max equals the total, progress values and seekTo
    // share the event's units.
    int currentDuration = event.getCurrent();
    int totalDuration = event.getTotal();
    mDurationStart.setText(Utils.formatDuration(currentDuration));
    if (!mDurationEnd.getText().equals(Utils.formatDuration(totalDuration))) {
      mDurationEnd.setText(Utils.formatDuration(totalDuration));
    }
    if (mSeekBar.getMax() != totalDuration) {
      mSeekBar.setMax(totalDuration);
    }
    mSeekBar.setProgress(currentDuration);
  }

  /**
   * called when the player state is changed
   *
   * @param event
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onStateEvent(StateEvent event) {
    if (!mServiceRunning) return;
    // Only the "1" and "2" cases store the state in the field mCurrentState, which the play/pause
    // handlers then read.
    String state = event.getState();
    // State "0" advances as if next were pressed, "9" goes to handlePlaybackError and "10" loads
    // mCurrentVideo; "-1", "3", "5" and any other value do nothing.
    switch (state) {
      case "0":
        loadNextVideo(true);
        break;
      case "1":
        YTService.this.mCurrentState = "1";
        if (YOUTUBE_WARNING) {
          showNotiByYoutubeWarning();
          YOUTUBE_WARNING = false;
        }
        updatePlayPauseIcon(true);
        isPlaying = true;
        // If playback starts while an ad is displayed, it is paused again and the small window is
        // hidden, so the player stays paused until DISMISS.
        if (isAdShow) {
          if (mWebPlayer != null) {
            mWebPlayer.loadJS(JavaScript.pauseVideo());
            isPlaying = false;
          }
          if (mSmallContainer != null) {
            mSmallContainer.setVisibility(View.GONE);
            mWindowManager.updateViewLayout(mSmallContainer, mParamsSmallContainer);
          }
        }
        break;
      case "2":
        YTService.this.mCurrentState = "2";
        updatePlayPauseIcon(false);
        isPlaying = false;
        break;
      case "-1":
        break;
      case "3":
        break;
      case "5":
        break;
      case "9":
        handlePlaybackError();
        break;
      case "10":
        startPlaying();
        break;
    }
  }

  /**
   * manually control the mode for this project,it is support ORDER SHUFFLE and REPEAT mode,when the mode is ORDER
   * the player will play next song of your music queue,REPEAT mode will auto repeat current song,SHUFFLE mode will
   * play
   * random song of your music queue
   *
   * @param isNext is next button riggered
   */
  public void loadNextVideo(boolean isNext) {
    // ORDER steps through QueueLab with wraparound. With 5 items, next from index 4 gives (4+1)%5
    // = 0, and previous from index 0 gives (0-1+5)%5 = 4; a current video not in the queue (index
    // -1) restarts at 0. SHUFFLE picks a random index from 0 to size-1, which can be the same
    // video. REPEAT matches no case, so mCurrentVideo stays and startPlaying reloads it.
    switch (mCurrentMode) {
      case "ORDER":
        int i = QueueLab.getQueueLab().getIndexById(mCurrentVideo);
        if (i != -1) {
          if (isNext) {
            i = (i + 1) % QueueLab.getQueueLab().getSize();
          } else {
            i = (i - 1 + QueueLab.getQueueLab().getSize()) % QueueLab.getQueueLab().getSize();
          }
        } else {
          i = 0;
        }
        mCurrentVideo = QueueLab.getQueueLab().getMusicByIndex(i);
        break;
      case "SHUFFLE":
        int randomIndex = (int) (Math.random() * (QueueLab.getQueueLab().getSize()));
        mCurrentVideo = QueueLab.getQueueLab().getMusicByIndex(randomIndex);
        break;
    }
    startPlaying();
  }

  /**
   * if the playback error,yout can try other one of your play queue
   */
  private void handlePlaybackError() {
    // Shows the error toast, and with a single queued item it stops instead of reloading.
    // Otherwise it skips in the last direction, going backward when the failed video was reached
    // with previous.
    ToastUtil.playbackError();
    if (QueueLab.getQueueLab().getSize() == 1) return;
    if (mPreButtonClick) {
      loadNextVideo(false);
      mPreButtonClick = false;
    } else {
      loadNextVideo(true);
    }
  }

  /**
   * Binder handed out by onBind; getService returns the live service instance, which works only
   * for clients in the same process.
   */
  public class LocalBinder extends Binder {
    public YTService getService() {
      return YTService.this;
    }
  }
}
