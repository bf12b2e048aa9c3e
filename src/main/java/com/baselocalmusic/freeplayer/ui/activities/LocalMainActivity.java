/*
 * Queries MediaStore for audio flagged as music, sorted by title, and shows title and artist rows
 * through a cursor adapter. Tapping a row passes that row's MediaStore _id to play. play reuses
 * one MediaPlayer: it resets it, points it at the content URI and starts it once asynchronous
 * preparation finishes. The cursor and the player live as long as the screen and are freed in
 * onDestroy.
 */
package com.baselocalmusic.freeplayer.ui.activities;

import android.content.ContentUris;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import java.io.IOException;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.BaseActivity;

/**
 * Lists the music files on the device and plays the tapped one; BaseActivity closes it on Up.
 */
public class LocalMainActivity extends BaseActivity {

    /**
     * Backs the list adapter for the screen's whole life, so it stays open until onDestroy.
     */
    private Cursor mCursor;
    /**
     * Null until the first tap, then reused for every later one.
     */
    private MediaPlayer mMediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_main);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.local_music_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The projection keeps _ID because a cursor adapter needs that column, and its value
        // becomes the item id the click listener gets. IS_MUSIC != 0 leaves out ringtones, alarms
        // and other non-music audio.
        mCursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        ListView listView = findViewById(R.id.local_list);
        // Shown in place of the list when the cursor has no rows.
        listView.setEmptyView(findViewById(R.id.local_empty));
        listView.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, mCursor,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST},
                new int[]{android.R.id.text1, android.R.id.text2}, 0));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For a cursor adapter, id is the row's _ID column, not the list position.
                play(id);
            }
        });
    }

    /**
     * Plays the file with the given MediaStore id, stopping the one playing before.
     */
    private void play(long id) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            // prepareAsync returns before the file is ready, so playback can only start from this
            // callback.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
        }
        // setDataSource needs the idle state, and reset returns the player there from any state.
        // Without it, a second tap would fail while the first song is loaded or playing.
        mMediaPlayer.reset();
        try {
            // For example, id 42 gives the external audio content URI with /42 appended.
            mMediaPlayer.setDataSource(this, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id));
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            // A file that cannot be opened only shows a toast; the player stays reset, so the next
            // tap starts from a clean state.
            Toast.makeText(this, R.string.local_music_play_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) mMediaPlayer.release();
        if (mCursor != null) mCursor.close();
    }
}
