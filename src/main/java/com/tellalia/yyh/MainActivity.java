/*
 * Hosts the Unity player and serves two native jobs. A URL the app is opened with, at launch or on
 * a later intent, is queued with MiscOpenURLHandler. An image picked from the gallery, optionally
 * cropped first, or taken with the camera is sent Base64-encoded to MiscPhotoService.pushImage
 * with the request code that produced it. The static instance, set in onCreate, lets other code
 * reach the activity; isEdit carries a pick's choice over to onActivityResult, which either starts
 * the crop or reads and answers the image.
 */
package com.tellalia.yyh;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;

import com.synono.game.android.service.misc.MiscOpenURLHandler;
import com.synono.game.android.service.misc.MiscPhotoService;
import com.unity3d.player.UnityPlayerActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends UnityPlayerActivity {
	public static final int REQUEST_PICK = 1;
	public static final int REQUEST_CROP = 2;
	public static final int REQUEST_PHOTO = 3;

	private static MainActivity instance;

	/**
	 * Set by TakePickChoose and read only for a REQUEST_PICK result, so it holds the choice of the
	 * most recent pick.
	 */
	private boolean isEdit;

	public static MainActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.main_layout);
		handleUrl(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		handleUrl(intent);
	}

	// The URL the game is opened with (weicai://...) is queued for the game to pop.
	private void handleUrl(Intent intent) {
		String url = intent.getDataString();
		if (url != null) {
			MiscOpenURLHandler.getInstance().pushRequest(url);
		}
	}

	/**
	 * Picks an image from the gallery; with isEdit the picked image goes through the system crop.
	 */
	public void TakePickChoose(boolean isEdit) {
		this.isEdit = isEdit;
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_PICK);
	}

	public void TakePhoto() {
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A non-OK result and a null Intent both count as cancelled, which also keeps readImage
		// from being given a null Intent.
		boolean ok = resultCode == RESULT_OK && data != null;
		try {
			if (ok && requestCode == REQUEST_PICK && isEdit) {
				Intent crop = new Intent("com.android.camera.action.CROP");
				crop.setDataAndType(data.getData(), "image/*");
				crop.putExtra("crop", "true");
				crop.putExtra("return-data", true);
				startActivityForResult(crop, REQUEST_CROP);
				// No answer yet: the crop's result comes back later as REQUEST_CROP and is
				// answered then, so the caller sees reqCode 2, not 1.
				return;
			}
			// A cancelled pick, crop or photo still answers, with empty image data.
			MiscPhotoService.getInstance().pushImage(requestCode, ok ? readImage(data) : "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// The crop and the camera return a bitmap in "data"; the gallery returns the image's URI.
	private String readImage(Intent data) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap bitmap = data.getParcelableExtra("data");
		if (bitmap != null) {
			// The quality 100 has no effect on PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} else {
			InputStream in = getContentResolver().openInputStream(data.getData());
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
			in.close();
		}
		// NO_WRAP yields one line with no breaks; the bytes 1, 2, 3 become AQID.
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
