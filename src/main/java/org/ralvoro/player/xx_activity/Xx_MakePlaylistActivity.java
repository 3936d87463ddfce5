/*
 * Collects a playlist name in a title-less, dialog-sized window and hands it back to the caller.
 * Create returns RESULT_OK with the text under EXTRA_ALBUM_TITLE and closes. Cancel closes with no
 * result, and an empty name shows a toast and keeps the window open.
 */
package org.ralvoro.player.xx_activity;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.ralvoro.player.R;

public class Xx_MakePlaylistActivity extends Activity{
	private TextView promptView;
	private EditText playlistInput;
	private Button createButton;
	public static final String TAG = "CreatePlaylistActivity";
	
	public void onCreate(Bundle icicle){
		super.onCreate(icicle);
		// While this window has focus, the volume keys adjust the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_make_playlist);
		// Full screen width, but only as tall as the content.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		promptView = (TextView) findViewById(R.id.prompt);

		playlistInput = (EditText) findViewById(R.id.playlist);
		// The keyboard request goes through the input's message queue after 200 ms rather than
		// being made directly in onCreate.
		playlistInput.postDelayed(new Runnable(){
			public void run(){
				InputMethodManager manager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				manager.showSoftInput(playlistInput, 0);			
			}
		}, 200);
		
		createButton = (Button) findViewById(R.id.create);
		createButton.setOnClickListener(createClickListener);
		Button cancelButton = (Button) findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				finish();
			}
		});
		
		String template = getString(R.string.create_playlist);
		// The prompt template is filled with an empty string as its argument.
		promptView.setText(String.format(template, ""));
	} 
	
	private OnClickListener createClickListener = new OnClickListener(){
		public void onClick(View v){
			String name = playlistInput.getText().toString();
			// The length is not trimmed, so a name of only spaces passes this check and is
			// returned.
			if(name == null || name.length() <= 0) 
				Toast.makeText(Xx_MakePlaylistActivity.this, R.string.empty_field, Toast.LENGTH_LONG).show();
			else {
				setResult(RESULT_OK, new Intent().putExtra("EXTRA_ALBUM_TITLE", name));
				finish();
			}
		}
	};
	
}
