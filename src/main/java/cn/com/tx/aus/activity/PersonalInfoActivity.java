/*
 * Shows one user's nick and round-cropped face, taken from the serialized UserDo in the launching
 * intent's "UP" extra.
 */
package cn.com.tx.aus.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.tjqr.aus.R;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.util.glide.GlideCircleTransform;

import com.bumptech.glide.Glide;

public class PersonalInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aus_personal_info);
		UserDo user = (UserDo) getIntent().getSerializableExtra("UP");
		((TextView) findViewById(R.id.nick)).setText(user.getNick());
		// Glide loads the face URL asynchronously, and GlideCircleTransform crops it to a circle
		// before it reaches the image view.
		Glide.with(this).load(user.getFace()).transform(new GlideCircleTransform(this)).into((ImageView) findViewById(R.id.face));
	}

	@Override
	public void receiveMessage(Object msg) {
	}
}
