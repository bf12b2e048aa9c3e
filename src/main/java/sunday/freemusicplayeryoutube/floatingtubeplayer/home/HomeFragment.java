/*
 * Shows a tab bar over a ViewPager whose pages are the featured and charts fragments. onCreateView
 * builds the page and name lists first, because the pager adapter reads them. It then links the
 * tabs to the pager and sets the adapter, and the tabs take their titles from the name list.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

public class HomeFragment extends Fragment {
    @BindView(R.id.vp_chart)
    ViewPager mVpChart;
    @BindView(R.id.main_tab_layout)
    TabLayout mMainTabLayout;
    Unbinder unbinder;
    /**
     * Page fragments in tab order; the adapter returns these same instances.
     */
    List<Fragment> mChildFragments;
    List<String> mNameList;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, v);
        setFragments();
        mMainTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Linked before the adapter is set. The tab layout watches for the adapter and fills its
        // tabs when it arrives.
        mMainTabLayout.setupWithViewPager(mVpChart);
        mVpChart.setAdapter(new MainPager(getChildFragmentManager()));
        // The limit of 3 is more than the two pages, so both pages stay created while switching.
        mVpChart.setOffscreenPageLimit(3);
        // Tabs 0 and 1 exist because there are two pages.
        mMainTabLayout.getTabAt(0).setText(mNameList.get(0));
        mMainTabLayout.getTabAt(1).setText(mNameList.get(1));
        // there are fewer pages than names, so the third tab may not exist
        TabLayout.Tab thirdTab = mMainTabLayout.getTabAt(2);
        if (thirdTab != null) {
            thirdTab.setText(mNameList.get(2));
        }
        return v;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    void setFragments() {
        mChildFragments = new ArrayList<>();
        mChildFragments.add(FeaturedFragment.newInstance());
        mChildFragments.add(new ChartsFragment());

        mNameList = new ArrayList<>();
        mNameList.add("Top");
        mNameList.add("Charts");
        // A third name with no page to match. getPageTitle is only asked for positions below
        // getCount.
        mNameList.add("Hot");
    }


    class MainPager extends FragmentPagerAdapter {
        @Override
        public CharSequence getPageTitle(int position) {
            return mNameList.get(position);
        }

        public MainPager(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mChildFragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows the fragment list, not the name list.
            return mChildFragments.size();
        }
    }
}
