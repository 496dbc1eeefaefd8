// Stand-in for the feedback service: opens a plain screen where the player writes a message.
package com.umeng.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

public class FeedbackAgent
{
	private final Context context;

	public FeedbackAgent(Context context)
	{
		this.context = context;
	}

	public void startFeedbackActivity()
	{
		context.startActivity(new Intent(context, Screen.class));
	}

	public static class Screen extends Activity
	{
		@Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			EditText message = new EditText(this);
			message.setHint("Your feedback");
			setContentView(message);
		}
	}
}
