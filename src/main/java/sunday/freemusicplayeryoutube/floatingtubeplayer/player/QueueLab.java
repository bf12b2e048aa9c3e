/*
 * Holds one shared, in-memory play queue of MusicBean items and announces changes as DataChange
 * events on the default EventBus. getQueueLab creates the single instance on first use; callers
 * then add, replace, delete and look up songs through it.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.player;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.DataChange;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;

/**
 * Queue播放序列类
 */

public class QueueLab {
    private static QueueLab sQueueLab;
    private ArrayList<MusicBean> mQueues;

    private QueueLab() {
        mQueues = new ArrayList<>();
    }

    public static QueueLab getQueueLab() {
        if (sQueueLab == null) {
            sQueueLab = new QueueLab();
        }
        return sQueueLab;
    }

    /**
     * Returns the live list rather than a copy, so edits made through it change the queue without
     * posting any event.
     */
    public ArrayList<MusicBean> getQueues() {
        return mQueues;
    }

    public void clearQueues() {
        mQueues.clear();
    }

    /**
     * A song already present by equals is not added again, yet the event is still posted.
     */
    public void addMusicToQueue(MusicBean musicBean) {
        if (!mQueues.contains(musicBean)) {
            mQueues.add(musicBean);
        }
        EventBus.getDefault().post(new DataChange(false, 0));
    }

    public void addMusicListToQueue(List<MusicBean> musicBeanList, MusicBean musicBean) {
        // Skips replacement when the song's index is the same in both lists, e.g. index 2 in each;
        // if the song is in neither, both give -1 and the queue is also kept.
        if (getIndexById(musicBean) == musicBeanList.indexOf(musicBean)) {
            return;
        }
        mQueues.clear();
        mQueues.addAll(musicBeanList);
        EventBus.getDefault().post(new DataChange(true, 0));
    }

    //删除一个
    public void delete(MusicBean musicBean) {
        // Posts no event, unlike the add methods.
        mQueues.remove(musicBean);
    }


    public MusicBean getMusicByIndex(int index) {
        // An index out of range, such as -1 or getSize(), yields null instead of an exception.
        try {
            return mQueues.get(index);
        } catch (Exception e) {
            return null;
        }
    }

    public int getIndexById(MusicBean id) {
        return mQueues.indexOf(id);
    }

    public int getSize() {
        return mQueues.size();
    }
}
