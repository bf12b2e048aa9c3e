/*
 * Delays a one-time fetchData until the fragment is both visible and past onActivityCreated, so
 * whichever of setUserVisibleHint or onActivityCreated arrives second starts the load. The three
 * flags record that state between those calls.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    protected boolean isVisibleToUser;
    protected boolean isViewInitiated;
    protected boolean isDataInitiated;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    public boolean prepareFetchData(boolean forceUpdate) {
        // All three conditions must hold. forceUpdate only skips the already-loaded check, so a
        // forced call while the fragment is hidden still returns false and fetches nothing.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            fetchData();
            // The flag is set after fetchData returns, so later visibility changes return false
            // unless forceUpdate is passed.
            isDataInitiated = true;
            return true;
        }
        return false;
    }

    public abstract void fetchData();

    public boolean onBackPressed() {
        return false;
    }
}
