/*
 * Robolectric tests that drive MainActivity through clicks, back presses and page loads, then
 * check which address webview2 holds, which panel is shown (linear2 or linear3), which toasts
 * appeared, the state of each MediaPlayer and the exit dialog. Each test gets a fresh activity
 * from the @Before method, which also records every player the activity creates and replays the
 * start-up loads so the WebView clients see them. Every helper that acts on the activity idles the
 * main looper afterwards, so posted work has run before a test asserts. The hidden webview1 serves
 * as a connectivity probe: tests stay offline until goOnline reports its page as finished.
 */
package com.gartetec.alquranoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final String ASSETS = "file:///android_asset/";
	private static final String HOME = ASSETS + "index.html";
	private static final String INDEX = ASSETS + "menu_index1.html";
	private static final String SUB_PAGE = ASSETS + "about.html";
	private static final String SURA_12 = ASSETS + "images/12.html";
	private static final String HELP = "Stay close.\nWe are here to help.";
	private static final String PROBE_DONE = "অফলাইন/অনলাইন সবসময় সর্বাবস্থায় \nকুর'আন তিলাওয়াত শোনা যাবে (১১৪ সুরা)।";
	private static final String NEEDS_INTERNET = " জন্য ইন্টারনেট/ডাটা কানেক্টিভিটি প্রয়োজন। অনুগ্রহ করে ইন্টারনেট-এ সংযুক্ত থাকুন।";

	private final List<MediaPlayer> players = new ArrayList<>();
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private WebView page;
	private WebView probe;

	@Before
	public void start() {
		// Robolectric's MediaPlayer refuses a data source it has no media info for, so every
		// source is given a 60000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Records each player in creation order, so player() gives the newest one and a test can
		// keep an older one to check later that it was released.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// setup() takes the activity through create, start, postCreate, resume and visible, as a
		// real launch does.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		page = activity.findViewById(R.id.webview2);
		probe = activity.findViewById(R.id.webview1);
		// The host's WebView engine: each load starts and finishes its page, as on a device. The
		// loads of onCreate are replayed with their callbacks.
		shadowOf(page).performSuccessfulPageLoadClientCallbacks();
		shadowOf(probe).performSuccessfulPageLoadClientCallbacks();
		// Reloading the current addresses lets the client hooks run for the home page and the
		// probe address, so each test starts from the state those hooks set, such as the shown
		// panel and the probe's toast.
		open(page.getUrl());
		probe.loadUrl(probe.getUrl());
		idle();
	}

	/**
	 * Robolectric's main looper runs posted tasks only when idled, so without this the effects of
	 * a click or load would not be visible to the next assertion.
	 */
	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tapped link: webview2 loads its address. */
	private void open(String url) {
		page.loadUrl(url);
		idle();
	}

	private void tap(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	private void back() {
		activity.onBackPressed();
		idle();
	}

	private boolean shown(int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * Gives the resource id the background drawable was built from, so a test can tell the play
	 * icon from the pause icon.
	 */
	private int backgroundOf(int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private MediaPlayer player() {
		return players.get(players.size() - 1);
	}

	/**
	 * A released ShadowMediaPlayer is in state END.
	 */
	private boolean released(MediaPlayer player) {
		return shadowOf(player).getState() == ShadowMediaPlayer.State.END;
	}

	private void goOnline() {
		shadowOf(probe).getWebViewClient().onPageFinished(probe, "https://www.google.com/");
	}

	private String asset(String name) throws Exception {
		try (InputStream in = activity.getAssets().open(name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void startShowsHomeWithMenuAndHiddenProbe() {
		assertEquals(HOME, shadowOf(page).getLastLoadedUrl());
		// The probe loads its own address and stays hidden, while linear2 is the panel shown with
		// the home page.
		assertEquals("http://www.google.com", shadowOf(probe).getLastLoadedUrl());
		assertTrue(shown(R.id.linear2));
		assertFalse(shown(R.id.linear3));
		assertFalse(shown(R.id.webview1));
	}

	@Test
	public void menuButtonsLoadTheirPagesAndBackGoesHome() {
		tap(R.id.button2);
		assertEquals(ASSETS + "menu_mission.html", page.getUrl());
		// Each menu page tapped here also shows the HELP toast.
		assertEquals(HELP, ShadowToast.getTextOfLatestToast());
		back();
		assertEquals(HOME, page.getUrl());
		tap(R.id.button3);
		assertEquals(ASSETS + "menu_programmer.html", page.getUrl());
		tap(R.id.button1);
		assertEquals(HOME, page.getUrl());
		assertTrue(shown(R.id.linear2));
	}

	@Test
	public void toolbarButtonOpensDrawerAndDrawerButtonsCloseItAndLoadPages() {
		ViewGroup toolbar = activity.findViewById(R.id._toolbar);
		// The toolbar's navigation button has no id, so it is found as the toolbar's ImageButton
		// child; if there are several, the last one is kept.
		View navigation = null;
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) {
				navigation = toolbar.getChildAt(i);
			}
		}
		navigation.performClick();
		assertTrue(shown(R.id._nav_view));
		tap(R.id.button9);
		assertFalse(shown(R.id._nav_view));
		assertEquals(INDEX, page.getUrl());
		back();
		assertEquals(HOME, page.getUrl());
		// A LinkedHashMap keeps the buttons in insertion order, so the loop ends with the drawer's
		// home button and the page left behind is known.
		Map<Integer, String> pages = new LinkedHashMap<>();
		pages.put(R.id.button7, ASSETS + "menu_mission.html");
		pages.put(R.id.button8, ASSETS + "menu_programmer.html");
		pages.put(R.id.button6, HOME);
		for (Map.Entry<Integer, String> button : pages.entrySet()) {
			navigation.performClick();
			tap(button.getKey());
			assertFalse(shown(R.id._nav_view));
			assertEquals(button.getValue(), page.getUrl());
			assertEquals(HELP, ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void pagesPickPanelAndBackTarget() {
		open(SURA_12);
		// A sura page hides the menu panel and shows the player bar, starting with the play icon;
		// another page in images, full_profile.html, keeps the menu panel.
		assertFalse(shown(R.id.linear2));
		assertTrue(shown(R.id.linear3));
		assertEquals(R.drawable.play, backgroundOf(R.id.button4));
		open(ASSETS + "images/full_profile.html");
		assertTrue(shown(R.id.linear2));
		assertFalse(shown(R.id.linear3));
		back();
		// A menu_ page opened from a link becomes the current menu page and the back-target.
		open(INDEX);
		assertEquals("আপনার সেবায় আমরা সর্বদা নিযুক্ত।", ShadowToast.getTextOfLatestToast());
		// about.html is not a menu_ page, so it leaves index1 as the back-target; the first back
		// returns there and the second returns home.
		open(SUB_PAGE);
		assertTrue(shown(R.id.linear2));
		back();
		assertEquals(INDEX, page.getUrl());
		back();
		assertEquals(HOME, page.getUrl());
	}

	@Test
	public void playButtonPlaysTheSuraOfThePageAndPauses() {
		open(SURA_12);
		// Playing sura 12 uses R.raw.yusuf_12, loops by default (checkbox1 ticked) and switches
		// the button to the pause icon; a second tap pauses and brings back the play icon.
		tap(R.id.button4);
		assertEquals(R.raw.yusuf_12, shadowOf(player()).getSourceResId());
		assertTrue(player().isPlaying());
		assertTrue(player().isLooping());
		assertTrue(((CheckBox) activity.findViewById(R.id.checkbox1)).isChecked());
		assertEquals(R.drawable.pause, backgroundOf(R.id.button4));
		tap(R.id.button4);
		assertFalse(player().isPlaying());
		assertEquals(R.drawable.play, backgroundOf(R.id.button4));
		// checkbox1 turns looping of the current player off and on.
		tap(R.id.checkbox1);
		assertFalse(player().isLooping());
		tap(R.id.checkbox1);
		assertTrue(player().isLooping());
		// The drawer's home button leaves the audio playing; opening another sura stops it.
		tap(R.id.button4);
		MediaPlayer playing = player();
		tap(R.id.button6);
		assertTrue(playing.isPlaying());
		open(ASSETS + "images/2.html");
		assertTrue(released(playing));
	}

	@Test
	public void onlinePagesBounceWhileOfflineWithTheirTopicMessage() throws Exception {
		// Starting from index1 lets each offline link be checked for bouncing back to that page.
		tap(R.id.button9);
		Map<String, String> topics = new LinkedHashMap<>();
		topics.put("bangladesh_prayer-timings", "বাংলাদেশ-এ নামাযের সময়সূচী জানার");
		topics.put("country-prayer-timings", "দেশভিত্তিক নামাযের সময়সূচী জানার");
		topics.put("islamic-calendar", "হিজরি ক্যালেন্ডার / আরবি মাস, রোযা, ঈদের দিন, তারিখ জানার");
		topics.put("store/apps", "সাজেশন, কমেন্টস, ফিডব্যাক দেওয়ার");
		topics.put("news", "ব্রেকিং নিউজ ( বাংলা ) জানার");
		// Collects every absolute http link in menu_index1.html. Each link, opened while offline,
		// must bring webview2 back to index1 and show the probe toast. A link whose address
		// contains a topic key must also show that topic's message followed by NEEDS_INTERNET.
		Matcher link = Pattern.compile("href=\"(http[^\"]+)\"").matcher(asset("menu_index1.html"));
		Set<String> reached = new HashSet<>();
		while (link.find()) {
			// Clearing earlier toasts makes showedToast see only those raised by this link.
			ShadowToast.reset();
			open(link.group(1));
			assertEquals(INDEX, page.getUrl());
			assertTrue(ShadowToast.showedToast(PROBE_DONE));
			for (Map.Entry<String, String> topic : topics.entrySet()) {
				if (link.group(1).contains(topic.getKey())) {
					assertTrue(ShadowToast.showedToast(topic.getValue() + NEEDS_INTERNET));
					reached.add(topic.getKey());
				}
			}
		}
		// Fails if some topic matches none of the links.
		assertEquals(topics.keySet(), reached);
	}

	@Test
	public void probeTellsOnlineFromOffline() {
		assertTrue(ShadowToast.showedToast(PROBE_DONE));
		// The welcome toast appears only after goOnline, and the probe toast is shown again as the
		// latest.
		assertFalse(ShadowToast.showedToast("আপনাকে আন্তরিক ধন্যবাদ। সুস্বাগতম।"));
		goOnline();
		assertEquals(PROBE_DONE, ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowToast.showedToast("আপনাকে আন্তরিক ধন্যবাদ। সুস্বাগতম।"));
		String online = "https://www.google.com/search?q=news";
		// Once online, an outside address stays loaded with the loading toast, and back then
		// returns home.
		open(online);
		assertEquals(online, page.getUrl());
		assertTrue(ShadowToast.showedToast("অনুগ্রহকরে অপেক্ষা করুন। লোডিং হচ্ছে...\nPlease wait. It's loading..."));
		back();
		assertEquals(HOME, page.getUrl());
	}

	@Test
	public void backAtHomeAsksBeforeClosing() {
		// Leaves audio playing and goes home, so closing also covers releasing a live player.
		open(SURA_12);
		tap(R.id.button4);
		tap(R.id.button6);
		back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button only dismisses the dialog; the positive one finishes the activity,
		// and destroying it releases the player.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		assertTrue(released(player()));
	}

	@Test
	public void backFromRecitationPausesTheAudio() {
		open(SURA_12);
		tap(R.id.button4);
		// Back from a playing sura returns home and pauses, rather than releases, the player.
		back();
		assertEquals(HOME, page.getUrl());
		assertFalse(player().isPlaying());
	}

	@Test
	public void bundledLinksLeadToBundledPages() throws Exception {
		for (String name : Arrays.asList("index.html", "menu_mission.html", "menu_programmer.html", "menu_index1.html", "about.html")) {
			// The pattern excludes addresses containing a colon, so only relative links are read;
			// asset() throws for a missing file, failing the test.
			Matcher link = Pattern.compile("href=\"([^\":]+)\"").matcher(asset(name));
			while (link.find()) {
				asset(link.group(1));
			}
		}
		assertTrue(asset("index.html").contains("href=\"images/114.html\">114. Annas<"));
	}

	@Test
	public void helpersKeepTheirContracts() {
		Set<Integer> drawn = new HashSet<>();
		// 300 draws must hit 3, 4 and 5, confirming both bounds are inclusive; the chance that a
		// given value never appears is (2/3)^300, about 1.6e-53.
		for (int i = 0; i < 300; i++) {
			drawn.add(activity.getRandom(3, 5));
		}
		assertEquals(new HashSet<>(Arrays.asList(3, 4, 5)), drawn);
		ListView list = new ListView(activity);
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_multiple_choice, new String[] {"a", "b", "c"}));
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// Positions 0 and 2 are checked, then 0 is unchecked, so only position 2 remains; the
		// helper returns it as the Double 2.0.
		list.setItemChecked(0, true);
		list.setItemChecked(2, true);
		list.setItemChecked(0, false);
		assertEquals(Arrays.asList(2.0), activity.getCheckedItemPositionsToArray(list));
	}
}
