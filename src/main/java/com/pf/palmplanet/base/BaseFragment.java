/*
 * Gives every fragment in the app a cached root view, ButterKnife view binding and an EventBus
 * registration. onAttach keeps the host activity and application, cast to BaseActivity and
 * BaseApplication. The first onCreateView inflates the layout, binds it to getBindingTarget(),
 * then calls handleArguments and initViews. onActivityCreated then calls initData, so subclasses
 * can rely on views being bound and set up by that point. onDestroyView unbinds and unregisters,
 * matching what onCreateView registered.
 */
package com.pf.palmplanet.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.util.ToastUtils;

import com.pf.palmplanet.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：BaseFragment
 */
public abstract class BaseFragment extends Fragment {

	/**
	 * Kept after onDestroyView, so a later onCreateView reuses this view instead of inflating it
	 * again.
	 */
	protected View rootView; // 缓存Fragment view
	protected BaseApplication application;
	protected BaseActivity activity;

	protected abstract int getLayoutId();

	protected abstract BaseFragment getBindingTarget();

	public abstract void initData();

	protected abstract void initViews();

	protected abstract void handleArguments(Bundle bundle);

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must be a BaseActivity, or this cast throws ClassCastException.
		activity = (BaseActivity) getActivity();
		application = (BaseApplication) activity.getApplication();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Every time the view is created, the window is told to keep the soft keyboard hidden.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		EventBus.getDefault().register(getBindingTarget());

		// Only the first call inflates the layout and runs handleArguments and initViews. When the
		// view is reused, both are skipped, so arguments are not read again and views are not set
		// up twice.
		if (rootView == null) {
			rootView = inflater.inflate(getLayoutId(), container, false);
			ButterKnife.bind(getBindingTarget(), rootView);

			handleArguments(getArguments());
			initViews();

		}

		// 缓存的rootView需要判断是否已经被加过parent
		// 如果有parent需要从parent删除,要不然会发生这个rootview已经有parent的错误
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		// Binds this fragment to the view on every call, including when the cached view is reused.
		ButterKnife.bind(this, rootView);
		return rootView;

	}



	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Undoes the binding and the EventBus registration made in onCreateView, keeping each view
		// creation paired with one destroy.
		ButterKnife.unbind(getBindingTarget());
		EventBus.getDefault().unregister(getBindingTarget());

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/*
	 * 在缓存的rootView中查找控件
	 */
	protected View findView(int id) {

		// Returns null until onCreateView has inflated rootView.
		if (rootView == null) {
			return null;
		}

		return rootView.findViewById(id);
	}

	/**
	 * A null intent is replaced by a new explicit one. A given intent keeps its extras and only
	 * has its target class set. Either way, the slide transition runs after the launch.
	 */
	public void jumpToActivity(Intent tempIntent, Class tempClass) {
		if (tempIntent == null) {
			startActivity(new Intent(activity, tempClass));
		} else {
			tempIntent.setClass(activity, tempClass);
			startActivity(tempIntent);
		}
		startAnimation();
	}

	public void jumpToActivity(Class tempClass) {
		jumpToActivity(null, tempClass);
	}


	public void startAnimation() {
		activity.overridePendingTransition(R.anim.cp_push_right_in, R.anim.cp_push_left_out);

	}

	public void showToast(String message){
		ToastUtils.show(activity,message);
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void testEventBus(String message){
	}

}
