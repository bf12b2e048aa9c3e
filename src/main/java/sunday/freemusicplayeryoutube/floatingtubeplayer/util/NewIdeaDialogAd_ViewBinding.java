/*
 * Binding helper that assigns the activity's ad container and close button from a view, failing if
 * either id is missing or has the wrong type, and clears them on unbind.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

public class NewIdeaDialogAd_ViewBinding implements Unbinder {
    private NewIdeaDialogAd target;

    public NewIdeaDialogAd_ViewBinding(NewIdeaDialogAd target, View source) {
        this.target = target;

        target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", ViewGroup.class);
        target.closeAd = Utils.findRequiredViewAsType(source, R.id.close_ad, "field 'closeAd'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewIdeaDialogAd target = this.target;
        // A second unbind call throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adContainer = null;
        target.closeAd = null;
    }
}
