package com.hw.android.opac.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.PushManager;
import com.hw.android.opac.R;
import com.hw.android.opac.UserBean;
import com.hw.android.opac.http.ApiRequests;

/**
 * Base of every screen: layout and header set-up, the current and root activities, the login gate
 * and exit.
 */
public class BaseActivity extends Activity implements View.OnClickListener {

	/** The screen in front; the context for dialogs and requests. */
	public static BaseActivity currentActivity;

	/** The bottom of the stack, finished by exitApp. */
	public static BaseActivity rootActivity;

	/** The "requestType" extra of the intent that opened (or last reached) this screen; 0 if none. */
	protected int requestType;

	/**
	 * Null on layouts without the header.
	 */
	protected TextView headerRightButton;

	private TextView headerTitle;

	/** Waits for the login screen's RESULT_OK (request code 0). */
	private Runnable loginAction;

	/**
	 * Used by every screen in place of super.onCreate. Layouts without the header (p_launcher,
	 * p_main, p_search) leave the header fields null.
	 */
	protected void setupLayout(Bundle savedInstanceState, int layoutId) {
		// Activity.onCreate is called here, so subclasses must not call super.onCreate themselves.
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		// Set again in onResume when a screen comes back to the front.
		currentActivity = this;
		requestType = getIntent().getIntExtra("requestType", 0);

		headerTitle = (TextView) findViewById(R.id.txtHeaderTitle);
		headerRightButton = (TextView) findViewById(R.id.btnHeaderRight);
		if (headerRightButton != null) {
			headerRightButton.setOnClickListener(this);
		}
		// The back image does not go through onClick, whose overrides ignore the view.
		View back = findViewById(R.id.imgBack);
		if (back != null) {
			back.setOnClickListener(new HeaderBackListener(this));
		}
	}

	public void setHeaderTitle(String title) {
		// Only for layouts with the header; headerTitle is null otherwise.
		headerTitle.setText(title);
	}

	public static View inflateLayout(int layoutId) {
		// With no parent, the layout params of the inflated root are dropped.
		return LayoutInflater.from(currentActivity).inflate(layoutId, null);
	}

	public void openActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void openActivityAndClose(Class<?> cls, boolean close) {
		startActivity(new Intent(this, cls));
		if (close) {
			finish();
		}
	}

	/**
	 * Runs the action at once when logged in; else logs in silently with the stored account, or
	 * opens the login screen, and runs it after a successful login.
	 */
	public void runAfterLogin(Runnable action) {
		// When logged in, the action runs at once on this thread.
		if (AppContext.instance.isLoggedIn()) {
			action.run();
			return;
		}
		// Kept so onActivityResult can run it after the login screen succeeds.
		loginAction = action;
		UserBean user = AppContext.instance.getUserState();
		// A stored token means a saved account, so the login is silent.
		if (user.hasUrl()) {
			ApiRequests.login(new LoginCallback(this, action), this, user.getId(), user.getType());
		} else {
			// Request code 0 is kept for the login screen.
			startActivityForResult(new Intent(this, LoginActivity.class), 0);
		}
	}

	/**
	 * Stops push polling and closes this screen and the root one; the home page is rebuilt on the
	 * next launch in the same process.
	 */
	public void exitApp() {
		// Polling is stopped before the screens close.
		PushManager.INSTANCE.stopPolling();
		MainActivity.firstResume = true;
		finish();
		rootActivity.finish();
	}

	/** Back key and header back image. */
	protected void finishActivity() {
		finish();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onBackPressed() {
		// Back goes through finishActivity, so a subclass overrides one method for both back
		// paths.
		finishActivity();
	}

	@Override
	protected void onResume() {
		super.onResume();
		currentActivity = this;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Later getIntent calls then see the new extras.
		setIntent(intent);
		requestType = intent.getIntExtra("requestType", 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// LoginActivity returns RESULT_OK after a successful login.
		if (requestCode == 0 && resultCode == RESULT_OK && loginAction != null) {
			// Cleared before running, so a repeated result does not run it twice and the action
			// may ask for a login again.
			Runnable action = loginAction;
			loginAction = null;
			action.run();
		}
	}
}
