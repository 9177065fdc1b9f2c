/*
 * Shows the image saved by the editor and lets the user send it to one chosen app or through the
 * system share chooser. onCreate reads the static path AP_EditActivity.str_path into str, turns it
 * into a content URI, previews it and wires every click handler. The direct-share methods and the
 * Twitter handler send the uri field, so onCreate must have run before any of them. A direct share
 * whose package is not installed shows a toast instead. The Twitter handler also needs a network
 * and the "more" button builds a fresh URI for a chooser.
 */
package misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

public class ShareActivity extends Activity {
	boolean filter_img;
	String strImg_demo;
	LinearLayout lin_backbtn, lin_homebtn;
	LinearLayout rel_facebook, rel_instagram, rel_twitter, rel_whatsapp, rel_more, lin_main;
	ImageView imgView_back_image,imgView_main_image;
	List<ResolveInfo> activityList;
	Context context;
	Uri uri, final_uri;
	Intent shareIntent;
	PackageManager pm ;
	TextView txtnavshare, txt_facebook, txt_instagram, txt_more, txt_whatsapp, txt_twitter;
	ImageView imgFacebook_Back, imgInsta_Back, imgTwitter_Back, imgWhatsapp_Back, imgMore_Back;
	String name;
	String strImg,str ;

	@SuppressLint({"WrongConstant"})
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		if (isTablet(getApplicationContext())) {
			setContentView(R.layout.share_activity);
		} else {
			setContentView(R.layout.share_activity);
		}
		this.context = this;
		lin_backbtn = (LinearLayout) findViewById(R.id.lin_backbtn);
		lin_homebtn = (LinearLayout) findViewById(R.id.lin_homebtn);
		this.imgView_back_image = (ImageView) findViewById(R.id.imgView_back_image);
		this.lin_main = (LinearLayout) findViewById(R.id.lin_main);
		this.rel_instagram = (LinearLayout) findViewById(R.id.lin_insta);
		this.rel_twitter = (LinearLayout) findViewById(R.id.lin_twitter);
		this.rel_whatsapp = (LinearLayout) findViewById(R.id.lin_whatsapp);
		this.rel_facebook = (LinearLayout) findViewById(R.id.lin_facebook);
		this.rel_more = (LinearLayout) findViewById(R.id.lin_more);
		this.lin_backbtn = (LinearLayout) findViewById(R.id.lin_backbtn);
		this.lin_homebtn = (LinearLayout) findViewById(R.id.lin_homebtn);
		this.txtnavshare = (TextView) findViewById(R.id.txtnavshare);
		this.imgFacebook_Back = (ImageView) findViewById(R.id.imgFacebook_Back);
		this.imgInsta_Back = (ImageView) findViewById(R.id.imgInsta_Back);
		this.imgTwitter_Back = (ImageView) findViewById(R.id.imgTwitter_Back);
		this.imgWhatsapp_Back = (ImageView) findViewById(R.id.imgWhatsapp_Back);
		this.imgMore_Back = (ImageView) findViewById(R.id.imgMore_Back);
		// The path is read once here; a null path makes new File throw NullPointerException inside
		// getImageUri, so the editor must set str_path before this screen opens.
		str = AP_EditActivity.str_path;
		// This URI is shared by the preview and by every direct-share handler below.
		uri = getImageUri(str);
		imgView_back_image.setImageURI(uri);

		lin_backbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShareActivity.this.finish();
			}
		});
		lin_homebtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Unlike the back button, this screen is not finished here.
				Intent intent = new Intent(ShareActivity.this, AP_StartActivity.class);
				ShareActivity.this.startActivity(intent);
			}
		});
		rel_facebook.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				facebookSahre(str);
			}
		});
		rel_instagram.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				instagramShare(str);
			}
		});

		this.rel_twitter.setOnClickListener(new View.OnClickListener() {
			@SuppressLint({"WrongConstant"})
			public void onClick(View v) {
				// Install is checked before connectivity, so a device without the app gets the
				// install toast even when offline.
				if (!ShareActivity.this.appInstalledOrNot("com.twitter.android")) {
					Toast.makeText(ShareActivity.this.getApplicationContext(), "Twitter application is not installed.", Toast.LENGTH_SHORT).show();
				} else if (ShareActivity.this.isOnline()) {
					ShareActivity.this.shareIntent = new Intent(Intent.ACTION_SEND);
					ShareActivity.this.shareIntent.setType("image/*");
					// getTag returns null when no tag was set under this key, in which case the
					// subject extra is null.
					ShareActivity.this.shareIntent.putExtra(Intent.EXTRA_SUBJECT, (String) v.getTag(R.string.app_name));
					ShareActivity.this.shareIntent.putExtra(Intent.EXTRA_STREAM, ShareActivity.this.uri);
					ShareActivity.this.pm = v.getContext().getPackageManager();
					ShareActivity.this.activityList = ShareActivity.this.pm.queryIntentActivities(ShareActivity.this.shareIntent, 0);
					// Send straight to the first Twitter activity that accepts the share
					for (ResolveInfo app : ShareActivity.this.activityList) {
						if (app.activityInfo.name.contains("twitter")) {
							ComponentName name = new ComponentName(app.activityInfo.applicationInfo.packageName, app.activityInfo.name);
							ShareActivity.this.shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
							ShareActivity.this.shareIntent.setComponent(name);
							v.getContext().startActivity(ShareActivity.this.shareIntent);
							return;
						}
					}
					// If no resolved activity's class name contains "twitter", nothing starts and
					// no message is shown.
					return;
				} else {
					Toast.makeText(ShareActivity.this.getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
				}
			}
		});
		rel_whatsapp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The argument is not read by whatsappShare, which sends the uri field built in
				// onCreate.
				whatsappShare(strImg_demo);
			}
		});
		rel_more.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				// Like the direct shares, this one sends a content URI, so the path must be a
				// plain file path.
				share.putExtra(Intent.EXTRA_STREAM, getImageUri(str));
				ShareActivity.this.startActivity(Intent.createChooser(share, "Share Image"));
			}
		});
	}
	/**
	 * The authority is the package name plus ".provider"; for example, a package a.b gives
	 * a.b.provider. It must match a FileProvider declared with that authority, and getUriForFile
	 * throws IllegalArgumentException for a file outside its configured paths.
	 */
	private Uri getImageUri(String path) {
		return FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path));
	}
	/**
	 * Used only by the Twitter handler; the three direct-share methods detect a missing app
	 * through the same exception themselves.
	 */
	@SuppressLint({"WrongConstant"})
	private boolean appInstalledOrNot(String str) {
		try {
			// Only the NameNotFoundException outcome is used, meaning the package is not installed.
			getPackageManager().getPackageInfo(str, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Only the Twitter handler checks connectivity; the other shares start regardless of network
	 * state.
	 */
	public boolean isOnline() {
		// A network that is still connecting also counts as online.
		NetworkInfo nInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return nInfo != null && nInfo.isConnectedOrConnecting();
	}
	/**
	 * The mask keeps only the size bits of screenLayout, so other bits packed into that field do
	 * not affect the comparison.
	 */
	public boolean isTablet(Context context) {
		// True only for the XLARGE and LARGE screen sizes.
		int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE || screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * The filePath argument is not read; the image sent is the uri field set in onCreate.
	 */
	@SuppressLint({"WrongConstant"})
	public void facebookSahre(String filePath) {
		try {
			// An app that is not installed throws NameNotFoundException, which is turned into a
			// toast. setPackage limits the share to that one package.
			PackageInfo info1 = getPackageManager().getPackageInfo("com.facebook.katana", PackageManager.GET_META_DATA);
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			shareIntent.setPackage(info1.packageName);
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(shareIntent);
		} catch (PackageManager.NameNotFoundException e) {
			Toast.makeText(this, "App Not Found.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Same steps as facebookSahre, aimed at the com.whatsapp package.
	 */
	@SuppressLint({"WrongConstant"})
	public void whatsappShare(String filePath) {
		try {
			PackageInfo info1 = getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			shareIntent.setPackage(info1.packageName);
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(shareIntent);
		} catch (PackageManager.NameNotFoundException e) {
			Toast.makeText(this, "App Not Found.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Same steps as facebookSahre, aimed at the com.instagram.android package.
	 */
	@SuppressLint({"WrongConstant"})
	public void instagramShare(String filePath) {
		try {
			PackageInfo info1 = getPackageManager().getPackageInfo("com.instagram.android", PackageManager.GET_META_DATA);
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			shareIntent.setPackage(info1.packageName);
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(shareIntent);
		} catch (PackageManager.NameNotFoundException e) {
			Toast.makeText(this, "App Not Found.", Toast.LENGTH_SHORT).show();
		}
	}

}
