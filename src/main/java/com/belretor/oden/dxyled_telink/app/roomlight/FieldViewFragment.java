/*
 * Fragment for the fragment_fieldview layout that binds its RecyclerView by hand and listens for
 * the ACTION_FRAGMENT_SCEN broadcast through a SceneReceiver. onCreate swaps in this fragment's
 * view notifier, registers it as listener, sets up the filter and registers the receiver.
 * onViewCreated then fires the notifier, which calls onViewChanged to bind the list and run
 * initViews, and onDestroy unregisters the receiver. findViewById only works between onCreateView
 * and onDestroyView, while the root view is held.
 */
package com.belretor.oden.dxyled_telink.app.roomlight;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belretor.oden.dxyled_telink.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FieldViewFragment extends BaseFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewNotifier= new OnViewChangedNotifier();
    private View rootView;

    private final IntentFilter sceneFilter = new IntentFilter();
    private final BroadcastReceiver sceneReceiver = new SceneReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState){
        // Swapping in this fragment's notifier makes registerOnViewChangedListener in setupFilter
        // attach to it; the previous notifier is put back once onCreate ends.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        setupFilter(savedInstanceState);
        super.onCreate(savedInstanceState);
        this.getActivity().registerReceiver(sceneReceiver, sceneFilter);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id){
        return this.rootView == null ? null:this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_fieldview when the BaseFragment view is null.
        if (this.rootView == null) this.rootView = inflater.inflate(R.layout.fragment_fieldview, container, false);
        return this.rootView;
    }

    @Override
    public void onDestroyView(){
        this.rootView = null;
        super.onDestroyView();
    }

    private void setupFilter(Bundle bundle){
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        sceneFilter.addAction("ACTION_FRAGMENT_SCEN");
    }

    @Override
    public void onViewCreated(View view, Bundle bundle){
        super.onViewCreated(view, bundle);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews){
        // recyclerView is a field inherited from BaseFragment; it is set before initViews so that
        // call can use it.
        recyclerView = (RecyclerView)hasViews.findViewById(R.id.mRecyclerView);
        initViews();
    }

    @Override
    public void onDestroy(){
        this.getActivity().unregisterReceiver(sceneReceiver);
        super.onDestroy();
    }
}
