/*
 * Shows bundled HTML pages in one visible WebView and plays bundled recitation audio under a
 * player bar. A hidden second WebView loads an external address to set an online flag. The visible
 * view's onPageStarted callback reads that flag and several URL-tracking string fields to pick
 * which bar to show, and to decide whether an external link may load or is sent back to the last
 * local page. Buttons, drawer entries and the back key load pages and update the same fields, so
 * the callback and onBackPressed must agree on what each field means. initializeLogic must fill
 * those fields before the first load, because an empty field matches every URL in the contains
 * checks.
 */
package com.gartetec.alquranoffline;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
	
	private Toolbar _toolbar;
	
	private DrawerLayout _drawer;
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private WebView webview2;
	private WebView webview1;
	private Button button1;
	private Button button2;
	private Button button3;
	private TextView textview1;
	private Button button4;
	private CheckBox checkbox1;
	private Button button5;
	
	private LinearLayout _drawer_linear4;
	private LinearLayout _drawer_linear5;
	private LinearLayout _drawer_linear6;
	private LinearLayout _drawer_linear7;
	private LinearLayout _drawer_linear8;
	private ImageView _drawer_imageview1;
	private TextView _drawer_textview2;
	private Button _drawer_button6;
	private Button _drawer_button7;
	private Button _drawer_button8;
	private Button _drawer_button9;
	
	/**
	 * Connectivity flag kept at 0 or 1. The probe view's onPageFinished sets it, and it is read
	 * when an external link starts loading. It stays 0 until the first probe finishes, so external
	 * links are sent back until then.
	 */
	private double online = 0;
	/**
	 * Last local page the user can return to. It is set when home, the current menu page or
	 * another menu-prefixed page starts loading, and reloaded when an external link is sent back
	 * or back is pressed on an http or images page.
	 */
	private String lastvisitedfile = "";
	/**
	 * Non-empty only while an images page is open; onBackPressed uses it to return to
	 * lastvisitedfile and then clears it.
	 */
	private String extra_info_file = "";
	/**
	 * URL of the menu page most recently chosen by a button or drawer entry, or reached by its
	 * menu prefix. A page whose URL equals it is treated as the current menu page, and back from a
	 * sub-page reloads it.
	 */
	private String menu_item_file = "";
	/**
	 * Non-empty when the current page is some other local page opened from a menu page; back then
	 * returns to menu_item_file instead of home.
	 */
	private String menu_itemfilesupport = "";
	private String home = "";
	private String menu = "";
	private String check_online_offline = "";
	/**
	 * Prefix of the bundled images folder. Any URL containing it gets a fresh player, and the
	 * player bar too unless it contains "full_profile".
	 */
	private String imported_files = "";
	/**
	 * Prefix shared by the menu page URLs, used to recognise menu pages that were opened by links
	 * rather than by buttons.
	 */
	private String menu_item_from_home = "";
	private String menu_item1 = "";
	private String menu_item2 = "";
	private String menu_item3 = "";
	private double warning_for_data = 0;
	/**
	 * Play state kept at 0 (stopped or paused) or 1 (playing). button4 toggles on it, and opening
	 * an images page resets it to 0.
	 */
	private double sura_playing = 0;
	/**
	 * URL of the images page last opened with the player bar; button4 reads the "/N." number in it
	 * to pick the audio resource.
	 */
	private String sura_file = "";
	
	/**
	 * Reused for the exit dialog. onBackPressed sets its title, message and both buttons each time
	 * before creating a dialog from it.
	 */
	private AlertDialog.Builder dialog1;
	/**
	 * Single shared player. Opening an images page, or each tap on play, replaces it with a new
	 * player and releases the previous one.
	 */
	private MediaPlayer mp1;
	
	/**
	 * Views must be bound by initialize before initializeLogic fills the tracking fields and
	 * starts the first loads.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Binds every view and wires the WebView clients and click handlers. None of the handlers run
	 * until initializeLogic starts loading pages or the user taps.
	 */
	private void initialize(Bundle _savedInstanceState) {
		_toolbar = findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// The toolbar's navigation icon acts as the back key, so it follows the same page-history
		// rules as onBackPressed.
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				onBackPressed();
			}
		});
		
		_drawer = findViewById(R.id._drawer);
		// Ties the drawer to the toolbar so the toolbar icon follows the drawer's state; syncState
		// sets the starting icon.
		ActionBarDrawerToggle _toggle = new ActionBarDrawerToggle(MainActivity.this, _drawer, _toolbar, R.string.app_name, R.string.app_name);
		_drawer.addDrawerListener(_toggle);
		_toggle.syncState();
		
		LinearLayout _nav_view = findViewById(R.id._nav_view);
		linear1 = findViewById(R.id.linear1);
		linear2 = findViewById(R.id.linear2);
		linear3 = findViewById(R.id.linear3);
		webview2 = findViewById(R.id.webview2);
		webview2.getSettings().setJavaScriptEnabled(true);
		webview2.getSettings().setSupportZoom(true);
		webview1 = findViewById(R.id.webview1);
		webview1.getSettings().setJavaScriptEnabled(true);
		webview1.getSettings().setSupportZoom(true);
		button1 = findViewById(R.id.button1);
		button2 = findViewById(R.id.button2);
		button3 = findViewById(R.id.button3);
		textview1 = findViewById(R.id.textview1);
		button4 = findViewById(R.id.button4);
		checkbox1 = findViewById(R.id.checkbox1);
		button5 = findViewById(R.id.button5);
		
		// Drawer children are looked up inside the navigation view rather than in the activity
		// layout.
		_drawer_linear4 = _nav_view.findViewById(R.id.linear4);
		_drawer_linear5 = _nav_view.findViewById(R.id.linear5);
		_drawer_linear6 = _nav_view.findViewById(R.id.linear6);
		_drawer_linear7 = _nav_view.findViewById(R.id.linear7);
		_drawer_linear8 = _nav_view.findViewById(R.id.linear8);
		_drawer_imageview1 = _nav_view.findViewById(R.id.imageview1);
		_drawer_textview2 = _nav_view.findViewById(R.id.textview2);
		_drawer_button6 = _nav_view.findViewById(R.id.button6);
		_drawer_button7 = _nav_view.findViewById(R.id.button7);
		_drawer_button8 = _nav_view.findViewById(R.id.button8);
		_drawer_button9 = _nav_view.findViewById(R.id.button9);
		dialog1 = new AlertDialog.Builder(this);
		
		webview2.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _view, String _url, Bitmap _favicon) {
				super.onPageStarted(_view, _url, _favicon);
				
				// Uses contains rather than equals, so a home URL with anything appended still
				// counts as home and becomes the return target.
				if (_url.contains(home)) {
					lastvisitedfile = _url;
					linear2.setVisibility(View.VISIBLE);
					linear3.setVisibility(View.GONE);
				}
				else {
					// On an images page the previous player is released and replaced with one
					// loaded with the first recitation. button4 falls back to this player when no
					// "/N." number in the URL matches.
					if (_url.contains(imported_files)) {
						extra_info_file = _url;
						if (mp1 != null) {
							mp1.release();
						}
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alfatihah_01);
						// A "full_profile" page keeps the normal bar. Every other images page
						// swaps to the player bar, shows the play icon, marks playback stopped and
						// stores the URL for button4.
						if (_url.contains("full_profile")) {
							linear2.setVisibility(View.VISIBLE);
							linear3.setVisibility(View.GONE);
						}
						else {
							linear2.setVisibility(View.GONE);
							linear3.setVisibility(View.VISIBLE);
							button4.setBackgroundResource(R.drawable.play);
							sura_playing = 0;
							sura_file = _url;
							SketchwareUtil.showMessage(getApplicationContext(), "অনুগ্রহকরে অপেক্ষা করুন। লোডিং হচ্ছে...\nPlease wait. It's loading...");
							SketchwareUtil.showMessage(getApplicationContext(), "অনুগ্রহকরে অপেক্ষা করুন। লোডিং হচ্ছে...\nPlease wait. It's loading...");
							SketchwareUtil.showMessage(getApplicationContext(), "কুর'আন তিলাওয়াত শোনার জন্য \nপ্লে-বাটন-এ টাচ্\u200c করুন।\nতিলাওয়াত বন্ধ করতে \nপজ্\u200c বাটন-এ টাচ্\u200c করুন।\nবারবার একই সুরা শোনার জন্য \nপুনরাবৃত্তি-বাটন-এ টাচ্\u200c করুন।");
							SketchwareUtil.showMessage(getApplicationContext(), "কুর'আন তিলাওয়াত শোনার জন্য \nপ্লে-বাটন-এ টাচ্\u200c করুন।\nতিলাওয়াত বন্ধ করতে \nপজ্\u200c বাটন-এ টাচ্\u200c করুন।\nবারবার একই সুরা শোনার জন্য \nপুনরাবৃত্তি-বাটন-এ টাচ্\u200c করুন।");
						}
					}
					else {
						// An exact match with the menu page last chosen by a button or drawer
						// entry. It becomes the return target and the sub-page marker is cleared,
						// so back from here goes home.
						if (_url.equals(menu_item_file)) {
							menu_itemfilesupport = "";
							lastvisitedfile = _url;
							linear2.setVisibility(View.VISIBLE);
							linear3.setVisibility(View.GONE);
						}
						else {
							// For external links with online still 0, the view is sent back to
							// lastvisitedfile and a topic message is picked from substrings of the
							// link. The probe is then reloaded in both cases, so the flag reflects
							// the current connection for the next link. Example: offline, a link
							// containing "islamic-calendar" is sent back and gets the calendar
							// message.
							if (_url.contains("http")) {
								linear2.setVisibility(View.VISIBLE);
								linear3.setVisibility(View.GONE);
								// With online at 1 the link is allowed to load and only the
								// waiting messages are passed.
								if (online == 1) {
									SketchwareUtil.showMessage(getApplicationContext(), "অনুগ্রহকরে অপেক্ষা করুন। লোডিং হচ্ছে...\nPlease wait. It's loading...");
									SketchwareUtil.showMessage(getApplicationContext(), "অনুগ্রহকরে অপেক্ষা করুন। লোডিং হচ্ছে...\nPlease wait. It's loading...");
									SketchwareUtil.showMessage(getApplicationContext(), "অনুগ্রহকরে অপেক্ষা করুন। লোডিং হচ্ছে...\nPlease wait. It's loading...");
								}
								if (online == 0) {
									webview2.loadUrl(lastvisitedfile);
									if (_url.contains("bangladesh_prayer-timings")) {
										SketchwareUtil.showMessage(getApplicationContext(), "বাংলাদেশ-এ নামাযের সময়সূচী জানার জন্য ইন্টারনেট/ডাটা কানেক্টিভিটি প্রয়োজন। অনুগ্রহ করে ইন্টারনেট-এ সংযুক্ত থাকুন।");
										SketchwareUtil.showMessage(getApplicationContext(), "বাংলাদেশ-এ নামাযের সময়সূচী জানার জন্য ইন্টারনেট/ডাটা কানেক্টিভিটি প্রয়োজন। অনুগ্রহ করে ইন্টারনেট-এ সংযুক্ত থাকুন।");
									}
									if (_url.contains("country-prayer-timings")) {
										SketchwareUtil.showMessage(getApplicationContext(), "দেশভিত্তিক নামাযের সময়সূচী জানার জন্য ইন্টারনেট/ডাটা কানেক্টিভিটি প্রয়োজন। অনুগ্রহ করে ইন্টারনেট-এ সংযুক্ত থাকুন।");
										SketchwareUtil.showMessage(getApplicationContext(), "দেশভিত্তিক নামাযের সময়সূচী জানার জন্য ইন্টারনেট/ডাটা কানেক্টিভিটি প্রয়োজন। অনুগ্রহ করে ইন্টারনেট-এ সংযুক্ত থাকুন।");
									}
									if (_url.contains("islamic-calendar")) {
										SketchwareUtil.showMessage(getApplicationContext(), "হিজরি ক্যালেন্ডার / আরবি মাস, রোযা, ঈদের দিন, তারিখ জানার জন্য ইন্টারনেট/ডাটা কানেক্টিভিটি প্রয়োজন। অনুগ্রহ করে ইন্টারনেট-এ সংযুক্ত থাকুন।");
										SketchwareUtil.showMessage(getApplicationContext(), "হিজরি ক্যালেন্ডার / আরবি মাস, রোযা, ঈদের দিন, তারিখ জানার জন্য ইন্টারনেট/ডাটা কানেক্টিভিটি প্রয়োজন। অনুগ্রহ করে ইন্টারনেট-এ সংযুক্ত থাকুন।");
									}
									if (_url.contains("store/apps")) {
										SketchwareUtil.showMessage(getApplicationContext(), "সাজেশন, কমেন্টস, ফিডব্যাক দেওয়ার জন্য ইন্টারনেট/ডাটা কানেক্টিভিটি প্রয়োজন। অনুগ্রহ করে ইন্টারনেট-এ সংযুক্ত থাকুন।");
										SketchwareUtil.showMessage(getApplicationContext(), "সাজেশন, কমেন্টস, ফিডব্যাক দেওয়ার জন্য ইন্টারনেট/ডাটা কানেক্টিভিটি প্রয়োজন। অনুগ্রহ করে ইন্টারনেট-এ সংযুক্ত থাকুন।");
									}
									if (_url.contains("news")) {
										SketchwareUtil.showMessage(getApplicationContext(), "ব্রেকিং নিউজ ( বাংলা ) জানার জন্য ইন্টারনেট/ডাটা কানেক্টিভিটি প্রয়োজন। অনুগ্রহ করে ইন্টারনেট-এ সংযুক্ত থাকুন।");
										SketchwareUtil.showMessage(getApplicationContext(), "ব্রেকিং নিউজ ( বাংলা ) জানার জন্য ইন্টারনেট/ডাটা কানেক্টিভিটি প্রয়োজন। অনুগ্রহ করে ইন্টারনেট-এ সংযুক্ত থাকুন।");
									}
								}
								webview1.loadUrl(check_online_offline);
							}
							else {
								// Local pages whose URL contains the menu prefix become the
								// current menu page and the return target.
								if (_url.contains(menu_item_from_home)) {
									linear2.setVisibility(View.VISIBLE);
									linear3.setVisibility(View.GONE);
									menu_item_file = _url;
									lastvisitedfile = _url;
									SketchwareUtil.showMessage(getApplicationContext(), "আপনার সেবায় আমরা সর্বদা নিযুক্ত।");
								}
								else {
									// Any other local page is remembered as a sub-page, so back
									// returns to menu_item_file.
									menu_itemfilesupport = _url;
									linear2.setVisibility(View.VISIBLE);
									linear3.setVisibility(View.GONE);
								}
							}
						}
					}
				}
			}
			
			@Override
			public void onPageFinished(WebView _view, String _url) {
				super.onPageFinished(_view, _url);
				
			}
		});
		
		// Hidden probe view; its page-finished handler is the part that matters.
		webview1.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _view, String _url, Bitmap _favicon) {
				super.onPageStarted(_view, _url, _favicon);
			}
			
			@Override
			public void onPageFinished(WebView _view, String _url) {
				
				if (_url.contains("http://")) {
					online = 0;
					warning_for_data = 1;
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "আপনাকে আন্তরিক ধন্যবাদ। সুস্বাগতম।");
					online = 1;
					warning_for_data = 0;
				}
				SketchwareUtil.showMessage(getApplicationContext(), "অফলাইন/অনলাইন সবসময় সর্বাবস্থায় \nকুর'আন তিলাওয়াত শোনা যাবে (১১৪ সুরা)।");
				super.onPageFinished(_view, _url);
			}
		});
		
		// The URL is stored after loadUrl, but onPageStarted runs later, so by then the field
		// matches the loaded URL and the page is treated as the current menu page. For menu_item1
		// the home check wins first, since it equals home.
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webview2.loadUrl(menu_item1);
				menu_item_file = menu_item1;
				SketchwareUtil.showMessage(getApplicationContext(), "Stay close.\nWe are here to help.");
			}
		});
		
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webview2.loadUrl(menu_item2);
				menu_item_file = menu_item2;
				SketchwareUtil.showMessage(getApplicationContext(), "Stay close.\nWe are here to help.");
			}
		});
		
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webview2.loadUrl(menu_item3);
				menu_item_file = menu_item3;
				SketchwareUtil.showMessage(getApplicationContext(), "Stay close.\nWe are here to help.");
			}
		});
		
		// Play/pause toggle. On play a new player is built from the sura number in sura_file, so
		// resuming after a pause starts the recitation from the beginning rather than where it
		// stopped.
		button4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (sura_playing == 0) {
					MediaPlayer previous = mp1;
					// Each test looks for a slash, the number and a dot, which keeps numbers from
					// matching one another. A URL containing "/36." matches only the 36 test,
					// because neither "/3." nor "/6." is a substring of it. The tests are separate
					// ifs, so if several matched, the last would win. If none matches, mp1 stays
					// the player created when the page opened.
					if (sura_file.contains("/1.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alfatihah_01);
					}
					if (sura_file.contains("/2.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.albaqarah_2);
					}
					if (sura_file.contains("/3.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alimron_3);
					}
					if (sura_file.contains("/4.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.annisa_4);
					}
					if (sura_file.contains("/5.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.almaidah_5);
					}
					if (sura_file.contains("/6.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alanam_6);
					}
					if (sura_file.contains("/7.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alaraf_7);
					}
					if (sura_file.contains("/8.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alanfal_8);
					}
					if (sura_file.contains("/9.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.attawba_9);
					}
					if (sura_file.contains("/10.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.yunus_10);
					}
					if (sura_file.contains("/11.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.hud_11);
					}
					if (sura_file.contains("/12.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.yusuf_12);
					}
					if (sura_file.contains("/13.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.arrad13);
					}
					if (sura_file.contains("/14.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.ibrahim_14);
					}
					if (sura_file.contains("/15.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alhijr_15);
					}
					if (sura_file.contains("/16.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.annahl_16);
					}
					if (sura_file.contains("/17.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.israel_17);
					}
					if (sura_file.contains("/18.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alkahf_18);
					}
					if (sura_file.contains("/19.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.maryam_19);
					}
					if (sura_file.contains("/20.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.taha_20);
					}
					if (sura_file.contains("/21.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alanbiya_21);
					}
					if (sura_file.contains("/22.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alhajj_22);
					}
					if (sura_file.contains("/23.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.almumenoon_23);
					}
					if (sura_file.contains("/24.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.annoor_24);
					}
					if (sura_file.contains("/25.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alfurqan_25);
					}
					if (sura_file.contains("/26.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.ashshuara_26);
					}
					if (sura_file.contains("/27.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.annaml_27);
					}
					if (sura_file.contains("/28.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alqasas_28);
					}
					if (sura_file.contains("/29.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alankaboot_29);
					}
					if (sura_file.contains("/30.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.arroom_30);
					}
					if (sura_file.contains("/31.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.luqman_31);
					}
					if (sura_file.contains("/32.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.assajda_32);
					}
					if (sura_file.contains("/33.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alahzab_33);
					}
					if (sura_file.contains("/34.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.saba_34);
					}
					if (sura_file.contains("/35.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.fatir_35);
					}
					if (sura_file.contains("/36.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.yaseen_36);
					}
					if (sura_file.contains("/37.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.assaaffat_37);
					}
					if (sura_file.contains("/38.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.sad_38);
					}
					if (sura_file.contains("/39.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.azzumar_39);
					}
					if (sura_file.contains("/40.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.ghafir_40);
					}
					if (sura_file.contains("/41.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.hamim_41);
					}
					if (sura_file.contains("/42.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.ashshura_42);
					}
					if (sura_file.contains("/43.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.azzukhruf_43);
					}
					if (sura_file.contains("/44.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.addukhan_44);
					}
					if (sura_file.contains("/45.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.aljathiya_45);
					}
					if (sura_file.contains("/46.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alahqaf_46);
					}
					if (sura_file.contains("/47.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.muhammad_47);
					}
					if (sura_file.contains("/48.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alfath_48);
					}
					if (sura_file.contains("/49.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alhujraat_49);
					}
					if (sura_file.contains("/50.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.qaf_50);
					}
					if (sura_file.contains("/51.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.adhdhariyat_51);
					}
					if (sura_file.contains("/52.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.attur_52);
					}
					if (sura_file.contains("/53.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alnajm_53);
					}
					if (sura_file.contains("/54.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alqamar_54);
					}
					if (sura_file.contains("/55.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.arrahman_55);
					}
					if (sura_file.contains("/56.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alwaqia_56);
					}
					if (sura_file.contains("/57.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alhadid_57);
					}
					if (sura_file.contains("/58.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.almujadala_58);
					}
					if (sura_file.contains("/59.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alhashr_59);
					}
					if (sura_file.contains("/60.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.almumtahana_60);
					}
					if (sura_file.contains("/61.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.assaff_61);
					}
					if (sura_file.contains("/62.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.aljumua_62);
					}
					if (sura_file.contains("/63.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.almunafiqoon_63);
					}
					if (sura_file.contains("/64.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.attaghabun_64);
					}
					if (sura_file.contains("/65.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.attalaq_65);
					}
					if (sura_file.contains("/66.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.attahrim_66);
					}
					if (sura_file.contains("/67.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.almulk_67);
					}
					if (sura_file.contains("/68.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alqalam_68);
					}
					if (sura_file.contains("/69.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alhaaqqalite_69);
					}
					if (sura_file.contains("/70.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.almaarij_70);
					}
					if (sura_file.contains("/71.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.nooh_71);
					}
					if (sura_file.contains("/72.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.aljinn_72);
					}
					if (sura_file.contains("/73.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.almuzzammil_73);
					}
					if (sura_file.contains("/74.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.almuddaththir_74);
					}
					if (sura_file.contains("/75.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alqiyama_75);
					}
					if (sura_file.contains("/76.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alinsan_76);
					}
					if (sura_file.contains("/77.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.almursalat_77);
					}
					if (sura_file.contains("/78.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.annaba_78);
					}
					if (sura_file.contains("/79.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.annaziat_79);
					}
					if (sura_file.contains("/80.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.abasa_80);
					}
					if (sura_file.contains("/81.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.attakwir_81);
					}
					if (sura_file.contains("/82.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alinfitar_82);
					}
					if (sura_file.contains("/83.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.almutaffifin_83);
					}
					if (sura_file.contains("/84.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alinshiqaq_84);
					}
					if (sura_file.contains("/85.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alburooj_85);
					}
					if (sura_file.contains("/86.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.attariq_86);
					}
					if (sura_file.contains("/87.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alala_87);
					}
					if (sura_file.contains("/88.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alghashiya_88);
					}
					if (sura_file.contains("/89.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alfajr_89);
					}
					if (sura_file.contains("/90.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.albalad_90);
					}
					if (sura_file.contains("/91.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.ashshams_91);
					}
					if (sura_file.contains("/92.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.allayl_92);
					}
					if (sura_file.contains("/93.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.addhuha_93);
					}
					if (sura_file.contains("/94.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.assharh_94);
					}
					if (sura_file.contains("/95.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.attin_95);
					}
					if (sura_file.contains("/96.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alalaq_96);
					}
					if (sura_file.contains("/97.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alqadr_97);
					}
					if (sura_file.contains("/98.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.albayyina_98);
					}
					if (sura_file.contains("/99.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.azzalzala_99);
					}
					if (sura_file.contains("/100.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.aladiyat_100);
					}
					if (sura_file.contains("/101.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alqaria_101);
					}
					if (sura_file.contains("/102.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.attakathur_102);
					}
					if (sura_file.contains("/103.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alasr_103);
					}
					if (sura_file.contains("/104.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alhumaza_104);
					}
					if (sura_file.contains("/105.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alfil_105);
					}
					if (sura_file.contains("/106.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.quraish_106);
					}
					if (sura_file.contains("/107.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.almaun_107);
					}
					if (sura_file.contains("/108.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alkauther_108);
					}
					if (sura_file.contains("/109.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alkafiroon_109);
					}
					if (sura_file.contains("/110.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.annasr_110);
					}
					if (sura_file.contains("/111.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.allahab_111);
					}
					if (sura_file.contains("/112.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alikhlas_112);
					}
					if (sura_file.contains("/113.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.alfalaq_113);
					}
					if (sura_file.contains("/114.")) {
						mp1 = MediaPlayer.create(getApplicationContext(), R.raw.annas_114);
					}
					// The old player is released only when a new one has replaced it; when no
					// number matched, previous and mp1 are the same object and it is reused.
					if (previous != mp1) {
						previous.release();
					}
					// Playback starts looping by default and the checkbox is ticked to match. If
					// the box was unticked, setChecked also fires the checkbox listener, which
					// sets looping on the new player.
					mp1.start();
					button4.setBackgroundResource(R.drawable.pause);
					sura_playing = 1;
					checkbox1.setChecked(true);
					mp1.setLooping(true);
				}
				else {
					// Pause keeps the player, but the next play tap replaces it anyway.
					mp1.pause();
					button4.setBackgroundResource(R.drawable.play);
					sura_playing = 0;
				}
			}
		});
		
		// Applies the box state to whichever player mp1 currently holds. A player created by
		// button4 gets looping on regardless of the box's earlier state, because the box is
		// re-ticked there.
		checkbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				if (_isChecked) {
					mp1.setLooping(true);
				}
				else {
					mp1.setLooping(false);
				}
			}
		});
		
		// Drawer entries mirror button1 to button3 and close the drawer first, so the page is
		// visible once it loads.
		_drawer_button6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (_drawer.isDrawerOpen(GravityCompat.START)) {
					_drawer.closeDrawer(GravityCompat.START);
				}
				webview2.loadUrl(menu_item1);
				menu_item_file = menu_item1;
				SketchwareUtil.showMessage(getApplicationContext(), "Stay close.\nWe are here to help.");
			}
		});
		
		_drawer_button7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (_drawer.isDrawerOpen(GravityCompat.START)) {
					_drawer.closeDrawer(GravityCompat.START);
				}
				webview2.loadUrl(menu_item2);
				menu_item_file = menu_item2;
				SketchwareUtil.showMessage(getApplicationContext(), "Stay close.\nWe are here to help.");
			}
		});
		
		_drawer_button8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (_drawer.isDrawerOpen(GravityCompat.START)) {
					_drawer.closeDrawer(GravityCompat.START);
				}
				webview2.loadUrl(menu_item3);
				menu_item_file = menu_item3;
				SketchwareUtil.showMessage(getApplicationContext(), "Stay close.\nWe are here to help.");
			}
		});
		
		_drawer_button9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (_drawer.isDrawerOpen(GravityCompat.START)) {
					_drawer.closeDrawer(GravityCompat.START);
				}
				// This fixed menu page is not one of the three menu_item fields, but it gets the
				// same current-menu treatment because menu_item_file is set to it.
				webview2.loadUrl("file:///android_asset/menu_index1.html");
				menu_item_file = "file:///android_asset/menu_index1.html";
				SketchwareUtil.showMessage(getApplicationContext(), "Stay close.\nWe are here to help.");
			}
		});
	}
	
	/**
	 * Fills the tracking fields before any page loads, since the contains checks in onPageStarted
	 * would match every URL while home, imported_files or menu_item_from_home were still empty. It
	 * then starts the home page and the first probe, hides the probe view and shows the normal
	 * bar.
	 */
	private void initializeLogic() {
		home = "file:///android_asset/index.html";
		// The first menu entry is the home page itself.
		menu_item1 = home;
		menu_item2 = "file:///android_asset/menu_mission.html";
		menu_item3 = "file:///android_asset/menu_programmer.html";
		check_online_offline = "http://www.google.com";
		imported_files = "file:///android_asset/images/";
		menu_item_from_home = "file:///android_asset/menu_";
		online = 0;
		warning_for_data = 0;
		sura_playing = 0;
		webview2.loadUrl(home);
		webview1.loadUrl(check_online_offline);
		webview1.setVisibility(View.GONE);
		linear2.setVisibility(View.VISIBLE);
		linear3.setVisibility(View.GONE);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		
	}
	
	/**
	 * Back walks a shallow history kept in the tracking fields, not the WebView's own history.
	 * From home it asks before closing. From an external or images page it returns to
	 * lastvisitedfile, and from a sub-page of a menu page it returns to that menu page. Anything
	 * else goes home.
	 */
	@Override
	public void onBackPressed() {
		if (webview2.getUrl().equals(home)) {
			dialog1.setTitle("আপনি ব্যাক বাটন টাচ করেছেন  !!!");
			dialog1.setMessage("আপনি কি চাচ্ছেন এই প্রোগ্রামটি বন্ধ হয়ে যাক ?");
			dialog1.setPositiveButton("হ্যাঁ", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					finish();
				}
			});
			// "No" closes the dialog and changes nothing else.
			dialog1.setNegativeButton("না", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					
				}
			});
			dialog1.create().show();
		}
		else {
			// External pages return to the last local page, matching where a blocked external link
			// is sent.
			if (webview2.getUrl().contains("http")) {
				webview2.loadUrl(lastvisitedfile);
			}
			else {
				// Leaving an images page pauses playback if it is running and clears the images
				// marker, so a later back from the reloaded page takes the remaining branches.
				if (!extra_info_file.equals("")) {
					webview2.loadUrl(lastvisitedfile);
					extra_info_file = "";
					if (mp1.isPlaying()) {
						mp1.pause();
						sura_playing = 0;
					}
				}
				else {
					if (!menu_itemfilesupport.equals("")) {
						webview2.loadUrl(menu_item_file);
						menu_itemfilesupport = "";
					}
					else {
						webview2.loadUrl(home);
					}
				}
			}
		}
	}
	
	/**
	 * Releases whichever player mp1 last held; earlier players were released when they were
	 * replaced.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mp1 != null) {
			mp1.release();
		}
	}
	
	/**
	 * Short toast built with the application context.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Reads coordinates in the window's frame, not the screen's; index 0 is x and index 1 is y.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * The range is inclusive at both ends: getRandom(1, 6) calls nextInt(6), giving 0 to 5, plus 1
	 * gives 1 to 6. _max must not be below _min, since nextInt rejects a bound of zero or less.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Width in raw pixels from the current display metrics.
	 */
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
