/*
 * Base fragment that inflates a shared frame layout, places a subclass's content inside it, and
 * forwards user-facing feedback calls to its host BaseActivity. Subclasses call setContentLayout
 * to add their own layout into the content container and bind their fields. The forwarding methods
 * first check that a host exists, then cast it to BaseActivity. While resumed, the fragment
 * listens for connectivity broadcasts and calls onNetworkConnected or onNetworkDisconnected, which
 * subclasses override.
 */
package com.th.briefcase.ui.base.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.th.briefcase.R;
import com.th.briefcase.ui.base.b.BaseContract;

import io.reactivex.disposables.CompositeDisposable;

public class BaseFragment extends Fragment implements BaseContract.BaseView{

  @BindView(R.id.base_fragment_view_container)
  public ViewGroup mBaseFragmentContainer;

  @BindView(R.id.fragment_view_container)
  ViewGroup mContentContainer;

  @BindView(R.id.frag_snack_bar)
  ViewGroup mSnackBar;

  @BindView(R.id.error_msg)
  TextView mSnackErrorMsg;

  @BindView(R.id.error_action)
  TextView mSnackErrorAction;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false, so the fragment manager attaches the returned view; the two
    // containers are looked up by hand because ButterKnife binding only happens later, in
    // setContentLayout.
    View view = inflater.inflate(R.layout.fragment_base, container, false);
    mContentContainer = view.findViewById(R.id.fragment_view_container);
    mBaseFragmentContainer = view.findViewById(R.id.base_fragment_view_container);
    return view;
  }
    // Notifies the fragment whenever the network connection state changes
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without extras are ignored; otherwise the outcome depends on the
            // currently active network, not on what the intent contains.
            if(intent == null || intent.getExtras() == null)
                return;

            ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            assert manager != null;
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();

            // A null active network, or one in any state other than CONNECTED (for example
            // CONNECTING), is treated as disconnected.
            if(networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED){
                onNetworkConnected();
            }else{
                onNetworkDisconnected();
            }
        }
    };

    protected void setContentLayout(LayoutInflater inflater, int id){

        // A null inflater or a zero layout id adds nothing, but binding still runs, so the frame's
        // own fields are set either way.
        if (inflater != null && id != 0)
      mContentContainer.addView(inflater.inflate(id, null));
    // Binding runs against the base container, so ButterKnife finds only views inside it,
    // including the subclass views that were just added.
    ButterKnife.bind(this, mBaseFragmentContainer);
  }

    @Override
    public void showError(String title, String message) {
        if(getActivity() != null)
            ((BaseActivity)getActivity()).showError(title, message);
    }

    /**
     * The message goes to the host's showVideoButton rather than to a plain message display.
     */
    public void showMessage(String message) {
        if(getActivity() != null)
            ((BaseActivity)getActivity()).showVideoButton(message);
    }

    @Override
    public void showInfo(String title, String message) {
        if(getActivity() != null)
            ((BaseActivity)getActivity()).showInfo(title, message);
    }

    @Override
    public void showToast(String message) {
        if(getActivity() != null)
            ((BaseActivity)getActivity()).showToast(message);
    }




    @Override
    public void dismissSnackbar() {
        if(getActivity() != null)
            ((BaseActivity)getActivity()).dismissSnackbar();
    }

    @Override
    public void hideKeyboard() {
        if(getActivity() != null)
            ((BaseActivity)getActivity()).hideKeyboard();
    }

    public void showRegularToolbar() {
        if(getActivity() != null)
            ((BaseActivity)getActivity()).showRegularToolbar();
    }

    @Override
    public void goBack() {
        if(getActivity() != null)
            ((BaseActivity)getActivity()).goBack();
    }

    public void onNetworkDisconnected(){

    }

    public void onNetworkConnected(){

    }

    @Override
    public CompositeDisposable getDisposables() {
        // Returns null when the fragment is detached, so callers must handle a missing container
        // before adding subscriptions.
        if(getActivity() != null){
            return ((BaseActivity)getActivity()).getDisposables();
        }
        return null;
    }

    @Override
    public boolean isConnected() {
        // A detached fragment reports that it is not connected.
        return getActivity() != null && ((BaseActivity)getActivity()).isConnected();
    }


    @Override
    public void showProgress(){
        if(getActivity() != null){
            ((BaseActivity)getActivity()).showProgress();
        }
    }

    @Override
    public void hideProgress(){
        if(getActivity() != null){
            ((BaseActivity)getActivity()).hideProgress();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver is registered in onResume and unregistered here, which keeps the two calls
        // paired across each resume and pause cycle.
        getActivity().unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
