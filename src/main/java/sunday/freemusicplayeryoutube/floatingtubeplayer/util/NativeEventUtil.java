package sunday.freemusicplayeryoutube.floatingtubeplayer.util;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

public class NativeEventUtil {
    private AppEventsLogger logger;
    private static NativeEventUtil sInstance ;

    public NativeEventUtil(Context context){
        if (logger==null){
            logger= AppEventsLogger.newLogger(context);
        }
    }
    /**
     * sInstance is never assigned in this class, so each call builds a new instance with its own
     * logger.
     */
    public  static NativeEventUtil getLogger(Context context ){
        if (sInstance!=null){
            return sInstance;
        }else{
            return new NativeEventUtil(context);
        }

    }
    public void SetNative_Enter() {
        logger.logEvent("Native Enter");
    }

}
