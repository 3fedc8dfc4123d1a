/*
 * Loads the podcast index from BuildConfig.PODCAST_URL, resolved through ApiHosts, with a Retrofit
 * call and lists it. onCreate sets up the header and an empty adapter before the first refresh.
 * Each refresh shows the progress bar and enqueues the request. Both callbacks hand their result
 * to show on the UI thread, which fills the adapter and hides the progress bar.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obveren.R;
import com.valnedor.sg.obveren.BuildConfig;
import com.valnedor.sg.obveren.PodcastRepo.ApiInterface;
import com.valnedor.sg.obveren.PodcastRepo.Podcast;
import com.valnedor.sg.obveren.PodcastRepo.PodcastApi;
import com.valnedor.sg.obveren.PodcastRepo.PodcastListResponse;
import com.valnedor.sg.obveren.ui.adapter.PodcastListingAdapter;
import com.velneria.obveren.util.AppLog;

import java.util.ArrayList;
import java.util.List;

import app.config.ApiHosts;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The podcasts (the podcast index feed, BuildConfig.PODCAST_URL), opened from the menu.
 */
public class PodcastListActivity extends BaseFragmentActivity {
	private PodcastListingAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_podcast_list);
		((TextView) findViewById(R.id.header_text)).setText(R.string.all_podcasts);
		findViewById(R.id.header_back).setOnClickListener(this);
		// Starts with an empty list so the ListView has its adapter before any data arrives.
		adapter = new PodcastListingAdapter(appEx, new ArrayList<Podcast>(), null);
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		refresh();
	}

	@Override
	public void refresh() {
		startProgressBar();
		ApiInterface api = PodcastApi.getClient(this).create(ApiInterface.class);
		api.getPodcastList(ApiHosts.url(BuildConfig.PODCAST_URL)).enqueue(new Callback<PodcastListResponse>() {
			@Override
			public void onResponse(Call<PodcastListResponse> call, Response<PodcastListResponse> response) {
				// A response without a body, such as an HTTP error status, reaches show as null,
				// the same as a failure.
				List<Podcast> podcasts = response.body() == null ? null : response.body().getPodcastList();
				runOnUiThread(() -> show(podcasts));
			}

			@Override
			public void onFailure(Call<PodcastListResponse> call, Throwable t) {
				AppLog.log("PodcastListActivity:" + t);
				runOnUiThread(() -> show(null));
			}
		});
	}

	private void show(List<Podcast> podcasts) {
		stopProgressBar();
		// Null becomes an empty list, so the adapter always receives a list.
		adapter.setDataSet(podcasts == null ? new ArrayList<Podcast>() : podcasts);
		TextView empty = (TextView) findViewById(R.id.empty_text);
		// The empty text always reads as a network error. It shows whenever the adapter has no
		// rows, which includes an empty podcast list from a successful response.
		empty.setText(R.string.dialog_networkerror_msg);
		empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClickEvent(View v) {
		// The back button was registered in onCreate; BaseFragmentActivity's onClick routes its
		// click here.
		if (v.getId() == R.id.header_back)
			finish();
	}

	@Override
	public String getActivityClassName() {
		return PodcastListActivity.class.getName();
	}
}
